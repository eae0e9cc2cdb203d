/*
 * Lists LanguageData names and shows a check mark only on items whose isShow flag is set. The flag
 * on each item alone decides the selection display.
 */
package com.privatix.saomiaoquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.LanguageData;

import java.util.List;

/*
 *  语言设置适配器
 */

public class LanguageAdapter extends BaseQuickAdapter<LanguageData, BaseViewHolder> {


    public LanguageAdapter(List<LanguageData> data) {
        super(R.layout.item_language_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageData item) {
        helper.setText(R.id.tv_language,item.getName());
        ImageView img_check = helper.getView(R.id.img_check);
        if(item.isShow()){
            img_check.setVisibility(View.VISIBLE);
        }else{
            // GONE is set explicitly because a recycled row may still show the check mark from a
            // previous item.
            img_check.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows each SetData as a row of the fixed layout item_main_layout_2, putting its image id into
 * the img view and its name into the tv_title text view.
 */
package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.SetData;

import java.util.List;

public class MainAdapter2 extends BaseQuickAdapter<SetData, BaseViewHolder> {
    public MainAdapter2(List<SetData> data) {
        super(R.layout.item_main_layout_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetData item) {
        helper.setImageResource(R.id.img, item.getImageId());
        helper.setText(R.id.tv_title, item.getName());
    }
}

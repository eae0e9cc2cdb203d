/*
 * Shows each DocumentScanningData as a name and an image. The image gets a highlight background
 * when the item is marked checked.
 */
package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.DocumentScanningData;

import java.util.List;

/*
 *  生成文档类型适配器
 */

public class DocumentScanningAdapter extends BaseQuickAdapter<DocumentScanningData, BaseViewHolder> {


    public DocumentScanningAdapter(List<DocumentScanningData> data) {
        super(R.layout.item_document_scanning_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentScanningData item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setImageResource(R.id.img,item.getImageId());
        if(item.isCheck()){
            helper.setBackgroundResource(R.id.img, R.drawable.dialog_check_bg);
        }else{
            // Resource id 0 clears the background, so a recycled row that was highlighted loses
            // the highlight when it is rebound to an unchecked item.
            helper.setBackgroundResource(R.id.img, 0);
        }
    }
}

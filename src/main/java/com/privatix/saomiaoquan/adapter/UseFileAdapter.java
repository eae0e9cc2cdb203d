/*
 * Binds FileData items to rows of item_use_file_layout, but convert sets no views, so each row
 * shows the layout as inflated, with nothing taken from its item.
 */
package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.FileData;

import java.util.List;

public class UseFileAdapter extends BaseQuickAdapter<FileData, BaseViewHolder> {
    public UseFileAdapter(List<FileData> data) {
        super(R.layout.item_use_file_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileData item) {

    }
}

/*
 * Binds a list of integers to list rows, showing each integer as the row's image.
 */
package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;

import java.util.List;

public class CheckColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public CheckColorAdapter(List<Integer> data) {
        super(R.layout.item_check_color_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item is passed straight to setImageResource, so each entry must be a drawable
        // resource id, not a raw colour value.
        helper.setImageResource(R.id.img_color,item);
    }
}

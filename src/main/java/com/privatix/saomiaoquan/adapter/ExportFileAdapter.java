/*
 * Lists SetData entries as rows with a name and an image, using the export item layout.
 */
package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.SetData;

import java.util.List;

/*
 *  导出适配器
 */

public class ExportFileAdapter extends BaseQuickAdapter<SetData, BaseViewHolder> {


    public ExportFileAdapter(List<SetData> data) {
        super(R.layout.item_export_file_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetData item) {
        helper.setText(R.id.tv_set_name,item.getName());
        // getImageId is used directly as a drawable resource id.
        helper.setImageResource(R.id.img_set,item.getImageId());
    }
}

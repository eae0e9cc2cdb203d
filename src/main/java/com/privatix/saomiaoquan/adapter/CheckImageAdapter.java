/*
 * Shows a list of image paths in which an empty string marks the add-image slot. Empty items get a
 * placeholder picture with the delete icon hidden, and other items load a rounded image with the
 * delete icon shown. addDatas inserts new paths before the last entry so that the final slot stays
 * at the end, and moveData swaps two entries.
 */
package com.privatix.saomiaoquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.privatix.saomiaoquan.R;

import java.util.List;

public class CheckImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CheckImageAdapter(List<String> data) {
        super(R.layout.item_check_image_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.img);
        ImageView img_delete = helper.getView(R.id.img_delete);
        // A null item would throw here, so the list is expected to hold empty strings, not nulls,
        // for the add slot.
        if(item.isEmpty()){
            img_delete.setVisibility(View.GONE);
            img.setImageResource(R.mipmap.icon_add_image_bg);
        }else{
            ImageLoaderManager.loadRoundImage(getContext(),item,img,15);
            img_delete.setVisibility(View.VISIBLE);
        }
    }

    //移动数据
    public void moveData(int fromPosition, int toPosition) {
        // This swaps the two entries rather than shifting the ones between them: moving 0 to 2 on
        // [a, b, c] gives [c, b, a]. No change is notified here, so the caller must refresh the
        // views.
        String item = getData().get(fromPosition);
        getData().set(fromPosition,getData().get(toPosition));
        getData().set(toPosition,item);
    }

    //添加多条数据
    public void addDatas(List<String> list){
        for(String s : list){
            // Each path goes in at size - 1, ahead of the current last entry: [a, ""] plus [x, y]
            // gives [a, x, y, ""]. An empty data list makes the index -1, and the add throws.
            getData().add(getData().size() - 1 ,s);
        }
        notifyDataSetChanged();
    }

}

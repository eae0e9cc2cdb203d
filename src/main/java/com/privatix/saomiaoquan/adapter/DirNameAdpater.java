/*
 * Shows a row of directory names from DirData entries and hides the next-arrow on the first entry
 * only. deleteData trims the list back to a chosen position and addDir appends a new name and
 * path. Both refresh every row afterwards.
 */
package com.privatix.saomiaoquan.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.DirData;

import java.util.ArrayList;
import java.util.List;

/*
 *  目录名称适配器
 */

public class DirNameAdpater extends BaseQuickAdapter<DirData, BaseViewHolder> {


    public DirNameAdpater(List<DirData> data) {
        super(R.layout.item_dir_name_layout,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirData item) {
        helper.setText(R.id.tv_dir_name,item.getName());
        ImageView img_dir_next = helper.getView(R.id.img_dir_next);
        // Only the entry at position 0 lacks the arrow, so each arrow sits between a name and the
        // one before it.
        if(getItemPosition(item) == 0){
            img_dir_next.setVisibility(View.GONE);
        }else{
            img_dir_next.setVisibility(View.VISIBLE);
        }
    }

    //根据位置删除数据
    public void deleteData(int position){
        // Keeps entries 0 through position and drops the rest. For example, with size 5 and
        // position = 1, entries 0 and 1 remain.
        List<DirData> list = new ArrayList<>();
        for(int i = position + 1; i< getData().size(); i++){
            list.add(getData().get(i));
        }
        // removeAll matches by equals, so it removes the collected later entries and also any
        // earlier entry equal to one of them.
        getData().removeAll(list);
        notifyDataSetChanged();
    }
    //添加目录
    public void addDir(String name,String path){
        // The new entry goes at the end and shows the arrow unless it is the only entry.
        getData().add(new DirData(name,path));
        notifyDataSetChanged();
    }
}

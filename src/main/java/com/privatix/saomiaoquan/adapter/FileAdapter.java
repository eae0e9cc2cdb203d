/*
 * Lists the entries of a directory as two row types: folders (type 1) with an item count, and
 * files (type 2) with their last-modified time. updateData clears the list, reads the path's
 * entries through FileUtil, wraps each file in a FileData with its count, and refreshes all rows.
 * Layouts are registered only for types 1 and 2, and convert fills only those two cases.
 */
package com.privatix.saomiaoquan.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.FileData;
import com.privatix.saomiaoquan.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/*
 *  文件目录多布局 -  类型1--文件夹    类型2--文件
 */

public class FileAdapter extends BaseMultiItemQuickAdapter<FileData, BaseViewHolder> {


    public FileAdapter(List<FileData> data) {
        super(data);
        // These type keys must match the cases in convert and the values FileData reports from
        // getItemType.
        addItemType(1, R.layout.item_dir_layout);
        addItemType(2, R.layout.item_file_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileData item) {
        File file = item.getFile();
        switch (item.getItemType()){
            case 1:
                helper.setText(R.id.tv_dir_name,file.getName());
                // Appends 项 to the count, so a folder holding 3 entries shows "3项".
                helper.setText(R.id.tv_dir_file_size,item.getDirLength() + "项");
                break;
            case 2:
                helper.setText(R.id.tv_file_name,file.getName());
                //设置更新时间
                long time = file.lastModified();
                // Formats the epoch milliseconds in the device's default time zone. A file that no
                // longer exists reports 0, which shows as the epoch in local time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_update_date,simpleDateFormat.format(new Date(time)));

                break;
        }
    }

    public void updateData(String path){
        // Clearing first means only the new path's entries remain, with none left over from the
        // previous directory.
        getData().clear();
        List<File> fileList = FileUtil.getDirList(path);
        for(File file : fileList){
            FileData fileData =new FileData();
            fileData.setFile(file);
            // The size is computed for every entry, files included, though only folder rows
            // display it.
            fileData.setDirLength(FileUtil.getDirFileSize(file));
            getData().add(fileData);
        }
        notifyDataSetChanged();
    }
}

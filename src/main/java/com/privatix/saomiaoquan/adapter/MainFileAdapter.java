/*
 * Lists the contents of a directory as a list with two row types: type 1 rows show a folder with
 * an entry count, and type 2 rows show a file with its modification time and an icon chosen by
 * extension. The type comes from FileData itself, since updateData never sets it. updateData
 * rebuilds the whole list from FileUtil's listing of a path, storing each File and its count, and
 * then redraws. Each item's check flag only switches the check-box image.
 */
package com.privatix.saomiaoquan.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.FileData;
import com.privatix.saomiaoquan.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainFileAdapter extends BaseMultiItemQuickAdapter<FileData, BaseViewHolder> {

    public MainFileAdapter(List<FileData> data) {
        super(data);
        // The numbers 1 and 2 registered here are the same ones the switch in convert tests, so
        // the two must be changed together.
        addItemType(1, R.layout.item_dir_layout);
        addItemType(2, R.layout.item_file_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileData item) {
        File file = item.getFile();
        // This is set before the type is checked, so both row layouts must contain an img_check
        // view.
        if (item.isCheck()) {
            helper.setImageResource(R.id.img_check, R.mipmap.icon_file_check_bg);
        } else {
            helper.setImageResource(R.id.img_check, R.mipmap.icon_file_normal_bg);
        }
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_dir_name, file.getName());
                // Shows the stored count with the suffix 项 appended, so a count of 5 shows as 5项.
                helper.setText(R.id.tv_dir_file_size, item.getDirLength() + "项");
                break;
            case 2:
                ImageView imgFileType = helper.getView(R.id.img_file_type);
                helper.setText(R.id.tv_file_name, file.getName());
                long time = file.lastModified();
                // A new formatter is built on each bind, and it uses the device's default locale
                // and time zone.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.tv_update_date, format.format(new Date(time)));
                // Takes the text after the last dot, so "scan.final.pdf" gives "pdf". A name with
                // no dot, such as "README", gives the whole name, which then falls through to the
                // default case.
                String type = file.getName().split("\\.")[(file.getName().split("\\.")).length - 1];
                // The match is case sensitive: only pdf also accepts upper case, so "JPG" or
                // "DOCX" match no case and show no icon.
                switch (type) {
                    case "pdf":
                    case "PDF":
                        imgFileType.setImageResource(R.mipmap.icon_type_pbf_bg);
                        break;
                    case "doc":
                    case "docx":
                        imgFileType.setImageResource(R.mipmap.icon_type_doc_bg);
                        break;
                    case "xlsx":
                        imgFileType.setImageResource(R.mipmap.icon_type_xlsx_bg);
                        break;
                    case "jpg":
                    case "png":
                        // Image files show a thumbnail of their own content, loaded from the file
                        // path, instead of a fixed icon.
                        ImageLoaderManager.loadImage(getContext(),file.getPath(),imgFileType);
                        break;
                    default:
                        // Clearing the image is needed because rows are recycled: without it, a
                        // row could keep the icon or thumbnail of the file it showed before.
                        imgFileType.setImageDrawable(null);
                        break;
                }
                break;
        }
    }

    /**
     * Replaces every item with the entries of path, in the order FileUtil returns them. New
     * FileData objects are built and their check flag is never set here, so any earlier selection
     * is lost.
     */
    public void updateData(String path) {
        getData().clear();
        File[] files = FileUtil.getFiledirList(path);
        for (File file : files) {
            FileData fileData = new FileData();
            fileData.setFile(file);
            fileData.setDirLength(FileUtil.getDirFileSize(file));
            getData().add(fileData);
        }
        // A single full refresh after the loop, instead of one notification per added item.
        notifyDataSetChanged();
    }
}

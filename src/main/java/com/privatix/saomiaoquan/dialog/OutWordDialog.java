/*
 * Bottom sheet that collects an output file name and target folder, then reports a format code
 * through OutListener. The name starts as a fixed prefix plus the current timestamp and can be
 * replaced through PublicEditDialog. The folder starts as the app's external Downloads directory
 * and can be changed through SelectFloderDialog, which writes back into the path field. Tapping
 * the ll_word row passes code 1 and tapping ll_pdf passes code 2, each with the current name text
 * and path.
 */
package com.privatix.saomiaoquan.dialog;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.view.dialog.PublicEditDialog;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.DirData;
import com.privatix.saomiaoquan.myinterface.OutListener;
import com.privatix.saomiaoquan.myinterface.SelectFloderListener;

public class OutWordDialog extends BottomSheetDialog {

    /**
     * Folder handed to the listener; each pick in SelectFloderDialog overwrites it, so the last
     * pick wins.
     */
    private String path;
    public OutWordDialog(Context context, OutListener listener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_out_word_layout);
        path = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();

        TextView tvFolder = findViewById(R.id.tv_folder);
        TextView tvName = findViewById(R.id.tv_name);

        // The time part uses dots as separators, giving text of the form prefix, space,
        // year-month-day, space, hour.minute.second.
        tvName.setText("扫描全能侠 "+DateUtil.getCurrentDate("yyyy-MM-dd HH.mm.ss"));

        tvFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SelectFloderDialog(context,"文档保存至", new SelectFloderListener() {
                    @Override
                    public void sclectDir(DirData data) {
                        // The label shows only the folder's display name, while path keeps the
                        // full path that is exported.
                        path = data.getPath();
                        tvFolder.setText(data.getName());
                    }
                }).show();

            }
        });

        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PublicEditDialog(tvName.getContext(), "重命名",  new PublicEditInterface() {
                    @Override
                    public void cancle() {

                    }
                    @Override
                    public void enter(String contentText) {
                        // The edited name lives only in this TextView; both export handlers read
                        // it back from the view text.
                        tvName.setText(contentText);
                    }
                }).show();
            }
        });

        findViewById(R.id.ll_word).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the listener runs, so the listener works after the
                // sheet is gone.
                dismiss();
                listener.outType(1,tvName.getText().toString(),path);
            }
        });

        findViewById(R.id.ll_pdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.outType(2,tvName.getText().toString(),path);
            }
        });

    }
}

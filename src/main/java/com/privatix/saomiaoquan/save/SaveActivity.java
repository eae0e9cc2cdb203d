/*
 * Base screen for exporting a scanned document in one of three ways, picked from a grid of cards.
 * Subclasses bind rvList, tvFileName and tvFloder first, then call initSaveData, which reads the
 * intent and builds the grid. They also call initSaveClickListener to wire the home button, rename
 * and folder pickers. The displayed file name and filePath are shared state: the dialogs overwrite
 * them, and the abstract save methods that the card taps dispatch to can read them.
 */
package com.privatix.saomiaoquan.save;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.view.dialog.PublicEditDialog;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.adapter.ExportFileAdapter;
import com.privatix.saomiaoquan.dialog.SelectFloderDialog;
import com.privatix.saomiaoquan.model.DirData;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.model.SetData;
import com.privatix.saomiaoquan.myinterface.SelectFloderListener;

import java.util.ArrayList;
import java.util.List;

public abstract class SaveActivity extends BaseActivity {
    protected RecyclerView rvList;
    protected TextView tvFileName;
    protected TextView tvFloder;
    /**
     * Taken from the "type" intent extra, 0 when the extra is absent.
     */
    protected int type;
    /**
     * Deserialized from the "data" extra, so it is null when the caller sent none.
     */
    protected ImageData imageData;
    protected String path;
    /**
     * Starts as the app-specific Downloads directory and is replaced by whatever folder the folder
     * dialog returns.
     */
    protected String filePath;


    /**
     * tvFileName and rvList must already be bound, because both are dereferenced here. The default
     * name is a fixed prefix plus the current time in yyyy-MM-dd HH.mm.ss form.
     */
    protected void initSaveData() {
        type = getIntent().getIntExtra("type", 0);
        imageData = (ImageData) getIntent().getSerializableExtra("data");
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
        String title = "扫描全能侠 " + DateUtil.getCurrentDate("yyyy-MM-dd HH.mm.ss");
        tvFileName.setText(title);

        initAdapter();
    }

    protected void initSaveClickListener() {
        fvbi(R.id.img_to_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the main screen and then finishing removes this screen, so Back does not
                // return to it.
                toClass(MainActivity.class);
                finish();
            }
        });
        tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Renaming only changes the shown text, and the save methods can read the name
                // from there. Cancel leaves the name unchanged.
                new PublicEditDialog(mContext, "重命名", new PublicEditInterface() {
                    @Override
                    public void enter(String content) {
                        tvFileName.setText(content);
                    }

                    @Override
                    public void cancle() {

                    }
                }).show();
            }
        });
        tvFloder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chosen folder updates both the save path and its label, keeping the two in
                // step.
                new SelectFloderDialog(mContext, "文档保存至", new SelectFloderListener() {
                    @Override
                    public void sclectDir(DirData data) {
                        filePath = data.getPath();
                        tvFloder.setText(data.getName());
                    }
                }).show();
            }
        });
    }

    protected abstract void savePDF();

    protected abstract void saveImage();

    protected abstract void saveToGallery();

    /**
     * The three cards go into a 4-column grid, so they fill one row with one cell spare.
     */
    protected void initAdapter() {
        List<SetData> list = new ArrayList<>();
        list.add(new SetData(R.mipmap.icon_save_card_1_bg, "PDF导出"));
        list.add(new SetData(R.mipmap.icon_save_card_2_bg, "图片导出"));
        list.add(new SetData(R.mipmap.icon_save_card_3_bg, "保存至相册"));
        ExportFileAdapter adapter = new ExportFileAdapter(list);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions follow the order of the list above, so reordering the list means
                // reordering these cases. Any other position does nothing.
                switch (position) {
                    case 0:
                        savePDF();
                        break;
                    case 1:
                        saveImage();
                        break;
                    case 2:
                        saveToGallery();
                        break;
                }
            }
        });
    }
}

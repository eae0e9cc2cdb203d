/*
 * Bottom sheet for browsing folders beneath the app's external Downloads directory and picking one
 * of them. basePath is the folder currently listed by fileAdapter. Tapping a file entry appends
 * that entry's name to basePath, adds a breadcrumb to dirNameAdpater and reloads the list. Tapping
 * a breadcrumb sets basePath to that entry's path, calls deleteData with its position and reloads.
 * The save button reports the last DirData in the breadcrumb list, so that list must stay in step
 * with basePath.
 */
package com.privatix.saomiaoquan.dialog;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.adapter.DirNameAdpater;
import com.privatix.saomiaoquan.adapter.FileAdapter;
import com.privatix.saomiaoquan.model.DirData;
import com.privatix.saomiaoquan.myinterface.CreateDirListener;
import com.privatix.saomiaoquan.myinterface.SelectFloderListener;
import com.privatix.saomiaoquan.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectFloderDialog  extends BottomSheetDialog {

    private RecyclerView rvList;
    private RecyclerView rvListDir;
    /**
     * Folder currently shown; it starts at the Downloads path and grows by "/name" for each level
     * entered.
     */
    private String basePath;
    private FileAdapter fileAdapter;
    private DirNameAdpater dirNameAdpater;
    private Button btnCreateDir;

    public SelectFloderDialog(Context context, String title, SelectFloderListener selectFloderListener) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_select_floder_layout);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
        rvList = findViewById(R.id.rv_list);
        rvListDir = findViewById(R.id.rv_list_dir);

        btnCreateDir = findViewById(R.id.btn_create_dir);


        // Runs before the first updateData, so the root folder is requested before it is listed.
        FileUtil.createDirectory(basePath);
        // Both adapters must exist before updateData below and before any tap, because each
        // adapter's click handler calls the other adapter.
        initAdpater();
        initAdapterDir();

        fileAdapter.updateData(basePath);
        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnCreateDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CreateDirDialog(getContext(), new CreateDirListener() {
                    @Override
                    public void saveListener(String name) {
                        // The new folder is created inside the folder currently shown, and the
                        // list is reloaded so it appears.
                        FileUtil.createDirectory(basePath+"/"+name);
                        fileAdapter.updateData(basePath);
                    }
                }).show();
            }
        });


        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no navigation, this is the seeded root entry labelled 所有文档 that points at
                // the Downloads path.
                selectFloderListener.sclectDir(dirNameAdpater.getData().get(dirNameAdpater.getData().size()-1));
                dismiss();
            }
        });

        // The sheet opens fully expanded and cannot be dragged down; it is closed through
        // img_close_dialog or the save button.
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // 禁用拖动
        behavior.setDraggable(false);
    }




    /**
     * Horizontal breadcrumb strip, seeded with one root entry for basePath so the save button has
     * an entry to read.
     */
    private void initAdapterDir() {
        List<DirData> dirDataList = new ArrayList<>();
        dirDataList.add(new DirData("所有文档",basePath));

        dirNameAdpater = new DirNameAdpater(dirDataList);
        rvListDir.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
        rvListDir.setAdapter(dirNameAdpater);

        dirNameAdpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The path is read before deleteData runs, because deleteData may change the entry
                // at this position.
                basePath = dirNameAdpater.getData().get(position).getPath();
                dirNameAdpater.deleteData(position);
                fileAdapter.updateData(basePath);
            }
        });

    }

    /**
     * Vertical list of the entries inside basePath, filled by updateData.
     */
    private void initAdpater() {
        fileAdapter = new FileAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(fileAdapter);

        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Example: basePath /x/Download with the "Scans" entry tapped becomes
                // /x/Download/Scans. It must be updated before addDir, which receives the new
                // path.
                basePath = basePath+"/"+ fileAdapter.getData().get(position).getFile().getName();
                dirNameAdpater.addDir(fileAdapter.getData().get(position).getFile().getName(),basePath);
                fileAdapter.updateData(basePath);
            }
        });

    }
}

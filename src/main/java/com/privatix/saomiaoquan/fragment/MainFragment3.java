/*
 * The documents tab browses the app's external Downloads folder with two lists that stay in step.
 * The horizontal list is a trail of DirData entries, and the vertical list shows the entries of
 * the folder in basePath. Tapping a folder adds it to the trail and lists it. Tapping a trail
 * entry makes its path current again. Tapping a .jpg or .png file opens it large. Every change of
 * folder, every new folder and every onResume reloads the file list from basePath, which is the
 * one piece of state the handlers share.
 */
package com.privatix.saomiaoquan.fragment;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.adapter.DirNameAdpater;
import com.privatix.saomiaoquan.adapter.MainFileAdapter;
import com.privatix.saomiaoquan.dialog.BigImageDialog;
import com.privatix.saomiaoquan.dialog.CreateDirDialog;
import com.privatix.saomiaoquan.model.DirData;
import com.privatix.saomiaoquan.myinterface.CreateDirListener;
import com.privatix.saomiaoquan.util.FileUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * My documents tab: the app's Downloads folder, folders first; a tapped folder opens, a tapped
 * image shows large, and the trail above leads back.
 */
public class MainFragment3 extends BaseFragment {
    private RecyclerView rvList, rvListDir;
    private MainFileAdapter fileAdapter;
    private DirNameAdpater dirNameAdpater;
    /**
     * The folder now listed; the trail and folder taps change it, and new folders are created
     * beneath it.
     */
    private String basePath;

    @Override
    protected int setLayout() {
        return R.layout.fragment_main3;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
        rvListDir = fvbi(R.id.rv_list_dir);
    }

    @Override
    protected void initData() {
        // createDirectory runs before anything lists the base folder or builds new folders under
        // it, so that folder exists on first use.
        basePath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
        FileUtil.createDirectory(basePath);
        ArrayList<DirData> dirs = new ArrayList<>();
        // The trail starts with a single root entry that carries the base path.
        dirs.add(new DirData("所有文档", basePath));
        dirNameAdpater = new DirNameAdpater(dirs);
        rvListDir.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvListDir.setAdapter(dirNameAdpater);
        // The file list starts empty; updateData fills it from basePath, here through onResume.
        fileAdapter = new MainFileAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(fileAdapter);
    }

    @Override
    protected void initClick() {
        dirNameAdpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The path is read before deleteData is called on the same position, so the folder
                // taken is the tapped entry's own.
                basePath = dirNameAdpater.getData().get(position).getPath();
                dirNameAdpater.deleteData(position);
                fileAdapter.updateData(basePath);
            }
        });
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                File file = fileAdapter.getData().get(position).getFile();
                // A folder tap pushes its name and path onto the trail, then lists it.
                if (file.isDirectory()) {
                    basePath = file.getPath();
                    dirNameAdpater.addDir(file.getName(), basePath);
                    fileAdapter.updateData(basePath);
                } else if (file.getName().matches(".*\\.(jpg|png)")) {
                    new BigImageDialog(mContext, file.getPath()).show();
                }
            }
        });
        fvbi(R.id.img_create_new_dir).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CreateDirDialog(mContext, new CreateDirListener() {
                    @Override
                    public void saveListener(String name) {
                        // The typed name is joined to the current folder with "/", and the list is
                        // reloaded so the new folder shows at once.
                        FileUtil.createDirectory(basePath + "/" + name);
                        fileAdapter.updateData(basePath);
                    }
                }).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes files written by other screens appear when the user
        // comes back.
        fileAdapter.updateData(basePath);
    }
}

/*
 * Shows the save screen for a document that is fetched from a remote address. The type and web
 * path come from the launching intent, and they set the icon and the download source. The name and
 * folder start from defaults; the rename and folder dialogs overwrite the tvFileName text and the
 * filePath field. The save button passes these values to DownloadDialog and, on success, returns
 * to MainActivity. setData uses the views that setView assigns, so setView must run first, and
 * onDestroy relies on the banner that setData creates.
 */
package com.privatix.saomiaoquan.activity;

import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.DownloadDialog;
import com.calbevik.common.myinterface.DownloadListener;
import com.calbevik.common.myinterface.PublicEditInterface;
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.ToastUtil;
import com.calbevik.common.view.dialog.PublicEditDialog;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.dialog.SelectFloderDialog;
import com.privatix.saomiaoquan.model.DirData;
import com.privatix.saomiaoquan.myinterface.SelectFloderListener;
import com.privatix.saomiaoquan.util.FileType;

/**
 * des:保存--文档
 */
public class SaveFileActivity extends BaseActivity {

    private ImageView imgFileType;
    private TextView tvFloder;
    private TextView tvFileName;

    private int type;
    private String webPath;
    private String filePath;
    private FrameLayout flBanner;
    private BannerAdUtil bannerAdUtil;

    @Override
    protected int setLayout() {
        return R.layout.activity_save_file;
    }

    @Override
    protected void setView() {
        imgFileType = fvbi(R.id.img_file_type);
        tvFloder = fvbi(R.id.tv_folder);
        tvFileName = fvbi(R.id.tv_file_name);
        flBanner = fvbi(R.id.fl_banner);
    }

    @Override
    protected void setData() {
        // The default target is the app-specific external Downloads directory, and the folder
        // dialog can replace it later.
        filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();

        // A missing extra falls back to FileType.IMAGE, which matches no case below, so the icon
        // keeps whatever image the layout gave it.
        type = getIntent().getIntExtra("type",FileType.IMAGE);
        // This may be null when the extra is absent; it is handed to DownloadDialog as is.
        webPath = getIntent().getStringExtra("webPath");

        switch (type){
            case FileType.EXCEL://excel
                imgFileType.setImageResource(R.mipmap.icon_file_type_excel_bg);
                break;
            case FileType.WORD://word
                imgFileType.setImageResource(R.mipmap.icon_file_type_word_bg);
                break;
            case FileType.PDF://pdf
                imgFileType.setImageResource(R.mipmap.icon_file_type_pdf_bg);
                break;
        }

        // The default name is a fixed prefix plus the current time, with no extension; whatever
        // text is shown here at save time becomes the file name.
        tvFileName.setText("扫描全能侠 "+ DateUtil.getCurrentDate("yyyy-MM-dd HH.mm.ss"));


        bannerAdUtil = new BannerAdUtil();
        bannerAdUtil.initAd(mContext, CApplication.getInstance().getPlacementId("Banner"), flBanner);
    }

    @Override
    protected void setClick() {
        tvFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text replaces the name exactly as typed, and cancel leaves the
                // current name unchanged.
                new PublicEditDialog(mContext, "重命名", new PublicEditInterface() {
                    @Override
                    public void cancle() {

                    }

                    @Override
                    public void enter(String content) {
                        tvFileName.setText(content);
                    }
                }).show();
            }
        });

        tvFloder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SelectFloderDialog(mContext, "文档保存至", new SelectFloderListener() {
                    @Override
                    public void sclectDir(DirData data) {
                        // The chosen directory's path becomes the download target, and its name
                        // replaces the folder label.
                        filePath = data.getPath();
                        tvFloder.setText(data.getName());
                    }
                }).show();
            }
        });

        fvbi(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read when save is pressed, so a rename made before that point
                // applies.
                new DownloadDialog(activity, webPath, filePath,tvFileName.getText().toString(), new DownloadListener() {
                    @Override
                    public void downloadSuccess(String path) {
                        ToastUtil.showShortToast("保存成功");
                        toClass(MainActivity.class);
                        // Finishing after opening MainActivity keeps this screen off the back
                        // stack.
                        finish();
                    }

                    @Override
                    public void downlaodFail() {
                        // On failure the screen stays open, so the user can retry with the same
                        // values.
                        ToastUtil.showShortToast("保存失败");
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerAdUtil is assigned only in setData.
        bannerAdUtil.destroyAd();
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

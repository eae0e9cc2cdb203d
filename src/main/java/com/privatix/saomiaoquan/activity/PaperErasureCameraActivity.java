/*
 * Takes a photo with the inherited camera, or picks one from the gallery, and posts it to the
 * server. Type 0 wipes handwriting from a test paper; any other type repairs a paper's background.
 * The server answers with the processed image's address. DownloadDialog saves that image under the
 * app's Downloads/photo folder, and the saved path, wrapped in ImageData, goes with the type to
 * SavePhotoActivity. upload is the single path for both the camera and the gallery.
 */
package com.privatix.saomiaoquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import com.calbevik.common.dialog.DownloadDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.DownloadListener;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.camera.CameraActivity;
import com.privatix.saomiaoquan.dialog.PaperErasureDialog;
import com.privatix.saomiaoquan.model.ImageData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * des:试卷擦除(type 0) / 纸张修复(type 1) - 拍照或选图上传，处理结果下载到Downloads/photo后去保存
 */
public class PaperErasureCameraActivity extends CameraActivity {

    /**
     * Shows a rounded thumbnail of the image most recently sent for processing.
     */
    private ImageView imgLastPhoto;
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_paper_erasure;
    }

    @Override
    protected void setView() {
        setBack(com.calbevik.common.R.mipmap.img_back_white_bg);
        setTitleBg(Color.BLACK);
        // CameraActivity's preview, container and permission views are filled in here, so the
        // inherited camera and permission code finds them once setView has run.
        previewView = fvbi(R.id.preview_view);
        rlContent = fvbi(R.id.rl_container);
        llPermission = fvbi(R.id.ll_permission);
        btnPermission = fvbi(R.id.btn_permission);
        imgLastPhoto = fvbi(R.id.img_paper_erasure);
    }

    @Override
    protected void setData() {
        // A missing extra means type 0; every other value is treated as paper repair in the title,
        // the hint and the endpoint.
        type = getIntent().getIntExtra("type", 0);
        setTitle(type == 0 ? "试卷擦除" : "纸张修复", Color.WHITE);
        new PaperErasureDialog(mContext, R.mipmap.paper_erasure_dialog_bg,
                type == 0 ? "拍摄试卷，自动擦除手写笔迹" : "拍摄纸张，自动修复纸张底色").show();
    }

    @Override
    protected void setClick() {
        // takePhoto reports whether the shot was saved and where; only a saved shot is uploaded.
        fvbi(R.id.ll_take_photo).setOnClickListener(v -> takePhoto((isSave, imgPath) -> {
            if (isSave) {
                upload(imgPath);
            } else {
                ToastUtil.showShortToast("拍照失败");
            }
        }));

        fvbi(R.id.ll_check_photo).setOnClickListener(v -> {
            // Without the permission, a request is made with code 2 and the gallery is not opened;
            // the permission button uses code 1.
            if (!checkPermission()) {
                requestPermission(2);
                return;
            }
            PictureSelector.create(PaperErasureCameraActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.SINGLE)
                    .glideOverride(160, 160)
                    .previewImage(true)
                    .isCamera(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        });

        btnPermission.setOnClickListener(v -> requestPermission(1));
    }

    /**
     * Type 0 removes handwriting, type 1 repairs the paper; the answer's message is the result's URL.
     */
    private void upload(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShortToast("照片不存在");
            return;
        }
        // The thumbnail is updated before the upload starts, so it shows the new image even if
        // processing fails.
        ImageLoaderManager.loadRoundImage(mContext, path, imgLastPhoto, 15);
        showDialog("提示", "转换中...");
        PostFormBuilder builder = OkHttpUtils.post();
        try {
            // UTF-8 is always supported by Java, so the catch branch does not run in practice.
            builder.addFile("file", URLEncoder.encode(file.getName(), "UTF-8"), file);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        String url = type == 0 ? "https://api.example/yg-api/baidu/picture/removeHandwriting"
                : "https://api.example/yg-api/baidu/picture/paperRepair";
        builder.url(url).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("转换失败");
                dissmiss();
            }

            @Override
            public void onResponse(PublicData bean, int id) {
                // The progress dialog is closed before either branch, so a non-200 answer does not
                // leave it open.
                dissmiss();
                if (bean.getCode() == 200) {
                    // With code 200 the message holds the processed image's address, which is
                    // downloaded rather than shown.
                    download(bean.getMessage());
                } else {
                    ToastUtil.showShortToast(bean.getMessage());
                }
            }
        });
    }

    private void download(String webPath) {
        // The download lands in the app's own external Downloads folder, under photo, and the
        // current time in milliseconds becomes its file name.
        String photoPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/photo";
        new DownloadDialog(activity, webPath, photoPath, System.currentTimeMillis() + "", new DownloadListener() {
            @Override
            public void downloadSuccess(String path) {
                // The single downloaded path is wrapped in ImageData's list, and the type goes
                // with it for the next screen.
                List<String> paths = new ArrayList<>();
                paths.add(path);
                ImageData data = new ImageData();
                data.setPathList(paths);
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putSerializable("data", data);
                toClass(SavePhotoActivity.class, bundle);
            }

            @Override
            public void downlaodFail() {
                ToastUtil.showShortToast("转换失败");
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            // Single selection mode returns at most one image; an empty result uploads nothing.
            if (selectList.size() > 0) {
                upload(selectList.get(0).getPath());
            }
        }
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

/*
 * Takes a photo, or picks one, and sends it to the server to read its text. It then opens
 * EditTranslateActivity with the image, the recognised text and the target language. The target
 * language starts as Simplified Chinese and can be changed with SelectLanguageDialog before the
 * shot. upload serves both the camera and the gallery.
 */
package com.privatix.saomiaoquan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.camera.CameraActivity;
import com.privatix.saomiaoquan.dialog.SelectLanguageDialog;
import com.privatix.saomiaoquan.model.ImageData;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 拍照翻译-拍照: one shot or pick is read on the server and handed, with the target language, to
 * EditTranslateActivity.
 */
public class TranslateCameraActivity extends CameraActivity {

    private TextView tvLanguage;
    /**
     * to holds the language code sent to the next screen, and languageName holds the label shown
     * on screen; the language dialog changes them together.
     */
    private String to = "zh";
    private String languageName = "中文（简体）";

    @Override
    protected int setLayout() {
        return R.layout.activity_translate;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected void setView() {
        setBack(com.calbevik.common.R.mipmap.img_back_white_bg);
        setTitle("拍照翻译", Color.WHITE);
        setTitleBg(Color.BLACK);
        previewView = fvbi(R.id.preview_view);
        rlContent = fvbi(R.id.rl_container);
        llPermission = fvbi(R.id.ll_permission);
        btnPermission = fvbi(R.id.btn_permission);
        tvLanguage = fvbi(R.id.tv_language);
    }

    @Override
    protected void setData() {
        tvLanguage.setText(languageName);
    }

    @Override
    protected void setClick() {
        // The dialog gets the current code so it can mark it. The code is always taken, but the
        // label and its text view change only when a name comes back, so a null name keeps the old
        // label.
        fvbi(R.id.ll_switch).setOnClickListener(v -> new SelectLanguageDialog(mContext, to, (name, language) -> {
            to = language;
            if (name != null) {
                languageName = name;
                tvLanguage.setText(name);
            }
        }).show());

        // Only a saved shot is uploaded; otherwise a failure toast is shown.
        fvbi(R.id.ll_take_photo).setOnClickListener(v -> takePhoto((isSave, imgPath) -> {
            if (isSave) {
                upload(imgPath);
            } else {
                ToastUtil.showShortToast("拍照失败");
            }
        }));

        fvbi(R.id.ll_check_photo).setOnClickListener(v -> {
            // Without the permission, a request is made with code 2 instead of opening the
            // gallery; the permission button uses code 1.
            if (!checkPermission()) {
                requestPermission(2);
            } else {
                PictureSelector.create(TranslateCameraActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        btnPermission.setOnClickListener(v -> requestPermission(1));
    }

    private void upload(String path) {
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShortToast("照片不存在");
            return;
        }
        // The progress dialog is closed in both callbacks, before any toast or navigation.
        showDialog("提示", "识别中...");
        OkHttpUtils.post().addFile("file", file.getName(), file).url("https://api.example/yg-api/baidu/ocr/picture")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("识别失败");
                    }

                    @Override
                    public void onResponse(PublicData bean, int id) {
                        dissmiss();
                        // Any code other than 200 shows the server's message and stops here.
                        if (bean.getCode() != 200) {
                            ToastUtil.showShortToast(bean.getMessage());
                            return;
                        }
                        // The list holds three entries that the next screen reads by position:
                        // index 0 is the local image path, index 1 is the recognised lines joined
                        // by newlines, and index 2 is the language label.
                        List<String> pathList = new ArrayList<>();
                        pathList.add(path);
                        // The reply's data is assumed to be a list of strings, one per recognised
                        // line; for example, ["Hello","World"] becomes "Hello\nWorld".
                        pathList.add(String.join("\n", (List<String>) bean.getData()));
                        pathList.add(languageName);
                        ImageData imageData = new ImageData();
                        imageData.setPathList(pathList);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", imageData);
                        // The language code goes in its own extra, apart from the label stored in
                        // the list.
                        bundle.putString("to", to);
                        toClass(EditTranslateActivity.class, bundle);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection returns at most one image; an empty result sends nothing.
            if (selectList.size() > 0) {
                upload(selectList.get(0).getPath());
            }
        }
    }
}

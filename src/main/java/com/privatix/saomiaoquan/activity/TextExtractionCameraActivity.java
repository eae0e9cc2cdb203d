/*
 * Captures pages for text extraction. Photos taken with the camera or picked from the gallery pile
 * up in paths, with a counter and a rounded thumbnail of the newest one. Next uploads the images
 * one at a time to a text-recognition endpoint. Each reply's string list is joined into one entry
 * of results, and the following upload starts from inside the callback, so results index i always
 * matches paths index i. When every path has a result, the texts go to
 * TextExtractionResultActivity inside ImageData. Preview, permission views, takePhoto,
 * checkPermission and requestPermission come from CameraActivity.
 */
package com.privatix.saomiaoquan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.calbevik.common.R;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.camera.CameraActivity;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * des:提取文字-拍照
 */
public class TextExtractionCameraActivity extends CameraActivity {


    private TextView tvSize;
    private ImageView imgLastPhoto;
    /**
     * This list grows with every capture or selection and is never cleared here, so a later Next
     * uploads all earlier images again.
     */
    private List<String> paths;
    /**
     * Next clears this list; its size is always the index of the next path to upload.
     */
    private List<String> results;

    @Override
    protected int setLayout() {
        return com.privatix.saomiaoquan.R.layout.activity_text_extraction;
    }

    @Override
    protected void setView() {
        // R here is the common library's R, which is why this app's own resources are referenced
        // by their full name.
        setBack(R.mipmap.img_back_white_bg);
        setTitleBg(Color.BLACK);
        previewView = fvbi(com.privatix.saomiaoquan.R.id.preview_view);
        rlContent = fvbi(com.privatix.saomiaoquan.R.id.rl_container);
        llPermission = fvbi(com.privatix.saomiaoquan.R.id.ll_permission);
        btnPermission = fvbi(com.privatix.saomiaoquan.R.id.btn_permission);

        tvSize = fvbi(com.privatix.saomiaoquan.R.id.tv_size);
        imgLastPhoto = fvbi(com.privatix.saomiaoquan.R.id.img_paper_erasure);
    }

    @Override
    protected void setData() {

        // Both lists are created here; the click handlers and onActivityResult only append to
        // them.
        paths = new ArrayList<>();
        results = new ArrayList<>();
    }

    @Override
    protected void setClick() {
        fvbi(com.privatix.saomiaoquan.R.id.ll_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(new SaveImageToSdcardListener() {
                    @Override
                    public void saveListener(boolean success, String path) {
                        if (success){
                            // A successful capture is appended, the counter shows the new total,
                            // and the thumbnail shows this latest photo with corner radius 15.
                            paths.add(path);
                            tvSize.setText(paths.size()+"");
                            ImageLoaderManager.loadRoundImage(mContext,paths.get(paths.size()-1),imgLastPhoto,15);
                        }else {
                            ToastUtil.showShortToast("拍照失败");
                        }
                    }
                });
            }
        });
        btnPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming dismisses the dialog and requests storage and camera permissions;
                // cancelling dismisses both this dialog and the top explanation dialog.
                AlertDialog alert = new AlertDialog.Builder(mContext)
                        .setIcon(R.mipmap.img_tip_icon)//设置标题的图片
                        .setTitle("提示")//设置对话框的标题
                        .setMessage("此功能需要拍照权限是否同意(权限用于拍照扫描)")//设置对话框的内容
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄",mContext);

                                String[] permissions = {
                                        "android.permission.WRITE_EXTERNAL_STORAGE",
                                        "android.permission.CAMERA"
                                };
                                // The code 200 identifies this request in the activity's
                                // permission result callback.
                                ActivityCompat.requestPermissions(TextExtractionCameraActivity.this, permissions, 200);

                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().dimissTopDialog();
                    }
                }).create();// 创建对话框

                TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄",mContext);

                alert.show();
            }
        });

        fvbi(com.privatix.saomiaoquan.R.id.img_check_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!checkPermission()) {
                    // Without permission this asks for it with code 2; otherwise the gallery opens
                    // for up to 9 images in 3 columns, with no camera entry, and returns through
                    // onActivityResult with CHOOSE_REQUEST.
                    requestPermission(2);
                } else {
                    PictureSelector.create(TextExtractionCameraActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(9)
                            .imageSpanCount(3)
                            .selectionMode(100)
                            .glideOverride(160, 160)
                            .previewImage(true)
                            .isCamera(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });

        fvbi(com.privatix.saomiaoquan.R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(paths == null || paths.size() == 0){
                    ToastUtil.showShortToast("请先添加至少一张图片");
                    return;
                }
                // Clearing results restarts the chain at the first path, because upload picks the
                // next path from results.size().
                results.clear();
                upload(paths.get(0));
            }
        });
    }

    private void upload(String path) {
        // Each image in the chain opens its own progress dialog, and each callback dismisses it.
        showDialog("提示","转换中...");

        PostFormBuilder builder = OkHttpUtils.post();

        File file = new File(path);

        // 检查文件是否存在，不存在则提示用户
        if (!file.exists()) {
            ToastUtil.showShortToast("照片不存在");
            dissmiss();
            return;
        }


        // 添加文件，"file"为表单参数名
        try {
            builder.addFile("file", URLEncoder.encode(file.getName(), "UTF-8"), file);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by Java, so this branch does not run in practice.
            throw new RuntimeException(e);
        }

        builder.url("https://api.scanner.example/yg-api/picture/turnText").build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error ends the chain, leaving results partly filled until the next
                // Next.
                ToastUtil.showShortToast("转换失败");
                dissmiss();
            }

            @Override
            public void onResponse(PublicData bean, int id) {
                dissmiss();
                if (bean.getCode() == 200){
                    // The data is cast to List<String> without a check. The parts are joined with
                    // no separator, so ["ab", "cd"] becomes "abcd".
                    List<String> data = (List<String>) bean.getData();
                    String content = "";
                    for(String s : data){
                        content += s;
                    }
                    results.add(content);

                    // With 3 paths, the first reply makes the size 1, which is below 3, so
                    // paths.get(1) is uploaded next. After the third reply the size equals 3 and
                    // the code navigates.
                    if(results.size() < paths.size()){//未转换完成
                        upload(paths.get(results.size()));
                    }else{//转换完成
                        ImageData imageData = new ImageData();
                        // The path list of ImageData carries the extracted texts here, not file
                        // paths.
                        imageData.setPathList(results);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data",imageData);
                        toClass(TextExtractionResultActivity.class,bundle);
                    }

                }else {
                    // A non-200 code also stops the chain without navigating.
                    ToastUtil.showShortToast("提取错误");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST://相册
                // A cancelled selection leaves paths untouched.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    if (selectList.size() > 0){
                        for(LocalMedia media:selectList){
                            String path = media.getPath();
                            // Each selected image is appended in selection order, and the counter
                            // is updated after every addition.
                            paths.add(path);
                            tvSize.setText(paths.size()+"");
                        }
                        // The thumbnail shows the last selected image.
                        ImageLoaderManager.loadRoundImage(mContext,paths.get(paths.size()-1),imgLastPhoto,15);


                    }
                }
                break;

        }
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

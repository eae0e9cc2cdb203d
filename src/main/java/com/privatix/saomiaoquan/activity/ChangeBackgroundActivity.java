/*
 * Lets the user either pick one gallery image or tap one of three template images, and either way
 * opens MakePhotoBgActivity. A picked image is uploaded first, and when the server answers with
 * code 200, its message is passed on under "path". A template instead passes its drawable resource
 * id under "mip". Before the gallery opens, storage and camera permissions are checked. If either
 * is missing, an explanatory dialog and a top notice appear, and the system request that follows
 * uses code 200, which onRequestPermissionsResult matches. An interstitial ad is loaded in setData
 * and shown once it has loaded.
 */
package com.privatix.saomiaoquan.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.anythink.core.api.AdError;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;

public class ChangeBackgroundActivity extends BaseActivity {

    /**
     * These are the texts for the permission dialog and the top notice. requestPermission resets
     * them on every call, and the confirm handler reads them later.
     */
    String permissionDialogMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
    String permissionNotice = "相机权限说明\n开启后才能进行拍摄";


    @Override
    protected int setLayout() {
        return R.layout.activity_change_background;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("照片换底色");
    }

    @Override
    protected void setData() {
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });
    }

    /**
     * Returns false at the first of the two permissions not granted, so true means both are
     * granted.
     */
    protected boolean checkPermission() {

        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };


        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A type of 2 picks the storage wording, and any other value keeps the camera wording. Only
     * the dialog text and the top notice change. The same two permissions are requested either
     * way.
     */
    public void requestPermission(int type) {
        // Reset first so that storage wording from an earlier type-2 call does not remain when
        // another type is passed.
        permissionDialogMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
        permissionNotice = "相机权限说明\n开启后才能进行拍摄";
        if (type == 2) {
            permissionDialogMessage = "此功能需要存储权限是否同意(权限用于文件扫描功能)";
            permissionNotice = "存储权限说明\n本应用获取图片上传权限用于文件扫描";
        }
        AlertDialog alertDialog = new AlertDialog.Builder(mContext)
                .setIcon(R.mipmap.icon_logo_bg)
                .setTitle("提示")
                .setMessage(permissionDialogMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The notice is shown again on confirm and stays until
                        // onRequestPermissionsResult dismisses it, which that method skips when a
                        // permission is refused.
                        TopDialogUtil.getInstance().showTopDialog(permissionNotice, mContext);
                        String[] permissions = new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        };
                        ActivityCompat.requestPermissions(ChangeBackgroundActivity.this, permissions, 200);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().dimissTopDialog();
                    }
                }).create();

        // The notice is shown just before the dialog, so both appear together, and cancel
        // dismisses both.
        TopDialogUtil.getInstance().showTopDialog(permissionNotice, mContext);

        alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are checked pairwise by index. The first refusal shows a toast, opens this app's
        // settings page and returns before the top notice is dismissed.
        if (requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请在设置中打开摄像头和存储权限", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivityForResult(intent, 200);
                    return;
                }
            }

        }

        // Reached when every permission was granted, when the result arrays are empty, or for any
        // other request code, and all of these dismiss the notice.
        TopDialogUtil.getInstance().dimissTopDialog();
    }


    @Override
    protected void setClick() {
        fvbi(R.id.btn_check_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type of 2 selects the storage wording. The gallery does not open on this tap,
                // only on a later tap once both permissions are granted.
                if (!checkPermission()) {
                    requestPermission(2);
                    return;
                }
                // The picker allows one image at a time, in a three-column grid with 160 by 160
                // thumbnails and no camera tile. The result returns through onActivityResult under
                // CHOOSE_REQUEST.
                PictureSelector.create(ChangeBackgroundActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .imageSpanCount(3)
                        .selectionMode(PictureConfig.SINGLE)
                        .glideOverride(160, 160)
                        .previewImage(true)
                        .isCamera(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        fvbi(R.id.img_modele_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each template tap passes its own drawable id under "mip" instead of a path, so
                // no upload happens.
                Bundle bundle = new Bundle();
                bundle.putInt("mip",R.mipmap.model_1);
                toClass(MakePhotoBgActivity.class,bundle);
            }
        });
        fvbi(R.id.img_modele_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("mip",R.mipmap.model_2);
                toClass(MakePhotoBgActivity.class,bundle);
            }
        });
        fvbi(R.id.img_modele_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("mip",R.mipmap.model_3);
                toClass(MakePhotoBgActivity.class,bundle);
            }
        });
    }

    private void upload(String path) {
        // The dialog is closed on the missing-file, error and response paths.
        showDialog("提示", "转换中...");
        PostFormBuilder builder = OkHttpUtils.post();
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShortToast("照片不存在");
            dissmiss();
            return;
        }
        try {
            // The name is URL-encoded as UTF-8, so spaces become plus signs and other non-ASCII
            // bytes are percent-encoded.
            builder.addFile("file", URLEncoder.encode(file.getName(), "UTF-8"), file);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        builder.url("https://api.example/yg-api/baidu/picture/portrait")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("转换失败");
                        dissmiss();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        // On code 200 the server message is forwarded as "path". Other codes close
                        // the dialog with no message and no navigation.
                        if (response.getCode() == 200) {
                            String msg = response.getMessage();
                            Bundle bundle = new Bundle();
                            bundle.putString("path", msg);
                            toClass(MakePhotoBgActivity.class,bundle);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. Only the first selected path is
        // used, and an empty list uploads nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    String path = selectList.get(0).getPath();
                    upload(path);
                }
            }
        }
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

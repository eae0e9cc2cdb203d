/*
 * Connects twelve tiles on the home layout to feature screens and loads a native ad into the
 * layout's ad view. Most tiles only pass an activity class, and sometimes a "type" int in a
 * Bundle, to toClass. Tile 9 is the only tile that checks storage and camera permission. If either
 * is missing, it goes through requestPermission's dialog, the system request with code 200, and
 * onRequestPermissionsResult. Otherwise it opens the image picker, whose result comes back in
 * onActivityResult and is forwarded to IntelligentImageCutoutActivity. The nativeAdUtil field is
 * shared by the ad loading and the two teardown hooks.
 */
package com.privatix.saomiaoquan.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.PackageUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.activity.ChangeBackgroundActivity;
import com.privatix.saomiaoquan.activity.ConversionNoticeActivity;
import com.privatix.saomiaoquan.activity.EertificateCameraActivity;
import com.privatix.saomiaoquan.activity.IdCardCameraActivity;
import com.privatix.saomiaoquan.activity.ImageStitchingActivity;
import com.privatix.saomiaoquan.activity.IntelligentImageCutoutActivity;
import com.privatix.saomiaoquan.activity.PDFConversionActivity;
import com.privatix.saomiaoquan.activity.PaperErasureCameraActivity;
import com.privatix.saomiaoquan.activity.PublicCameraActivity;
import com.privatix.saomiaoquan.activity.TranslateCameraActivity;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.util.FileType;

import java.util.ArrayList;
import java.util.List;

public class MainFragment1 extends BaseFragment {

    /**
     * Created in initNative and released in both onDestroy and onDestroyView. The null checks
     * there cover teardown before initData has run.
     */
    private NativeAdUtil nativeAdUtil;
    /**
     * Set in initView. initNative reads its size and loads the ad into it, so initView must have
     * run before initData.
     */
    private ATNativeAdView atNativeAdView;

    @Override
    protected void initView() {
        atNativeAdView =  fvbi(R.id.native_ad_view);
    }

    @Override
    protected void initData() {
        initNative();
    }

    @Override
    protected void initClick() {
        // Tiles 1 and 4 both open PublicCameraActivity with no extras.
        fvbi(R.id.iv_home_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(PublicCameraActivity.class);
            }
        });
        fvbi(R.id.iv_home_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(IdCardCameraActivity.class);
            }
        });
        fvbi(R.id.iv_home_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tiles 3 and 10 open the same PaperErasureCameraActivity and differ only by the
                // "type" extra: 0 here, 1 for tile 10.
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
              toClass(PaperErasureCameraActivity.class,bundle);
            }
        });
        fvbi(R.id.iv_home_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              toClass(PublicCameraActivity.class);
            }
        });
        fvbi(R.id.iv_home_5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(PDFConversionActivity.class);
            }
        });
        fvbi(R.id.iv_home_6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other tiles, the "type" extra here is a FileType constant rather than
                // a literal.
                Bundle bundle = new Bundle();
                bundle.putInt("type",FileType.EXCEL);
                toClass(ConversionNoticeActivity.class,bundle);
            }
        });
        fvbi(R.id.iv_home_7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               toClass(EertificateCameraActivity.class);
            }
        });
        fvbi(R.id.iv_home_8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(ImageStitchingActivity.class);
            }
        });
        fvbi(R.id.iv_home_9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both permissions must already be granted to open the picker. Passing 2 selects
                // the storage wording in requestPermission.
                if (!checkPermission()) {
                    requestPermission(2);
                } else {
                    // Allows up to 9 images in a 3-column grid with the in-picker camera turned
                    // off. The selection arrives in onActivityResult under
                    // PictureConfig.CHOOSE_REQUEST.
                    PictureSelector.create(MainFragment1.this)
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
        fvbi(R.id.iv_home_10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                toClass(PaperErasureCameraActivity.class,bundle);
            }
        });
        fvbi(R.id.iv_home_11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(ChangeBackgroundActivity.class);
            }
        });
        fvbi(R.id.iv_home_12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(TranslateCameraActivity.class);
            }
        });
    }

    private void initNative() {
         // A new NativeAdUtil is created on every call. The width and height are whatever the ad
         // view reports at this moment and are passed unchanged to loadNativeAd.
         nativeAdUtil = new NativeAdUtil();
        // 获取当前的实际宽度和高度
        int actualWidth = atNativeAdView.getWidth();
        int actualHeight = atNativeAdView.getHeight();
        // 检查广告位id 是否可以显示广告
        if(CApplication.getInstance().isShowAd("原生")) {
            // The same placement name is used for the isShowAd check, the load and the show, so
            // they all refer to one placement. When isShowAd returns false, nothing is loaded, but
            // nativeAdUtil still exists for destroyAd.
            nativeAdUtil.loadNativeAd(mContext, "原生", actualWidth, actualHeight, atNativeAdView,  new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // 显示广告
                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView view, ATAdInfo entity) {

                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // A failed load is only logged, and the ad view is left as it is.
                    Log.e("AdError",adError.getFullErrorInfo());
                }
            });
        }
    }

    /**
     * Returns true only if every listed permission is granted. The loop stops at the first one
     * that is not. For example, storage granted and camera denied returns false after the second
     * check.
     */
    protected boolean checkPermission() {
        String[] permissionArray = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};  // 声明要申请的权限
        boolean hasAllPermission = true;  // 声明是否已经获得权限标志

        // 遍历需要申请的权限数组
        for (int i = 0; i < permissionArray.length; i++) {
            String permission = permissionArray[i];  // 当前权限名称
            // 检测当前权限状态
            int checkPermission = ContextCompat.checkSelfPermission(requireContext(), permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                hasAllPermission = false;  // 只要有一个没有被授权，则把标志位置为false
                break;
            }
        }
        return hasAllPermission;
    }

     /**
      * Kept as fields so the positive-button listener reads permissionNotice when it is clicked,
      * not when the dialog is built.
      */
     String permissionMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
     String permissionNotice = "相机权限说明\n开启后才能进行拍摄";
    public void requestPermission(int type) {
        // Reset on every call so that storage text from an earlier call with type 2 does not carry
        // over into a camera request.
        permissionMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
        permissionNotice = "相机权限说明\n开启后才能进行拍摄";
        // Only 2 switches to the storage wording. Any other value keeps the camera wording.
        if (type == 2) {
            permissionMessage = "此功能需要存储权限是否同意(权限用于文件扫描功能)";
            permissionNotice = "存储权限说明\n本应用获取图片上传权限用于文件扫描";
        }
        AlertDialog permissionDialog = new AlertDialog.Builder(mContext)
                .setIcon(R.mipmap.icon_logo_bg)
                .setTitle("提示")
                .setMessage(permissionMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().showTopDialog(permissionNotice, mContext);
                        // 进行授权申请
                        String[] permissionArray = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};  // 声明要申请的权限
                        // The request always asks for both permissions, whichever wording was
                        // shown. Code 200 must match the check in onRequestPermissionsResult.
                        requestPermissions(permissionArray, 200);  // 200为权限请求的标识号
                    }  // setPositiveButton点击方法截止
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling ends the flow without asking the system for any permission.
                        TopDialogUtil.getInstance().dimissTopDialog();
                    }  // setNegativeButton点击方法截止
                }).create();  //创建并返回AlertDialog对象
        // The notice goes up together with the AlertDialog and is shown again after the user
        // confirms. It is taken down on cancel, or at the end of onRequestPermissionsResult.
        TopDialogUtil.getInstance().showTopDialog(permissionNotice, mContext);
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with any other request code skip the loop and only take down the notice.
        if (requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                // Acts on the first denied entry. With results [GRANTED, DENIED], index 1 shows
                // the toast and opens the app's settings page.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(requireContext(), "请在设置中打开摄像头和存储权限", Toast.LENGTH_SHORT).show();
                    // 跳转到应用设置界面
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", PackageUtils.getPackageName(requireContext()), null);
                    intent.setData(uri);
                    // Reuses 200 as the activity request code. onActivityResult only reacts to the
                    // picker's code.
                    startActivityForResult(intent, 200);
                    // Returning here skips the dismissal below, so the top notice stays up while
                    // the settings page is open.
                    return;
                }
            }
        }
        TopDialogUtil.getInstance().dimissTopDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAdUtil != null) {
            // The same release call runs in onDestroyView as well.
            nativeAdUtil.destroyAd();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or any other request, is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection opens nothing.
            if (selectList.size() > 0) {
                List<String> pathList = new ArrayList<>();
                for (LocalMedia media : selectList
                ) {
                    // Paths are added in the order the picker returned them, one per selected
                    // image.
                    pathList.add(media.getPath());
                }
                ImageData imageData = new ImageData();
                imageData.setPathList(pathList);
                Bundle bundle = new Bundle();
                // The receiving screen reads the ImageData under the key "data", so the key and
                // the Serializable type must stay in step with it.
                bundle.putSerializable("data", imageData);
                toClass(IntelligentImageCutoutActivity.class, bundle);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nativeAdUtil != null) {
            nativeAdUtil.destroyAd();
        }
    }

    @Override
    protected int setLayout() {
        // Supplies the layout that holds native_ad_view and the iv_home_1 to iv_home_12 tiles
        // looked up in initView and initClick.
        return R.layout.fragment_main1;
    }
}

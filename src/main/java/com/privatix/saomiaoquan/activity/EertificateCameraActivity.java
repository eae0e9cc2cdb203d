/*
 * Camera screen built on CameraActivity that gets one image, either by taking a photo or by
 * picking from the gallery, and passes it to CertificateResultActivity inside an ImageData under
 * "data". An interstitial ad is loaded in setData and shown as soon as it loads. The permission
 * button shows an explanation dialog plus a top notice and, on confirm, requests storage and
 * camera permissions with request code 200. The switch button flips switchCamera between 0 and 1
 * and restarts the camera. The paths field is replaced after each handoff, so each result screen
 * gets a list of its own.
 */
package com.privatix.saomiaoquan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.anythink.core.api.AdError;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.dialog.TopDialogUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.camera.CameraActivity;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;

import java.util.ArrayList;
import java.util.List;

public class EertificateCameraActivity extends CameraActivity {

	private List<String> paths;

	@Override
	protected int setLayout() {
		return com.privatix.saomiaoquan.R.layout.activity_eertificate_camera;
	}

	@Override
	protected void setView() {
		setBack(R.mipmap.img_back_white_bg);
		setTitleBg(Color.BLACK);
		previewView=fvbi(com.privatix.saomiaoquan.R.id.preview_view);
		rlContent=fvbi(com.privatix.saomiaoquan.R.id.rl_container);
		llPermission=fvbi(com.privatix.saomiaoquan.R.id.ll_permission);
		btnPermission=fvbi(com.privatix.saomiaoquan.R.id.btn_permission);
	}

	@Override
	protected void setData() {
		// Holds the photo for the next result screen; toResult starts a new list after each.
		paths=new ArrayList<>();
		// The ad is shown only once it has loaded; a failed load and the close event are ignored,
		// so the camera screen stays usable either way.
		InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
			@Override
			public void adLoaded() {
				InterstitialAdUtil.getInstance().showAd();
			}

			@Override
			public void adLoadFail(AdError adError) {

			}

			@Override
			public void adClose() {

			}
		});
	}

	@Override
	protected void setClick() {

		fvbi(com.privatix.saomiaoquan.R.id.ll_take_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				takePhoto(new SaveImageToSdcardListener() {
					@Override
					public void saveListener(boolean isSuccess, String path) {
						// Only a successful save moves on; on failure, paths stays unchanged and
						// nothing is shown.
						if(isSuccess){
							paths.add(path);
							toResult();
						}
					}
				});
			}
		});

		btnPermission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog alertDialog=new AlertDialog.Builder(mContext)
						.setIcon(R.mipmap.app_icon)
						.setTitle("提示")
						.setMessage("此功能需要拍照权限是否同意(权限用于拍照扫描)")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								// The top notice is shown when the dialog opens and again here;
								// only the cancel branch dismisses it.
								TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄",mContext);
								String[] permission=new String[]{
										Manifest.permission.WRITE_EXTERNAL_STORAGE,
										Manifest.permission.CAMERA
								};
								ActivityCompat.requestPermissions(EertificateCameraActivity.this,permission,200);
							}
						})
						.setNegativeButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								dialogInterface.dismiss();
								TopDialogUtil.getInstance().dimissTopDialog();
							}
						})
						.create();
				TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄",mContext);
				alertDialog.show();
			}
		});

		fvbi(com.privatix.saomiaoquan.R.id.img_check_photo).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without permission the gallery is not opened: it calls requestPermission(2) and
				// returns, so the user has to tap again.
				if(!checkPermission()) {
					requestPermission(2);
					return;
				}
				// The gallery runs in single-selection mode with at most one image and no camera
				// tile, and the pick comes back in onActivityResult under CHOOSE_REQUEST.
				PictureSelector.create(EertificateCameraActivity.this)
						.openGallery(PictureMimeType.ofImage())
						.maxSelectNum(1)
						.imageSpanCount(3)
						.selectionMode(PictureConfig.SINGLE)
						.glideOverride(160, 160)
						.previewImage(true)
						.isCamera(false)
						.forResult(PictureConfig.CHOOSE_REQUEST);
			}
		});

		fvbi(com.privatix.saomiaoquan.R.id.ll_switch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A toggle: 0 becomes 1, and any other value becomes 0.
				if(switchCamera==0){
					switchCamera=1;
				}else {
					switchCamera=0;
				}
				// The camera is torn down and resumed so the preview rebuilds with the new
				// switchCamera value.
				cameraDestroy();
				resumeCamera();
			}
		});
	}

	/**
	 * Wraps the current list in an ImageData and opens the result screen, then replaces the field
	 * so the next photo starts a new list instead of adding to the one just passed.
	 */
	private void toResult(){
		Bundle bundle=new Bundle();
		ImageData imageData=new ImageData();
		imageData.setPathList(paths);
		bundle.putSerializable("data",imageData);
		toClass(CertificateResultActivity.class,bundle);
		paths=new ArrayList<>();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode== PictureConfig.CHOOSE_REQUEST&&resultCode==RESULT_OK){
			List<LocalMedia> localMediaList= PictureSelector.obtainMultipleResult(data);
			// toResult runs inside the loop, so each selected item opens its own result screen
			// with a one-entry list; with maxSelectNum(1) that comes to a single screen.
			if(localMediaList.size()>0){
					for (LocalMedia localMedia : localMediaList) {
						String path=localMedia.getPath();
						paths.add(path);
						toResult();
					}


			}
		}
	}

	/**
	 * 广告位名称
	 */
	@Override
	protected String getPlacementName() {
		return "热启动开屏1";
	}
}

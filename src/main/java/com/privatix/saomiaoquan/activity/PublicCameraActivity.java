/*
 * Collects images for one scan, from the camera or the gallery, and hands them to SaveCardActivity
 * as an ImageData path list. Captured and picked paths go into one shared paths list, and each
 * addition refreshes the counter badge and the last-photo thumbnail. The type value chooses the
 * flow. For 0 and 5 the card template changes after the first image and the screen forwards by
 * itself at two images. Other handled types reveal the next button and forward when it is tapped.
 * setData sets type to 6, which takes the next-button flow.
 */
package com.privatix.saomiaoquan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.ImageLoaderManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.camera.CameraActivity;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;

import java.util.ArrayList;
import java.util.List;

public class PublicCameraActivity extends CameraActivity {

    private ImageView imgMB;
    private TextView tvSize;
    private TextView tvNext;
    private ImageView imgLastPhoto;
    /**
     * Paths of saved captures and picked images, in the order they were added; its size drives the
     * counter, the two-image forward and the gallery pick limit.
     */
    private List<String> paths;

    /**
     * Scan kind read by every click and result handler; 0 and 5 are the two-image card flows, and
     * 1 to 4 and 6 go through the next button.
     */
    protected int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_public_camera;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected void setView() {
        setBack();
        setTitleBg(Color.BLACK);
        // Assigns fields declared in the base camera class alongside this screen's own views.
        previewView = fvbi(R.id.preview_view);
        rlContent = fvbi(R.id.rl_container);
        imgMB = fvbi(R.id.img_id_card);
        tvSize = fvbi(R.id.tv_size);
        tvNext = fvbi(R.id.tv_next);
        imgLastPhoto = fvbi(R.id.img_paper_erasure);
        llPermission = fvbi(R.id.ll_permission);
        btnPermission = fvbi(R.id.btn_permission);
    }

    @Override
    protected void setData() {
        paths = new ArrayList<>();
        // Type 6 uses the next-button flow rather than the automatic forward at two images.
        type = 6;
    }

    @Override
    protected void setClick() {
        fvbi(R.id.ll_check_photo).setOnClickListener(v -> {
            // Without permission the picker is not opened; requestPermission is called instead.
            if (!checkPermission()) {
                requestPermission(2);
            } else {
                if (type != 0 && type != 5) {
                    // Non-card types may pick up to nine images at a time.
                    PictureSelector.create(PublicCameraActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(9)
                            .imageSpanCount(3)
                            .selectionMode(100)
                            .glideOverride(160, 160)
                            .previewImage(true)
                            .isCamera(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                } else {
                    // Card types cap the pick at the images still missing: with one photo already
                    // taken, 2 - 1 = 1 more may be chosen.
                    PictureSelector.create(PublicCameraActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(2 - paths.size())
                            .imageSpanCount(3)
                            .selectionMode(100)
                            .glideOverride(160, 160)
                            .previewImage(true)
                            .isCamera(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }


        });

        fvbi(R.id.tv_next).setOnClickListener(v -> {
            // Types 0 and 5 forward on their own after the second image, so the button does
            // nothing for them; values not listed, such as 7, also do nothing.
            switch (type) {
                case 0:
                case 5:
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                    toSaveCardActivity();
                    break;
                default:
                    break;
            }

        });

        fvbi(R.id.ll_take_photo).setOnClickListener(v -> takePhoto(new SaveImageToSdcardListener() {
            @Override
            public void saveListener(boolean isSave, String imgPath) {
                // A failed save is not added to paths or shown, so the counter and the forwarding
                // checks only count saved images.
                if (isSave) {
                    paths.add(imgPath);
                    ImageLoaderManager.loadRoundImage(mContext, imgPath, imgLastPhoto, 15);
                }
                // The counter text is refreshed on every callback but only made visible once at
                // least one image is saved.
                tvSize.setText(paths.size() + "");
                if (paths.size() > 0) {
                    tvSize.setVisibility(View.VISIBLE);
                }

                // Card flow example: the front capture brings size to 1 and swaps the overlay to
                // the second-side template, then the back capture brings size to 2 and forwards at
                // once.
                switch (type) {
                    case 0:
                        if (paths.size() == 1) {
                            imgMB.setImageResource(R.mipmap.id_card_2_bg);
                        }
                        if (paths.size() == 2) {
                            toSaveCardActivity();
                        }
                        break;
                    case 5:
                        if (paths.size() == 1) {
                            imgMB.setImageResource(R.mipmap.id_card_8_bg);
                        }
                        if (paths.size() == 2) {
                            toSaveCardActivity();
                        }
                        break;
                    default:
                        if (paths.size() > 0) {
                            tvNext.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        }));
        // The top banner is shown before the alert opens. Cancel dismisses the banner. Confirm
        // shows it again and requests storage and camera under request code 200.
        btnPermission.setOnClickListener(v -> {
            AlertDialog alertDialog1 = new AlertDialog.Builder(mContext)
                    .setIcon(R.mipmap.heart)
                    .setTitle("提示")
                    .setMessage("此功能需要拍照权限是否同意(权限用于拍照扫描)")
                    .setPositiveButton("确定", (dialog, which) -> {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄", mContext);
                        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(PublicCameraActivity.this, permission, 200);
                    })
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                        TopDialogUtil.getInstance().dimissTopDialog();
                    })
                    .create();
            TopDialogUtil.getInstance().showTopDialog("相机权限说明\n开启后才能进行拍摄", mContext);
            alertDialog1.show();
        });
    }

    /**
     * Bundles the current paths and type, then finishes this screen so that back navigation skips
     * the capture step.
     */
    private void toSaveCardActivity() {
        ImageData data = new ImageData();
        data.setPathList(paths);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("data", data);
        toClass(SaveCardActivity.class, bundle);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results that came back OK are handled; an empty selection leaves paths and
        // views unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    for (LocalMedia media : selectList) {
                        String path = media.getPath();
                        paths.add(path);
                    }
                    tvSize.setText(paths.size() + "");
                    if (paths.size() > 0) {
                        tvSize.setVisibility(View.VISIBLE);
                    }
                    // The thumbnail shows the newest entry in paths, which is the last picked
                    // image.
                    ImageLoaderManager.loadRoundImage(mContext, paths.get(paths.size() - 1), imgLastPhoto, 15);
                    switch (type) {
                        case 0:
                        case 5:
                            // Because card picks were capped at 2 - size, a card pick normally
                            // brings size to exactly 2 and triggers the forward.
                            if (paths.size() == 2) {
                                toSaveCardActivity();
                            }
                            break;
                        default:
                            if (paths.size() > 0) {
                                tvNext.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        }
    }
}

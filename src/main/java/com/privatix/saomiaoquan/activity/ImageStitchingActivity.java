/*
 * Builds a collage from two to four gallery pictures and saves it as a PNG. Picked paths
 * accumulate in paths. Each new pick or template click clears llContent and imageViewList.
 * initImageView then inflates the layout chosen by picture count and template position, collects
 * its ImageViews in order, and loads path i into view i. The next button draws the current
 * viewContent into a bitmap, writes it under the Downloads/photo folder of the app's external
 * files directory, and opens SaveCardActivity with the saved path. Both picker entry points first
 * check storage and camera permission, and setData also loads an interstitial ad that is shown as
 * soon as it loads.
 */
package com.privatix.saomiaoquan.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.AdError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.TopDialogUtil;
import com.calbevik.common.util.ImageLoaderManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.adapter.StitchAdapter;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.model.StitchData;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;
import com.privatix.saomiaoquan.util.ImageSaveUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片拼接界面
 */
public class ImageStitchingActivity extends BaseActivity {

    private ImageView imgAddPhoto;
    /**
     * Horizontal row of layout templates, filled through StitchAdapter in initStitchAdapter and
     * onActivityResult.
     */
    private RecyclerView rvList2;
    /**
     * Holds at most one inflated collage, because every rebuild calls removeAllViews before the
     * new layout is added.
     */
    private LinearLayout llContent;
    /**
     * Created in initStitchAdapter; the position of a clicked item is the layout variant passed to
     * initImageView.
     */
    private StitchAdapter stitchAdapter;
    // 图片路径
    private List<String> paths;
    /**
     * ImageViews of the current collage in layout order; index i receives paths.get(i), so the
     * list is cleared whenever the collage is rebuilt.
     */
    private List<ImageView> imageViewList;
    // 最多选择个数
    private int maxSize = 4;

    /**
     * Overwritten by each addViewsN call so they point into the latest collage; initImageView
     * reads imageViewList, not these fields.
     */
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    /**
     * Root of the inflated collage; it stays null until the first layout is built, which the next
     * button checks before drawing.
     */
    private View viewContent;

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_image_stitching;
    }

    @Override
    protected void setView() {
        // rvList2 must be looked up here because setData hands it to initStitchAdapter.
        setBack();
        rvList2 = fvbi(R.id.rv_list_2);
        llContent = fvbi(R.id.ll_content);
        imgAddPhoto = fvbi(R.id.img_add_photo);
    }

    //检测权限
    protected boolean checkPermission() {
        // Both permissions must be granted; the loop returns false at the first one that is not,
        // so granted storage with denied camera still fails.
        String[] permissions =
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};
        for (int i = 0; i < 2; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared with the dialog callbacks below; requestPermission resets both to the camera wording
     * on every call before choosing.
     */
    String permissionMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
    String permissionDetail = "相机权限说明\n开启后才能进行拍摄";

    /**
     * Type 2 selects the storage wording and any other value keeps the camera wording. Whatever
     * the type, the same two permissions are requested under code 200, which
     * onRequestPermissionsResult matches.
     */
    public void requestPermission(int type) {
        permissionMessage = "此功能需要拍照权限是否同意(权限用于拍照扫描)";
        permissionDetail = "相机权限说明\n开启后才能进行拍摄";

        if (type == 2) {
            permissionMessage = "此功能需要存储权限是否同意(权限用于文件扫描功能)";
            permissionDetail = "存储权限说明\n本应用获取图片上传权限用于文件扫描";
        }
        AlertDialog mAlertDialog = new AlertDialog.Builder(mContext)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("提示")
                .setMessage(permissionMessage)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Shows the explanation banner again, then asks the system for both
                        // permissions under code 200.
                        TopDialogUtil.getInstance().showTopDialog(permissionDetail, mContext);
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};
                        ActivityCompat
                                .requestPermissions(ImageStitchingActivity.this, permissions, 200);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancelling closes both the dialog and the banner without requesting
                        // anything.
                        TopDialogUtil.getInstance().dimissTopDialog();
                    }
                }).create();
        // Top banner shown alongside the dialog; it is dismissed on cancel or in onRequestPermissionsResult.
        TopDialogUtil.getInstance().showTopDialog(permissionDetail, mContext);
        mAlertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 200 is handled. At the first denied permission the user gets a toast and the
        // app's system settings page, and the method returns before the banner is dismissed. When
        // every result is granted, or for any other code, the banner is dismissed and nothing else
        // happens; the picker is not opened from here, so the user taps the add button again.
        if (requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(
                            ImageStitchingActivity.this
                            , "请在设置中打开摄像头和存储权限", Toast.LENGTH_SHORT)
                            .show();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", ImageStitchingActivity.this.getPackageName(), null);
                    intent.setData(uri);
                    // Code 200 is reused for the settings screen; onActivityResult here only acts
                    // on PictureConfig.CHOOSE_REQUEST, so returning from settings changes nothing.
                    startActivityForResult(intent, 200);
                    return;
                }
            }
        }
        TopDialogUtil.getInstance().dimissTopDialog();
    }

    @Override
    protected void setData() {
        // Fresh lists on each run. The adapter is set up before the permission check, so the
        // template row exists even when the picker is not opened.
        paths = new ArrayList<>();
        imageViewList = new ArrayList<>();
        initStitchAdapter();
        // Without permission the method stops after asking, so on this path neither the gallery
        // nor the interstitial ad is opened.
        if (!checkPermission()) {
            requestPermission(2);
            return;
        }
        // With paths just emptied, the limit maxSize - paths.size() is 4. The camera entry is off,
        // and results return to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSize - paths.size())
                .imageSpanCount(3)
                .selectionMode(100)
                .glideOverride(160, 160)
                .previewImage(true)
                .isCamera(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        // 加载插屏广告
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                // The ad is shown as soon as it finishes loading; close and load failure need no
                // handling here.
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

    @Override
    protected void setClick() {
        // Lets the user add pictures later. The limit shrinks with what is already held: with 3
        // paths, only 1 more can be chosen.
        imgAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPermission()) {
                    requestPermission(2);
                } else {
                    PictureSelector.create(ImageStitchingActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxSize - paths.size())
                            .imageSpanCount(3)
                            .selectionMode(100)
                            .glideOverride(160, 160)
                            .previewImage(true)
                            .isCamera(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
            }
        });

        fvbi(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 尚未选择图片时没有可保存的内容
                if (viewContent == null) {
                    return;
                }
                // createBitmap needs a width and height above zero, so the collage must already be
                // laid out; the view then draws itself into the ARGB_8888 bitmap at its on-screen
                // size.
                Bitmap contentBitmap = Bitmap.createBitmap(viewContent.getWidth(),
                        viewContent.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(contentBitmap);
                viewContent.draw(canvas);

                // The millisecond timestamp gives each save its own file name under
                // Downloads/photo in the app's external files directory.
                String filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo/"+System.currentTimeMillis() + ".png";

                ImageSaveUtil.saveBitmapToExternalStorage(contentBitmap
                        , filePath, new SaveImageToSdcardListener() {
                            @Override
                            public void saveListener(boolean isSave, String path) {
                                // Only a successful save moves on: the single saved path is
                                // wrapped in ImageData and passed to SaveCardActivity under
                                // "data", together with type 7.
                                if (isSave) {
                                    ImageData data = new ImageData();
                                    List<String> pathList = new ArrayList<>();
                                    pathList.add(path);
                                    data.setPathList(pathList);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 7);
                                    bundle.putSerializable("data", data);
                                    ImageStitchingActivity.this.toClass(SaveCardActivity.class, bundle);
                                }
                            }
                        });
            }
        });
    }

    /**
     * Starts the horizontal template row with an empty list; the entries are filled later by
     * initData2, initData3 or initData4 in onActivityResult.
     */
    private void initStitchAdapter() {
        stitchAdapter = new StitchAdapter(new ArrayList<>());
        rvList2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvList2.setAdapter(stitchAdapter);
        stitchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Exactly one template ends up checked: all flags are cleared, the clicked one is
                // set, and the row is redrawn.
                for (StitchData data : stitchAdapter.getData()) {
                    data.setCheck(false);
                }
                stitchAdapter.getData().get(position).setCheck(true);
                stitchAdapter.notifyDataSetChanged();

                // The old collage and its view list are dropped before the new one is built, so
                // indexes in imageViewList line up with paths again.
                llContent.removeAllViews();
                imageViewList.clear();
                initImageView(position);
            }
        });
    }

    private void initImageView(int position) {
        // Type is 2 for fewer than three paths, 3 for exactly three, and 4 for four or more. The
        // key type * 10 + position picks the layout: with 3 paths and position 2 the key is 32,
        // giving three_images_3_layout. Two-image keys run 20–21, three-image keys 30–35, and
        // four-image keys 40–45.
        int type = paths.size() < 3 ? 2 : (paths.size() >= 4 ? 4 : 3);
        switch (type * 10 + position) {
            case 20:
                viewContent = LayoutInflater.from(this).inflate(R.layout.two_images_1_layout, null, false);
                addViews2(viewContent);
                break;
            case 21:
                viewContent = LayoutInflater.from(this).inflate(R.layout.two_images_2_layout, null, false);
                addViews2(viewContent);
                break;
            case 30:
                viewContent = LayoutInflater.from(this).inflate(R.layout.three_images_1_layout, null, false);
                addViews3(this.viewContent);
                break;
            case 31:
                viewContent = LayoutInflater.from(this).inflate(R.layout.three_images_2_layout, null, false);
                addViews3(this.viewContent);
                break;
            case 32:
                viewContent = LayoutInflater.from(this).inflate(R.layout.three_images_3_layout, null, false);
                addViews3(this.viewContent);
                break;
            case 33:
                viewContent = LayoutInflater.from(this).inflate(R.layout.three_images_4_layout, null, false);
                addViews3(this.viewContent);
                break;
            case 34:
                viewContent = LayoutInflater.from(this).inflate(R.layout.three_images_5_layout, null, false);
                addViews3(this.viewContent);
                break;
            case 35:
                viewContent = LayoutInflater.from(this).inflate(R.layout.three_images_6_layout, null, false);
                addViews3(this.viewContent);
                break;
            case 40:
                viewContent = LayoutInflater.from(this).inflate(R.layout.four_images_1_layout, null, false);
                addViews4(this.viewContent);
                break;
            case 41:
                viewContent = LayoutInflater.from(this).inflate(R.layout.four_images_2_layout, null, false);
                addViews4(this.viewContent);
                break;
            case 42:
                viewContent = LayoutInflater.from(this).inflate(R.layout.four_images_3_layout, null, false);
                addViews4(this.viewContent);
                break;
            case 43:
                viewContent = LayoutInflater.from(this).inflate(R.layout.four_images_4_layout, null, false);
                addViews4(this.viewContent);
                break;
            case 44:
                viewContent = LayoutInflater.from(this).inflate(R.layout.four_images_5_layout, null, false);
                addViews4(this.viewContent);
                break;
            case 45:
                viewContent = LayoutInflater.from(this).inflate(R.layout.four_images_6_layout, null, false);
                addViews4(this.viewContent);
                break;
        }
        // Path i goes into the i-th view collected by addViewsN, so the order of the picks is the
        // order of the slots in the layout.
        for (int i = 0; i < paths.size(); i++) {
            ImageLoaderManager.loadImage(mContext, paths.get(i), imageViewList.get(i));
        }
    }

    /**
     * Adds the collage to llContent at wrap_content size and appends img_1 and img_2 in that
     * order; that order is what ties each view to its path index.
     */
    private void addViews2(View viewContent) {
        llContent.addView(viewContent);
        viewContent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        img1 = viewContent.findViewById(R.id.img_1);
        img2 = viewContent.findViewById(R.id.img_2);

        imageViewList.add(img1);
        imageViewList.add(img2);
    }

    /**
     * Three-slot variant: img_1 to img_3 are appended in order.
     */
    private void addViews3(View viewContent) {
        llContent.addView(viewContent);
        viewContent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        img1 = viewContent.findViewById(R.id.img_1);
        img2 = viewContent.findViewById(R.id.img_2);
        img3 = viewContent.findViewById(R.id.img_3);

        imageViewList.add(img1);
        imageViewList.add(img2);
        imageViewList.add(img3);
    }

    /**
     * Four-slot variant: img_1 to img_4 are appended in order.
     */
    private void addViews4(View viewContent) {
        llContent.addView(viewContent);
        viewContent.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        img1 = viewContent.findViewById(R.id.img_1);
        img2 = viewContent.findViewById(R.id.img_2);
        img3 = viewContent.findViewById(R.id.img_3);
        img4 = viewContent.findViewById(R.id.img_4);

        imageViewList.add(img1);
        imageViewList.add(img2);
        imageViewList.add(img3);
        imageViewList.add(img4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves everything unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // New picks are appended to the earlier ones, so the collage grows over several visits
            // to the picker.
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia.size() > 0) {
                for (int i = 0; i < localMedia.size(); i++) {
                    paths.add(localMedia.get(i).getPath());
                }
            }

            // The old collage is removed. The template set then follows the new count: under 3
            // paths uses initData2, exactly 3 uses initData3, and more uses initData4, the same
            // split initImageView makes. The collage is rebuilt at position 0.
            llContent.removeAllViews();
            imageViewList.clear();

            if (paths.size() < 3) {
                stitchAdapter.initData2();
            } else if (paths.size() < 4) {
                stitchAdapter.initData3();
            } else {
                stitchAdapter.initData4();
            }
            initImageView(0);
        }
    }
}

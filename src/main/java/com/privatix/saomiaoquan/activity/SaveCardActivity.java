/*
 * Shows the gathered images and opens a crop screen straight away. It then writes the result as
 * separate files, as gallery images, as one merged card sheet, or as a PDF built by the server.
 * imageData and type are inherited fields read after initSaveData. initSwitch lays out the preview
 * again whenever the crop screen returns new data under request code 10001. Card types 0 and 5 are
 * merged into one bitmap. Types 1 to 4, 6 and 7 are saved one file per path, with shared counters
 * deciding when all callbacks are in. File and gallery saves, and a finished PDF download, end by
 * opening MainActivity and finishing.
 */
package com.privatix.saomiaoquan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.dialog.DownloadDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.DownloadListener;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.myinterface.SaveImageListener;
import com.privatix.saomiaoquan.myinterface.SaveImageToSdcardListener;
import com.privatix.saomiaoquan.save.SaveActivity;
import com.privatix.saomiaoquan.util.FileManager;
import com.privatix.saomiaoquan.util.ImageSaveUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SaveCardActivity extends SaveActivity {

    private TextView tvSize;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private FrameLayout flBanner;
    /**
     * Created in setData and released in onDestroy.
     */
    private BannerAdUtil bannerAdUtil;

    @Override
    protected int setLayout() {
        return R.layout.activity_save_card;
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected void setView() {
        img1 = fvbi(R.id.img_1);
        img2 = fvbi(R.id.img_2);
        img3 = fvbi(R.id.img_3);
        tvSize = fvbi(R.id.tv_size);
        tvFloder = fvbi(R.id.tv_folder);
        tvFileName = fvbi(R.id.tv_file_name);
        rvList = fvbi(R.id.rv_list);
        flBanner = fvbi(R.id.fl_banner);
    }

    @Override
    protected void setData() {
        // imageData may be null here, so the preview is only laid out when data is present.
        initSaveData();
        if (imageData != null) {
            initSwitch();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBack", true);
        bundle.putSerializable("data", imageData);

        // The crop screen opens immediately with the current data; its result comes back to
        // onActivityResult under the same code 10001.
        toClass(CropImageActivity.class, bundle, 10001);
        bannerAdUtil = new BannerAdUtil();
        bannerAdUtil.initAd(mContext, CApplication.getInstance().getPlacementId("Banner"), flBanner);
    }

    @Override
    protected void setClick() {
        img1.setOnClickListener(v -> {
        });
        img2.setOnClickListener(v -> {
        });
        initSaveClickListener();
        fvbi(R.id.btn_save).setOnClickListener(v -> {
            saveImage();
        });
    }

    /**
     * Card types hide the counter and the single preview and show the first two paths side by
     * side; this reads indices 0 and 1, so the list must hold at least two paths. The other
     * handled types hide both card views and show the first path plus a count of all paths.
     */
    private void initSwitch() {
        switch (type) {
            case 0:
            case 5:
                tvSize.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                ImageLoaderManager.loadRoundImage(mContext, imageData.getPathList().get(0), img1, 15);
                ImageLoaderManager.loadRoundImage(mContext, imageData.getPathList().get(1), img2, 15);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                img1.setVisibility(View.GONE);
                tvSize.setText(imageData.getPathList().size() + "");
                img2.setVisibility(View.GONE);
                ImageLoaderManager.loadImage(mContext, imageData.getPathList().get(0), img3);
                break;
            default:
                break;
        }
    }

    /**
     * Uploads each image under the form field files. When the server answers with code 200, its
     * message is taken as a URL and downloaded into filePath under the chosen file name.
     */
    @Override
    protected void savePDF() {
        showDialog("提示", "转换中...");
        PostFormBuilder post = OkHttpUtils.post();
        List<File> files = new ArrayList<>();
        List<String> pathList = imageData.getPathList();
        for (String path : pathList) {
            files.add(new File(path));
        }
        // Every file is checked before any is added, so one missing image aborts the whole upload
        // with a toast and closes the progress dialog.
        for (File file : files) {
            if (!file.exists()) {
                ToastUtil.showShortToast("照片不存在");
                dissmiss();
                return;
            }
        }
        try {
            for (File file : files) {
                // Each file name is URL-encoded as UTF-8 before being sent as that part's file
                // name.
                post.addFile("files", URLEncoder.encode(file.getName(), "UTF-8"), file);
            }
        } catch (UnsupportedEncodingException e) {
            ToastUtil.showShortToast("添加图片错误");
            dissmiss();
        }
        post
                .url("https://ocr-service.example/yg-api/baidu/ocr/picture/woedToPdf")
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
                        // Only code 200 counts as success; any other code shows the server's
                        // message as a toast and stays on this screen.
                        if (response.getCode() == 200) {
                            String url = response.getMessage();
                            DownloadDialog dialog = new DownloadDialog(activity, url, filePath, tvFileName.getText().toString(), new DownloadListener() {
                                @Override
                                public void downloadSuccess(String path) {
                                    ToastUtil.showShortToast("保存成功");
                                    toClass(MainActivity.class);
                                    finish();
                                }

                                @Override
                                public void downlaodFail() {
                                    ToastUtil.showShortToast("保存失败");
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }
                });

    }

    /**
     * Batch save state: times numbers the output files from 1, while successSize and defaultSize
     * count the callbacks that reported success or failure.
     */
    int times = 1;
    private int successSize;
    private int defaultSize;

    @Override
    protected void saveImage() {
        switch (type) {
            case 0:
            case 5:
                createIdCardImage(1);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                // Counters are reset before each batch so that a repeated save starts counting
                // from zero.
                times = 1;
                successSize = 0;
                defaultSize = 0;
                for (String path : imageData.getPathList()) {
                    // The target name is built before the call, so the files become name_1.jpg,
                    // name_2.jpg and so on in list order, whatever order the callbacks arrive in.
                    FileManager.moveFile(path, filePath + "/" + tvFileName.getText().toString() + "_" + times + ".jpg", new SaveImageListener() {
                        @Override
                        public void saveListener(boolean isSuccess) {
                            if (isSuccess) {
                                successSize++;
                            } else {
                                defaultSize++;
                            }
                            // Completion waits for one callback per path. With three paths, two
                            // successes and one failure give 2 + 1 = 3, and since 2 is not 3 the
                            // failure toast is shown. Both outcomes then leave for MainActivity.
                            if (successSize + defaultSize == imageData.getPathList().size()) {
                                if (successSize == imageData.getPathList().size()) {
                                    ToastUtil.showShortToast("保存成功");
                                    toClass(MainActivity.class);
                                    finish();
                                } else {
                                    ToastUtil.showShortToast("保存失败");
                                    toClass(MainActivity.class);
                                    finish();
                                }
                            }
                        }
                    });
                    times++;
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void saveToGallery() {
        switch (type) {
            case 0:
            case 5:
                createIdCardImage(2);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                successSize = 0;
                defaultSize = 0;
                times = 1;
                for (String path : imageData.getPathList()) {
                    ImageSaveUtil.removeToGallery(mContext, path, tvFileName.getText().toString() + "_" + times + ".png", new SaveImageToSdcardListener() {
                        @Override
                        public void saveListener(boolean isSuccess, String imgPath) {
                            if (isSuccess) {
                                successSize++;
                            } else {
                                defaultSize++;
                            }

                            if (successSize + defaultSize == imageData.getPathList().size()) {
                                if (successSize == imageData.getPathList().size()) {
                                    ToastUtil.showShortToast("保存成功");
                                    toClass(MainActivity.class);
                                    finish();
                                } else {
                                    ToastUtil.showShortToast("保存失败");
                                    toClass(MainActivity.class);
                                    finish();
                                }
                            }
                        }
                    });
                    times++;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws the first two paths onto a white 1000 by 1500 sheet, each scaled to 630 by 400 without
     * keeping aspect ratio. The first image spans x 200 to 830 and y 175 to 575, and the second
     * spans y 750 to 1150, leaving a 175 pixel gap. The parameter shadows the type field: 1 writes
     * to external storage and any other value goes to the gallery, both under filePath/name.jpg.
     */
    private void createIdCardImage(int type) {
        Bitmap bitmap = Bitmap.createBitmap(1000, 1500, Bitmap.Config.ARGB_8888);
        Bitmap bit1;
        Bitmap bit2;
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);

        bit1 = BitmapFactory.decodeFile(imageData.getPathList().get(0));
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bit1, 630, 400, false);
        canvas.drawBitmap(scaledBitmap, 200, 175, null);
        bit2 = BitmapFactory.decodeFile(imageData.getPathList().get(1));
        Bitmap scaledBitmap1 = Bitmap.createScaledBitmap(bit2, 630, 400, false);
        canvas.drawBitmap(scaledBitmap1, 200, 750, null);

        if (type == 1) {
            ImageSaveUtil.saveBitmapToExternalStorage(bitmap, filePath + "/" + tvFileName.getText().toString() + ".jpg");
        } else {
            ImageSaveUtil.saveToGallery(mContext, bitmap, filePath + "/" + tvFileName.getText().toString() + ".jpg");
        }
        toClass(MainActivity.class);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the crop screen replaces imageData and redraws the preview; any
        // other result keeps the data passed in earlier.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                imageData = (ImageData) data.getSerializableExtra("data");
                if (imageData != null) {
                    initSwitch();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerAdUtil is created in setData, so setData must have run before this call.
        bannerAdUtil.destroyAd();
    }
}

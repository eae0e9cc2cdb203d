/*
 * Saves one scanned image, building on SaveActivity, which supplies the shared fields (tvFloder,
 * tvFileName, rvList, path, filePath, imageData) and the initSaveData and initSaveClickListener
 * hooks. Only the first path in imageData is shown and used. There are three ways to save it. The
 * image can be moved into filePath under the chosen name plus ".png". It can be uploaded for PDF
 * conversion, after which the returned document is downloaded. Or it can be handed to
 * ImageSaveUtil for the gallery. Each successful route opens MainActivity and finishes this
 * screen.
 */
package com.privatix.saomiaoquan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

/**
 * des:保存--图片
 */
public class SavePhotoActivity extends SaveActivity{

    private ImageView img1;
    private FrameLayout flBanner;
    private BannerAdUtil bannerAdUtil;

    @Override
    protected int setLayout() {
        return R.layout.activity_save_photo;
    }

    @Override
    protected void setView() {
        tvFloder = fvbi(R.id.tv_folder);
        tvFileName = fvbi(R.id.tv_file_name);
        rvList = fvbi(R.id.rv_list);
        img1 = fvbi(R.id.img_1);
        flBanner = fvbi(R.id.fl_banner);
    }

    @Override
    protected void setData() {
        //初始化保存页面数据
        initSaveData();

        // Only the first image is used; an empty path list would throw IndexOutOfBoundsException
        // here.
        path = imageData.getPathList().get(0);
        ImageLoaderManager.loadImage(mContext,path,img1);

        bannerAdUtil = new BannerAdUtil();
        bannerAdUtil.initAd(mContext, CApplication.getInstance().getPlacementId("Banner"), flBanner);
    }

    @Override
    protected void setClick() {
        //初始化保存页面点击监听
        initSaveClickListener();

        fvbi(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//保存返回首页

                // For example, filePath "/d/Download" with the name "scan" gives
                // "/d/Download/scan.png"; the boolean from moveFile picks the toast and decides
                // whether the screen closes.
                if (FileManager.moveFile(path, filePath+"/"+tvFileName.getText().toString()+".png")){
                    ToastUtil.showShortToast("保存成功");
                    toClass(MainActivity.class);
                    finish();
                }else {
                    ToastUtil.showShortToast("保存失败");
                }
            }
        });

    }

    @Override
    protected void savePDF() {
        // Every early exit and both network callbacks call dissmiss to close this progress dialog.
        showDialog("提示","转换中...");

        PostFormBuilder builder = OkHttpUtils.post();

        List<File> files = new ArrayList<>();
        files.add(new File(path));

        // 检查文件是否存在，不存在则提示用户
        for (File file : files) {
            // A missing source file aborts before anything is sent.
            if (!file.exists()) {
                ToastUtil.showShortToast("照片不存在");
                dissmiss();
                return;
            }
        }


        // 添加文件，"files"为表单参数名
        try {
            for (File file : files) {
                // The file name is URL-encoded as UTF-8 for the multipart part name, so a space
                // becomes "+" and non-ASCII characters become %XX escapes.
                builder.addFile("files", URLEncoder.encode(file.getName(), "UTF-8"), file);
            }
        } catch (UnsupportedEncodingException e) {
            ToastUtil.showShortToast("添加图片错误");
            dissmiss();
        }

        // The JSON reply is parsed into PublicData. Code 200 means the message holds the address
        // of the converted document; any other code has its message shown as a toast.
        builder.url("https://api.scanner.example/yg-api/baidu/ocr/picture/woedToPdf").build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("转换失败");
                dissmiss();
            }

            @Override
            public void onResponse(PublicData bean, int id) {
                // The dialog is dismissed before branching, so it closes on both success and error
                // codes.
                dissmiss();
                if (bean.getCode() == 200){
                    String webPath = bean.getMessage();
                    // The converted document is downloaded into filePath under the name shown at
                    // the moment the reply arrives.
                    new DownloadDialog(activity, webPath, filePath,tvFileName.getText().toString(), new DownloadListener() {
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
                    }).show();

                }else {
                    ToastUtil.showShortToast(bean.getMessage());
                }
            }
        });

    }


    @Override
    protected void saveImage() {
        // This follows the same move-and-navigate logic as the save button.
        if (FileManager.moveFile(path, filePath+"/"+tvFileName.getText().toString()+".png")){
            ToastUtil.showShortToast("保存成功");
            toClass(MainActivity.class);
            finish();
        }else {
            ToastUtil.showShortToast("保存失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerAdUtil is assigned only in setData.
        bannerAdUtil.destroyAd();
    }

    @Override
    protected void saveToGallery() {
        // The result of removeToGallery is not checked; navigation to MainActivity always follows.
        ImageSaveUtil.removeToGallery(mContext,path,tvFileName.getText().toString()+".png");
        toClass(MainActivity.class);
        finish();
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }


}

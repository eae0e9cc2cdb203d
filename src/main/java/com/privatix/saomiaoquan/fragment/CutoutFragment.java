/*
 * Uploads a local photo to a remote cut-out service and shows the returned image. initData calls
 * upload, which shows a progress dialog and posts the file as a multipart form field named "file".
 * When the response code is 200, it treats the message as an image URL, stores it in webUrl and
 * loads it through Glide into the ImageView. saveImage later passes that URL to DownloadDialog, so
 * a download depends on a successful upload first.
 */
package com.privatix.saomiaoquan.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.DownloadDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.myinterface.DownloadListener;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

public class CutoutFragment extends BaseFragment {
    private ImageView cimgPhoto;
    private String path;
    private Bitmap bitmap;
    /**
     * Set only by a 200 response; it stays null before that and after failed uploads.
     */
    private String webUrl;

    @Override
    protected int setLayout() {
        return R.layout.fragment_cutout_layout;
    }

    @Override
    protected void initView() {
        cimgPhoto = fvbi(R.id.img_photo);
    }

    @Override
    protected void initData() {
        upload(path);
    }

    @Override
    protected void initClick() {

    }

    public CutoutFragment(String path) {
        this.path = path;
    }

    public String getWebUrl() {
        return webUrl;
    }

    private void upload(String imgPath) {
        showDialog("提示", "抠图中...");
        PostFormBuilder postFormBuilder = OkHttpUtils.post();
        File file = new File(imgPath);
        // A missing file ends the flow here: a toast is shown, the dialog is closed, and no
        // request is sent.
        if (!file.exists()) {
            ToastUtil.showShortToast("照片不存在");
            dissmiss();
            return;
        }
        try {
            // The file name is URL-encoded as UTF-8 for the form part; every JVM supports UTF-8,
            // so the catch only satisfies the checked exception.
            postFormBuilder.addFile("file", URLEncoder.encode(file.getName(), "UTF-8"),
                    file);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        postFormBuilder.url("https://cutout.example/yg-api/baidu/picture/portrait").build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showShortToast("转换失败");
                dissmiss();
            }

            @Override
            public void onResponse(PublicData response, int id) {
                // The dialog closes on every response, but only code 200 leads to an image; other
                // codes leave the view and webUrl as they were.
                dissmiss();
                if (response.getCode() == 200) {
                    String result = response.getMessage();
                    webUrl = result;
                    Glide.with((Context) mContext)
                            .asBitmap()
                            .load(result)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    bitmap = resource;
                                    cimgPhoto.setImageBitmap(bitmap);
                                }
                            });
                }
            }
        });

    }

    /**
     * Saves the cut-out result into the app-specific Downloads/photo folder, with a PNG name from
     * the current milliseconds.
     */
    public void saveImage(DownloadListener downloadListener) {
        String folderPath= getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo";
        String filename= System.currentTimeMillis() + ".png";
        // webUrl is passed as it is, so this needs a prior successful upload to have a URL to
        // fetch.
        new DownloadDialog(getActivity(),webUrl,folderPath,filename,downloadListener);
    }
}

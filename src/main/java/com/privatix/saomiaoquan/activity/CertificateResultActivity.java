/*
 * Builds an ID-style photo from the first picture path passed in the intent. The file is uploaded
 * as a multipart form, and when the reply carries code 200, the message it holds is loaded into
 * the photo view. Two options switch the container behind the photo between white and blue. Saving
 * renders that container, photo and backdrop together, into a PNG in the gallery and then returns
 * to the main screen. setData writes to views that setView looks up, so setView must run first.
 */
package com.privatix.saomiaoquan.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.myinterface.SaveImageListener;
import com.privatix.saomiaoquan.util.ImageSaveUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;

public class CertificateResultActivity extends BaseActivity {

    /**
     * This is the container that gets drawn into the saved bitmap, and its background color is the
     * chosen backdrop.
     */
    private RelativeLayout rlContnet;
    private LinearLayout llWhite,llBlue;
    private TextView tvWhite,tvBlue;
    private ImageView imgBlue,imgWhite,imgPhoto;


    @Override
    protected int setLayout() {
        return R.layout.activity_certificate_result;
    }

    @Override
    protected void setView() {
        setBack();
        rlContnet=fvbi(R.id.rl_content);
        llWhite=fvbi(R.id.ll_white);
        llBlue=fvbi(R.id.ll_blue);
        tvWhite=fvbi(R.id.tv_white);
        tvBlue=fvbi(R.id.tv_blue);
        imgBlue=fvbi(R.id.img_blue);
        imgWhite=fvbi(R.id.img_white);
        imgPhoto=fvbi(R.id.img_photo);
    }

    /**
     * Read in setData, where the intent must carry an ImageData under "data" with at least one
     * path, or reading index 0 throws.
     */
    private ImageData imageData;
    @Override
    protected void setData() {
        // Starts on white so the backdrop agrees with the white option before any tap.
        rlContnet.setBackgroundColor(0xFFFFFFFF);
        imageData= (ImageData) getIntent().getSerializableExtra("data");
        String path=imageData.getPathList().get(0);
        upload(path);
    }

    @Override
    protected void setClick() {
        llWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option marks itself checked in red text and resets the other to black, so
                // only one looks selected after any tap.
                imgWhite.setImageResource(R.mipmap.icon_photo_bg_check_bg);
                imgBlue.setImageResource(R.mipmap.icon_photo_bg_normal_bg);
                tvWhite.setTextColor(0xFFEE3A3B);
                tvBlue.setTextColor(0xFF000000);
                rlContnet.setBackgroundColor(0xFFFFFFFF);
            }
        });
        llBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgBlue.setImageResource(R.mipmap.icon_photo_bg_check_bg);
                imgWhite.setImageResource(R.mipmap.icon_photo_bg_normal_bg);
                tvBlue.setTextColor(0xFFEE3A3B);
                tvWhite.setTextColor(0xFF000000);
                rlContnet.setBackgroundColor(0xFF2881BB);
            }
        });
        fvbi(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap takes the container's current size, so the view must already be laid
                // out, because a zero width or height makes createBitmap throw. At 4 bytes per
                // ARGB_8888 pixel, a 600 by 800 container needs 1,920,000 bytes.
                Bitmap bitmap = Bitmap.createBitmap(rlContnet.getWidth(), rlContnet.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                rlContnet.draw(canvas);
                // The file is named with the current epoch milliseconds plus .png, and only on
                // success does the screen open MainActivity and finish.
                ImageSaveUtil.saveToGallery(mContext, bitmap, System.currentTimeMillis() + ".png", new SaveImageListener() {
                    @Override
                    public void saveListener(boolean ifSaveSuccess) {
                        if (ifSaveSuccess) {
                            ToastUtil.showShortToast("保存成功");
                            toClass(MainActivity.class);
                            finish();
                        } else {
                            ToastUtil.showShortToast("保存失败");
                        }
                    }
                });

            }
        });
    }

    private void upload(String path) {
        // The dialog opened here is closed on the missing-file, error and response paths.
        showDialog("提示", "抠图中...");
        PostFormBuilder builder = OkHttpUtils.post();
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.showShortToast("照片不存在");
            dissmiss();
            return;
        }
        try {
            // The form field is "file", and the name is URL-encoded, so "my photo.jpg" is sent as
            // "my+photo.jpg".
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
                        // Any other code only closes the dialog, with no message, and the photo
                        // view keeps what it showed before.
                        if (response.getCode() == 200) {
                            String msg = response.getMessage();
                            ImageLoaderManager.loadImage(mContext,msg,imgPhoto);
                        }
                    }
                });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

/*
 * Sets up three text fields and a horizontal row of picked pictures, lets the user add pictures
 * through PictureSelector until the row holds MAX_IMAGES, and submits everything as one multipart
 * form. Picker results arrive in onActivityResult and are appended to the adapter, which is the
 * only record of the chosen pictures. submit checks the content, shows a waiting dialog, posts,
 * and closes that dialog on both error and response before reporting.
 */
package com.privatix.saomiaoquan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.adapter.FeedbackAdapter;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * Feedback: title, content (required), contact and up to three pictures, sent to the server.
 */
public class FeedbackActivity extends BaseActivity {
    /**
     * Cap on pictures, checked before opening the picker and used to size each pick.
     */
    private static final int MAX_IMAGES = 3;
    private EditText edtTitle, edtContent, edtContact;
    private FeedbackAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("意见反馈");
        edtTitle = fvbi(R.id.edt_feedback_title);
        edtContent = fvbi(R.id.edt_feedback_content);
        edtContact = fvbi(R.id.edt_feedback_constract);
        RecyclerView rvList = fvbi(R.id.rv_list);
        // Horizontal, so the chosen pictures sit in one scrolling row.
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter = new FeedbackAdapter(new ArrayList<>());
        rvList.setAdapter(adapter);
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
        fvbi(R.id.img_add_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses once the row already holds the cap, so the picker is never opened with a
                // limit of zero or less.
                if (adapter.getData().size() >= MAX_IMAGES) {
                    ToastUtil.showShortToast("最多上传" + MAX_IMAGES + "张图片");
                    return;
                }
                // maxSelectNum covers only the room left: with one picture already chosen, 3 - 1 =
                // 2 more may be picked.
                PictureSelector.create(FeedbackActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(MAX_IMAGES - adapter.getData().size())
                        .imageSpanCount(3)
                        .isCamera(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
        fvbi(R.id.tv_submit_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = edtContent.getText().toString().trim();
        // Only content is required; an empty title or contact is still sent, as empty text.
        if (content.isEmpty()) {
            ToastUtil.showShortToast("请输入反馈内容");
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("title", edtTitle.getText().toString().trim())
                .addParams("content", content)
                .addParams("contact", edtContact.getText().toString().trim());
        // Every picture goes under the same field name, files, each with its own file name, so
        // each becomes a separate part.
        for (LocalMedia media : adapter.getData()) {
            File file = new File(media.getPath());
            builder.addFile("files", file.getName(), file);
        }
        // Shown before the request and closed first in both callbacks, so neither outcome leaves
        // it open.
        showDialog("提示", "提交中...");
        builder.url("https://api.example/yg-api/feedback/addFeedback").build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dissmiss();
                ToastUtil.showShortToast("提交失败");
            }

            @Override
            public void onResponse(PublicData response, int id) {
                dissmiss();
                // Called for its side effect: on a 401 it clears the stored login and shows the
                // expiry toast, while the code check below reads the response directly.
                new ConvertUtil<>(mContext).convert(response);
                if (response.getCode() == 200) {
                    ToastUtil.showShortToast("感谢您的反馈");
                    finish();
                } else {
                    // Any other code shows the server's message text, and the screen stays open so
                    // the user can retry.
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of this picker request is taken; a cancelled pick leaves the
        // row unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            adapter.addData(PictureSelector.obtainMultipleResult(data));
        }
    }

    @Override
    protected String getPlacementName() {
        // Returns the fixed placement name the base screen asks for.
        return "热启动开屏1";
    }
}

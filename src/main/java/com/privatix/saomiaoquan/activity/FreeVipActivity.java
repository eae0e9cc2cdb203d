/*
 * Binds the layout and sets up the invite list, then asks the server for the friends invited so
 * far. It fills the list, the invited count and the two friend slots from the answer. The confirm
 * button shares an invite text carrying the stored user number through the system chooser, and
 * ivJump opens VipActivity.
 */
package com.privatix.saomiaoquan.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.databinding.ActivityFreeVipBinding;
import com.privatix.saomiaoquan.model.InviteData;
import com.privatix.saomiaoquan.model.InviteModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Free membership: invite two friends. Shows the task, the two friend slots, and the friends
 * invited so far (from the server, which grants the membership).
 */
public class FreeVipActivity extends BaseActivity {
    /**
     * Used only in the task text; the slots stay fixed at two, avatar and avatar2.
     */
    private static final int INVITE_COUNT = 2;
    private ActivityFreeVipBinding binding;
    private BaseQuickAdapter<InviteData, BaseViewHolder> adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_free_vip;
    }

    @Override
    protected void setView() {
        // Binds to the first child of the window's content view, which must be the root inflated
        // from activity_free_vip.
        binding = ActivityFreeVipBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.executePendingBindings();
        setBack();
        setTitle("免费领会员");
        binding.iv1.setText("邀请" + INVITE_COUNT + "位好友登录，即可免费领取会员");
        adapter = new BaseQuickAdapter<InviteData, BaseViewHolder>(R.layout.item_free_vip, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, InviteData item) {
                helper.setText(R.id.name, item.getNickName());
                helper.setText(R.id.time, item.getCreateTime());
                // Rows and the two slots share loadAvatar, so the default-head rule applies to
                // both alike.
                loadAvatar(item, helper.getView(R.id.img));
            }
        };
        binding.rv.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rv.setAdapter(adapter);
    }

    private void loadAvatar(InviteData item, ImageView imageView) {
        // An avator of "1" shows the bundled default head; any other value is loaded as a URL or
        // path.
        ImageLoaderManager.loadCircleImage(mContext, "1".equals(item.getAvator()) ? (Object) R.mipmap.default_head : item.getAvator(), imageView);
    }

    @Override
    protected void setData() {
        // An empty POST body; the stored token header added by HttpBuiler is the only other input.
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/getInviteList")
                .content("")
                .build().execute(new GenericsCallback<InviteModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("获取邀请记录失败");
                    }

                    @Override
                    public void onResponse(InviteModel response, int id) {
                        // ConvertUtil returns null for any code but 200, including the 401 it
                        // handles, so the screen keeps its empty list.
                        List<InviteData> list = (List<InviteData>) new ConvertUtil(mContext).convert(response);
                        if (list == null) {
                            return;
                        }
                        adapter.setList(list);
                        // The count is the full list size, which may exceed INVITE_COUNT; only the
                        // first two entries fill the slots.
                        binding.iv2.setText("已邀请" + list.size() + "位好友");
                        // With one friend only avatar is filled and avatar2 keeps what it showed
                        // before; with none, both are left as they were.
                        if (list.size() > 0) {
                            loadAvatar(list.get(0), binding.avatar);
                        }
                        if (list.size() > 1) {
                            loadAvatar(list.get(1), binding.avatar2);
                        }
                    }
                });
    }

    @Override
    protected void setClick() {
        binding.confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // userNumber is read with a String default, so getParam returns text that joins
                // the message directly.
                intent.putExtra(Intent.EXTRA_TEXT, "我在用" + getString(R.string.app_name) + "扫描文件，邀请你一起来用！我的邀请码："
                        + SPUtils.getParam("userNumber", ""));
                // createChooser always shows the app picker instead of reusing a remembered
                // default share target.
                startActivity(Intent.createChooser(intent, "邀请好友"));
            }
        });
        binding.ivJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(VipActivity.class);
            }
        });
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

/*
 * Shows the account screen: avatar, nickname, user ID, VIP expiry, a settings list and a native ad
 * slot. On each onResume it builds the settings list once, requests an ad, and picks the logged-in
 * or logged-out view depending on whether the stored token is empty. Login dialogs, logout and
 * account deletion rewrite the stored preferences and then the same views, and the settings
 * adapter is switched with login() or unlogin() to match. VIP state comes from a server call that
 * writes the stored isVip flag and decides whether the host activity's floating entry is detached
 * or shown again.
 */
package com.privatix.saomiaoquan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.activity.AboutActivity;
import com.privatix.saomiaoquan.activity.FeedbackActivity;
import com.privatix.saomiaoquan.activity.FreeVipActivity;
import com.privatix.saomiaoquan.adapter.SetAdapter;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * Click handlers, network callbacks and onResume all touch the bound views and the adapter
 * directly, so they rely on initView having bound the views and on onResume having created the
 * adapter.
 */
public class MainFragment4 extends BaseFragment {

    /**
     * The profile views are filled from stored preferences; imgPhoto falls back to a bundled
     * placeholder whenever no token is stored.
     */
    private ImageView imgPhoto;
    private TextView tvNickname, tvUserId, tvVip;
    private RecyclerView rvList;
    /**
     * Created once by initAdapter and null until the first onResume, so every call to login() or
     * unlogin() depends on that having run.
     */
    private SetAdapter adapter;
    /**
     * Shown only when the stored loginChannel is exactly "YK"; every logged-out path hides it.
     */
    private LinearLayout llBangding;

    @Override
    protected void initView() {
        imgPhoto = fvbi(R.id.img_user_photo);
        tvNickname = fvbi(R.id.tv_user_nickname);
        tvUserId = fvbi(R.id.tv_user_id);
        tvVip = fvbi(R.id.tv_vip_time);
        llBangding = fvbi(R.id.ll_bangding);
        rvList = fvbi(R.id.rv_list);
        // The ad container is bound here even though its field is declared beside the ad code
        // further down; initNative reads its size.
        atNativeAdView = fvbi(R.id.native_ad_view);
    }

    @Override
    protected void initClick() {
        fvbi(R.id.btn_to_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the VIP screen whatever the login state.
                toClass(VipActivity.class);
            }
        });

        fvbi(R.id.ll_loign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login dialog opens only while the nickname shows the logged-out text "未登录";
                // once a name is displayed, tapping this row does nothing.
                if (tvNickname.getText().toString().equals("未登录")) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // Runs after the dialog reports success, but the stored token, not the
                            // callback itself, decides whether the screen switches to the
                            // logged-in state.
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    tvNickname.setText("未登录");
                                    llBangding.setVisibility(View.GONE);
                                }
                                // An empty headimgurl leaves whatever image is already shown.
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, R.mipmap.default_head, imgPhoto);
                                    } else
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                }

                                // An empty userNumber leaves the previous ID text in place.
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                                    llBangding.setVisibility(View.VISIBLE);
                                } else {
                                    llBangding.setVisibility(View.GONE);
                                }
                                // After the views are set, the list switches to its logged-in form
                                // and VIP status is fetched, and that fetch may detach the
                                // floating entry.
                                adapter.login();
                                getVipInfo();
                            } else {
                                tvNickname.setText("未登录");
                                llBangding.setVisibility(View.GONE);
                                adapter.unlogin();
                            }
                        }

                        // A failed login is ignored and the screen keeps its current state.
                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                }
            }
        });


        // Unlike the login row, this row opens the dialog with no check. It can only be tapped
        // while visible, that is while loginChannel is "YK". Its success handler does the same
        // refresh as the login row.
        fvbi(R.id.ll_bangding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginDialog(mContext, new LoginListener() {
                    @Override
                    public void LoginSuccess() {
                        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                            } else {
                                tvNickname.setText("未登录");
                                llBangding.setVisibility(View.GONE);
                            }
                            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                    ImageLoaderManager.loadCircleImage(mContext, R.mipmap.default_head, imgPhoto);
                                } else
                                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                            }

                            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                            }
                            if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                                llBangding.setVisibility(View.VISIBLE);
                            } else {
                                llBangding.setVisibility(View.GONE);
                            }
                            adapter.login();
                            getVipInfo();
                        } else {
                            tvNickname.setText("未登录");
                            llBangding.setVisibility(View.GONE);
                            adapter.unlogin();
                        }
                    }

                    @Override
                    public void LoginFail() {

                    }
                }).show();
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_main4;
    }

    /**
     * Recreated on every initNative call, so each resume works with a fresh instance.
     */
    private NativeAdUtil nativeAdUtil;
    private ATNativeAdView atNativeAdView;

    /**
     * Requests the "原生" placement into atNativeAdView only when the application reports that
     * placement as enabled; otherwise the container is left as it is.
     */
    private void initNative() {
        nativeAdUtil = new NativeAdUtil();
        // The container's current pixel size is passed as the requested ad size.
        int width = atNativeAdView.getWidth();
        int height = atNativeAdView.getHeight();
        if (CApplication.getInstance().isShowAd("原生"))
            nativeAdUtil.loadNativeAd(mContext, "原生", width, height, atNativeAdView, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // Showing waits for the load callback, so a failed load displays nothing; the
                    // close callback is left empty.
                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView rootView, ATAdInfo adInfo) {
                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // Load failures are only logged under the tag "AdError", and no retry is made
                    // here.
                    Log.e("AdError", adError.getFullErrorInfo());

                }
            });

    }

    /**
     * Builds the settings list and its click handling once per fragment instance.
     */
    private void initAdapter() {

        // onResume calls this on every resume; the guard stops a second adapter and listener from
        // replacing the first.
        if (adapter != null) {
            return;
        }
        // Starts with an empty list; onResume calls login() or unlogin() on it right after this
        // returns.
        adapter = new SetAdapter(new ArrayList<>());
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The listener's own adapter parameter hides the field, hence the qualified
                // MainFragment4.this.adapter. Rows are matched by display name, and a name that
                // matches no case does nothing.
                switch (MainFragment4.this.adapter.getData().get(position).getName()) {
                    case "意见反馈":
                        toClass(FeedbackActivity.class);
                        break;
                    case "关于我们":
                        toClass(AboutActivity.class);
                        break;
                    case "隐私政策":
                        // Both legal pages open WebActivity and differ only in the title and url
                        // placed in the bundle.
                        bundle.putString("title", "隐私政策");
                        bundle.putString("url", "http://docs-01.service.example/prod-api/privacy/index/0212");
                        toClass(WebActivity.class, bundle);
                        break;
                    case "用户协议":
                        bundle.putString("title", "用户协议");
                        bundle.putString("url", "http://docs-02.service.example/prod-api/privacy/index/0213");
                        toClass(WebActivity.class, bundle);
                        break;
                    case "免费领会员":
                        // toFree checks login before leaving this screen.
                        toFree();
                        break;
                    case "退出登录":
                        // Logout and deletion each go through a confirmation dialog, and
                        // cancelling does nothing.
                        new PublicTextDialog(mContext, "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                loginOut();
                            }

                            @Override
                            public void cancleClick() {

                            }
                        }).show();
                        break;
                    case "注销用户":
                        new PublicTextDialog(mContext, "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                            @Override
                            public void enterClick() {
                                deleteUser();
                            }

                            @Override
                            public void cancleClick() {

                            }
                        }).show();
                        break;
                }
            }
        });

    }


    private void toFree() {
        // An empty token and a stored userId of 0 (the default when the key is absent) both count
        // as logged out. In either case a login dialog opens, and jump runs on its success without
        // checking again.
        if (((String) SPUtils.getParam("token", "")).isEmpty()) {
            ToastUtil.showShortToast("请先登录");
            new LoginDialog(requireContext(), new LoginListener() {
                @Override
                public void LoginSuccess() {
                    jump();
                }

                @Override
                public void LoginFail() {

                }
            }).show();
            // Returning here keeps jump from running before the user has logged in.
            return;
        }
        if (((Long) SPUtils.getParam("userId", 0L)) == 0L) {
            ToastUtil.showShortToast("请先登录");
            new LoginDialog(requireContext(), new LoginListener() {
                @Override
                public void LoginSuccess() {
                    jump();
                }

                @Override
                public void LoginFail() {

                }
            }).show();
            return;
        }
        jump();

    }


    private void jump() {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        Intent intent = new Intent(requireActivity(), FreeVipActivity.class);
        requireActivity().startActivity(intent);
    }

    /**
     * Posts an empty body to the logout endpoint while a progress dialog is shown; both callbacks
     * dismiss it.
     */
    private void loginOut() {
        showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.service.example/yg-api/wechatApp/userLogout")
                .content("")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        // On a network error nothing stored is changed.
                        ToastUtil.showShortToast("退出失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<>(mContext).convert(response);
                        // Only code 200 logs out locally; any other code leaves the stored token
                        // and the screen unchanged.
                        if (response.getCode() == 200) {
                            // Only these four keys are reset, so nickname, headimgurl and
                            // userNumber stay stored. onResume still shows the logged-out view
                            // because it checks the token alone.
                            SPUtils.setParam("token", "");
                            SPUtils.setParam("isVip", false);
                            SPUtils.setParam("loginChannel", "");
                            SPUtils.setParam("teamId", 0L);
                            // The floating entry is shown again only while the fragment is still
                            // attached to its activity.
                            imgPhoto.setImageResource(com.calbevik.common.R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            llBangding.setVisibility(View.GONE);
                            tvUserId.setText("");
                            tvVip.setText("尊享豪华特权");
                            ToastUtil.showShortToast("退出成功");
                            adapter.unlogin();
                            // This restores the floating entry that getVipInfo detaches for VIP
                            // users.
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).showFloat();
                            }
                        }
                    }
                });
    }


    /**
     * Follows the same request and dialog pattern as loginOut against the delete endpoint, but on
     * success clearAll wipes every stored preference instead of resetting four keys.
     */
    private void deleteUser() {
        showDialog("提示", "注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.service.example/yg-api/wechatApp/deleteUser")
                .content("")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("注销失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            SPUtils.clearAll();
                            imgPhoto.setImageResource(com.calbevik.common.R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            llBangding.setVisibility(View.GONE);
                            tvUserId.setText("");
                            tvVip.setText("尊享豪华特权");
                            ToastUtil.showShortToast("注销成功");
                            adapter.unlogin();
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).showFloat();
                            }
                        }
                    }
                });
    }


    /**
     * Called after each successful login refresh; in this class, only this method ever sets isVip
     * to true.
     */
    private void getVipInfo() {
        HttpBuiler.postStringBuilder("https://api.service.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        dissmiss();
                        // The converted result may be null, and that case is treated the same as
                        // no VIP.
                        UserVipData userVipData = (UserVipData) new ConvertUtil<>(mContext).convert(response);
                        if (userVipData != null) {
                            // The end time must be longer than 10 characters. A 12-character value
                            // "abcdefghijkl" shows "abcdefghij到期", while a value of exactly 10
                            // characters falls to the else branch and counts as not VIP.
                            if (userVipData.getEndTime() != null && !userVipData.getEndTime().isEmpty() && userVipData.getEndTime().length() > 10) {
                                tvVip.setText(userVipData.getEndTime().substring(0, 10) + "到期");
                                // A VIP user has the host activity's floating entry detached;
                                // logout and deletion show it again.
                                SPUtils.setParam("isVip", true);
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).detachFloat();
                                }
                            } else {
                                SPUtils.setParam("isVip", false);
                                tvVip.setText("尊享豪华特权");
                            }
                        } else {
                            SPUtils.setParam("isVip", false);
                            tvVip.setText("尊享豪华特权");
                        }
                    }
                });

    }


    /**
     * Refreshes the logged-in view from stored preferences and then fetches VIP status; onResume
     * calls it whenever a token is stored.
     */
    private void loginSucess() {
        adapter.login();
        if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
            tvNickname.setText(SPUtils.getParam("nickname", "").toString());
        } else {
            // Unlike the dialog handlers, a missing nickname here does not hide llBangding; the
            // loginChannel check below decides that.
            tvNickname.setText("未登录");
        }

        if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {

            // "1" means the built-in avatar instead of a remote image
            if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                ImageLoaderManager.loadCircleImage(mContext, R.mipmap.default_head, imgPhoto);
            } else
                ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);

        }

        if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
            llBangding.setVisibility(View.VISIBLE);
        } else {
            llBangding.setVisibility(View.GONE);
        }

        if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
            tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
        }


        getVipInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // initAdapter must run before the branch below, because both paths call methods on
        // adapter, which is null until then.
        initAdapter();
        initNative();
        // The stored token alone decides the state; an empty token resets the views to the
        // logged-out look without contacting the server.
        if (!SPUtils.getParam("token", "").toString().isEmpty())
            loginSucess();
        else {
            adapter.unlogin();
            llBangding.setVisibility(View.GONE);
            tvVip.setText("尊享豪华特权");
            tvNickname.setText("未登录");
            imgPhoto.setImageResource(com.calbevik.common.R.mipmap.icon_user_photo_bg);
        }

    }


}

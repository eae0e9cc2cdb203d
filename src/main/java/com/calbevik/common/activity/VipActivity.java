/*
 * Runs a membership purchase screen. It loads the plan list and preselects one, lets the user
 * choose a plan and WeChat or Alipay payment, places an order with the server, and hands the
 * returned data to that payment SDK. The selected productId and the shared CApplication.vipMoney
 * are set together by getProduct and by item clicks, and the buy button reads them. Login state
 * comes from SPUtils, and onResume refreshes user info and VIP status on every return. Leaving
 * through either back path goes through showReward, which may offer a rewarded video before the
 * screen closes.
 */
package com.calbevik.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.anythink.core.api.ATAdInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.ad.util.UploadAdPriceUtil;
import com.calbevik.common.adapter.ImageAdapter;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.model.alipay.AliModel;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.model.vip.VipModel;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.ro.VipRo;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VipActivity extends BaseActivity {

    private LinearLayout llWx, llAli;
    private RecyclerView rvList;
    /**
     * Read from the "isShow" intent extra; the rewarded-video dialog in showReward can only appear
     * when this is true.
     */
    private boolean isShow;
    private TextView tvUserName, tvVipTime, tvContent;
    private ImageView imgPhoto;
    private Banner banner;
    /**
     * 0 selects WeChat and 1 selects Alipay; the two option clicks set it and the buy click reads
     * it, so WeChat is the default.
     */
    private int payType = 0;
    /**
     * Reset to false before each ad load and set true only in onReward; onClose uses it to decide
     * whether to finish.
     */
    private boolean isReward;
    private static final int SDK_PAY_FLAG = 1;
    /**
     * String form of the selected plan id; it stays null until the product list response or an
     * item click sets it.
     */
    private String productId;
    /**
     * Bound to the main looper so the Alipay result, posted from the background pay thread, drives
     * toasts and finish on the UI thread.
     */
    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // A result string containing "9000" counts as success and anything else shows
                    // the failure toast. On success the reported amount is CApplication.vipMoney,
                    // the price of whichever plan was selected when paying.
                    if(msg.obj.toString().contains("9000")){
                        finish();
                        SPUtils.setParam("isVip", true);
                        UploadAdPriceUtil.uploadPrice(mContext,CApplication.getInstance().vipMoney);
                        ToastUtil.showShortToast("支付成功");
                    }else{
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        // The toolbar back button and the hardware back key in onKeyDown both go through
        // showReward, so the two exits behave the same.
        setBack(new BackListener() {
            @Override
            public void backListener() {
                showReward();
            }
        });
        rvList = fvbi(R.id.rv_list);
        llWx = fvbi(R.id.ll_wx_pay);
        llAli = fvbi(R.id.ll_ali_pay);
        tvUserName = fvbi(R.id.tv_user_nickname);
        imgPhoto = fvbi(R.id.img_user_photo);
        tvVipTime = fvbi(R.id.tv_vip_time);
        tvContent = fvbi(R.id.tv_content);
        banner = fvbi(R.id.banner);
    }

    @Override
    protected void setData() {
        // The request is asynchronous, so the list adapter is attached later, inside the response;
        // the views were already bound in setView.
        getProduct();
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            // If the extra or all extras are absent, isShow keeps false and no reward dialog is
            // offered.
            isShow = intent.getBooleanExtra("isShow", false);
        }
        initPrivacyTv(tvContent);
        initBanner();
    }

    private void initBanner() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.icon_banner_1);
        list.add(R.mipmap.icon_banner_2);
        list.add(R.mipmap.icon_banner_3);
        banner.setAdapter(new ImageAdapter(list));
    }

    /**
     * Only a stored token counts as logged in. A headimgurl of "1" loads the bundled logo; any
     * other non-empty value is loaded as an image URL.
     */
    private void initVip() {
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                tvUserName.setText(SPUtils.getParam("nickname", "").toString());
            } else {
                tvUserName.setText("未登录");
            }
            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()){

                if (SPUtils.getParam("headimgurl", "").toString().equals("1")){
                    ImageLoaderManager.loadCircleImage(mContext, R.mipmap.icon_logo_bg, imgPhoto);
                }else{
                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                }
            }

            // VIP status is queried only when logged in; without a token, tvVipTime and the stored
            // isVip value are left as they were.
            getVipInfo();
        } else {
            tvUserName.setText("未登录");
        }
    }

    /**
     * Called from initVip on every resume. The result also rewrites the "isVip" preference, so the
     * server answer overrides any earlier local value.
     */
    @Override
    public void getVipInfo() {
        HttpBuiler.postStringBuilder("http://api.example/yg-api/pay/getUserVipStatus")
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
                        UserVipData data = (UserVipData) new ConvertUtil(mContext).convert(response);
                        if (data != null) {
                            // Only an endTime longer than 10 characters counts as VIP, and its
                            // first 10 characters are shown before 到期. For a 19-character value,
                            // substring(0, 10) keeps the first 10. A null, empty or short value
                            // clears the label and stores false.
                            if (data.getEndTime() != null && !data.getEndTime().isEmpty() && data.getEndTime().length() > 10) {
                                tvVipTime.setText(data.getEndTime().substring(0, 10) + "到期");
                                SPUtils.setParam("isVip", true);
                            } else {
                                SPUtils.setParam("isVip",  false);
                                tvVipTime.setText("");
                            }
                        } else {
                            SPUtils.setParam("isVip", false);
                            tvVipTime.setText("");
                        }
                    }
                });
    }

    @Override
    protected void setClick() {
        // The option clicks only change payType and swap the two backgrounds; no order is placed
        // until the buy button is tapped.
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                llWx.setBackgroundResource(R.drawable.btn_wx_pay_check_bg);
                llAli.setBackgroundResource(R.drawable.btn_ali_pay_normal_bg);
            }
        });
        llAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                llWx.setBackgroundResource(R.drawable.btn_wx_pay_normal_bg);
                llAli.setBackgroundResource(R.drawable.btn_ali_pay_check_bg);
            }
        });

        fvbi(R.id.btn_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token the login dialog opens instead of paying. A successful login
                // refreshes the header through initVip but does not resume the purchase, so the
                // user must tap buy again.
                if (SPUtils.getParam("token", "").toString().isEmpty()) {
                    ToastUtil.showShortToast("请登录后购买");

                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            initVip();
                        }

                        @Override
                        public void LoginFail() {

                        }
                    }).show();
                    return;
                }

                // Any payType other than 0 goes to Alipay.
                if (payType == 0) {
                    createWXOrder();
                } else {
                    createAliOrder();
                }

            }
        });
    }

    /**
     * Members finish at once, and so does anyone when the "激励视频" placement is off or isShow is
     * false. Otherwise OpenVipDialog decides: dismiss finishes, update loads a rewarded video, and
     * exit leaves the screen open.
     */
    private void showReward() {
        if (!CApplication.getInstance().getIsVip()) {
            if (CApplication.getInstance().isShowAd("激励视频") && isShow) {
                new OpenVipDialog(mContext, new UpdateListener() {
                    @Override
                    public void dismiss() {
                        finish();
                    }

                    @Override
                    public void update() {
                        isReward = false;
                        showDialog("提示", "获取资源中，请稍后...");
                        // The callbacks run in this order: the ad loads and is shown, onReward
                        // marks the reward, and onClose finishes only if a reward came, also
                        // setting CApplication.isOne. Closing without a reward keeps the screen
                        // open, while a load failure finishes it.
                        RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                            @Override
                            public void onRewardFailed(ATAdInfo rewardedVideoAd) {
                                dissmiss();
                                finish();
                            }

                            @Override
                            public void onRewardedVideoAdLoaded() {
                                dissmiss();
                                RewardVideoAdUtil.getInstance().showAd(VipActivity.this);
                            }

                            @Override
                            public void onReward(ATAdInfo atAdInfo) {
                                isReward = true;
                            }

                            @Override
                            public void onClose(ATAdInfo atAdInfo) {
                                if (isReward) {
                                    CApplication.getInstance().isOne = true;
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void exit() {

                    }
                }).show();
            } else {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * Sends productId and the package name as JSON. ConvertUtil unwraps the response to AliData,
     * whose body is the signed order string for the SDK, and a null data or body shows the same
     * failure toast.
     */
    private void createAliOrder() {
        PayRo ro = new PayRo();
        ro.setProductId(productId);
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder("http://api.example/yg-api/pay/placeOrderByAli")
                .content(new Gson().toJson(ro))
                .build()
                .execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(AliModel response, int id) {
                        dissmiss();
                        AliData data = (AliData) new ConvertUtil(mContext).convert(response);
                        if (data != null) {
                            String order = data.getBody();
                            if (order != null) {
                                startAlipay(order);
                            } else {
                                ToastUtil.showShortToast("支付宝下单失败");
                            }
                        } else {
                            ToastUtil.showShortToast("支付宝下单失败");
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     */
    private void startAlipay(String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and sends its
        // result string back through mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {

            PayTask alipay = new PayTask(VipActivity.this);
            String result = alipay.pay(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);

        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付
     */
    private void createWXOrder() {

        // Builds the same request as the Alipay path; only the endpoint and the response type
        // differ.
        PayRo ro = new PayRo();
        ro.setProductId(productId);
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder("http://api.example/yg-api/pay/placeOrderByWx")
                .content(new Gson().toJson(ro))
                .build()
                .execute(new GenericsCallback<WXPayModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(WXPayModel response, int id) {

                        dissmiss();
                        WXPayData data = (WXPayData) new ConvertUtil(mContext).convert(response);
                        if (data != null) {
                            // The app id comes from the server response, is registered with the
                            // SDK before sending, and is stored under "wx_pay_id".
                            IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, data.getAppid());
                            api.registerApp(data.getAppid());
                            SPUtils.setParam("wx_pay_id", data.getAppid());
                            PayReq request = new PayReq();
                            request.appId = data.getAppid();
                            request.partnerId = data.getPartnerid();
                            request.prepayId = data.getPrepayid();
                            request.nonceStr = data.getNoncestr();
                            request.packageValue = data.getPackage1();
                            request.timeStamp = data.getTimestamp();
                            request.sign = data.getSign();
                            // A false return means the request was not handed to WeChat. The
                            // payment outcome is not seen here; onResume checks
                            // CApplication.isWXPaySuccess when the user returns.
                            if (!api.sendReq(request)) {
                                ToastUtil.showShortToast("发起微信支付失败");
                            }
                        }


                    }
                });
    }

    /**
     * Errors are ignored, so on a failed request no adapter is set and productId stays null.
     */
    private void getProduct() {
        VipRo ro = new VipRo();
        ro.setPackageName(PackageUtils.getPackageName(mContext));
        HttpBuiler.postStringBuilder("http://api.example/yg-api/pay/getProductList")
                .content(new Gson().toJson(ro))
                .build()
                .execute(new GenericsCallback<VipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(VipModel response, int id) {
                        List<VipData> list = (List<VipData>) new ConvertUtil(mContext).convert(response);
                        if (list != null) {
                            boolean hasOne = false;
                            for (VipData vipData : list) {
                                // The plan named 终身会员 is preselected when present, and the loop
                                // stops at the first match. Otherwise the first entry is used. An
                                // empty list selects nothing, leaving productId null with an empty
                                // grid.
                                if (vipData.getProductName().equals("终身会员")) {
                                    vipData.setCheck(true);
                                    productId = vipData.getId()+"";
                                    hasOne = true;
                                    // vipMoney is shared application state, and the Alipay success
                                    // handler reports it, so it must change together with
                                    // productId.
                                    CApplication.getInstance().vipMoney = vipData.getProductPrice();
                                    break;
                                }
                            }
                            if (!hasOne && list.size()>0){
                                list.get(0).setCheck(true);
                                productId = list.get(0).getId()+"";
                                CApplication.getInstance().vipMoney = list.get(0).getProductPrice();
                            }
                            initAdapter(list);
                        }
                    }
                });
    }

    private void initAdapter(List<VipData> list) {
        VipAdapter adapter = new VipAdapter(list);
        // Shows plans in a three-column grid.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener captures the same list the adapter shows, so position indexes it
                // directly. All check flags are cleared before one is set, which keeps exactly one
                // plan marked, and notifyDataSetChanged redraws every cell.
                productId = list.get(position).getId()+"";
                CApplication.getInstance().vipMoney = list.get(position).getProductPrice();
                for (VipData vipData : list) {
                    vipData.setCheck(false);
                }
                list.get(position).setCheck(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initPrivacyTv(TextView tvContent) {

        // Adds 8 px of extra line spacing with multiplier 1. LinkMovementMethod is needed for the
        // ClickableSpan to receive taps.
        tvContent.setLineSpacing(8, 1);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText("支付即同意");
        SpannableString ss = generateSpan("《会员服务协议》", "http://privacy.example/prod-api/privacy/index/0214");
        tvContent.append(ss);
    }

    /**
     * Makes the whole name clickable; a tap opens WebActivity with "url" and "title" in the
     * bundle. updateDrawState draws it black with no underline instead of the default link style.
     */
    private SpannableString generateSpan(String name, String url) {
        SpannableString ss = new SpannableString(name);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                toClass(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setColor(Color.BLACK);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    protected String getPlacementName() {
        // Returns the placement name BaseActivity asks this screen for.
        return "热启动开屏1";
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before finishing so a later resume does not close the screen again;
        // initVip still runs on this pass.
        if (CApplication.getInstance().isWXPaySuccess){
            CApplication.getInstance().isWXPaySuccess = false;
            finish();
        }
        initVip();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event (repeat count 0) is handled, so holding back does not
        // trigger showReward repeatedly. Returning true blocks the default back behavior, leaving
        // showReward to decide whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            showReward();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

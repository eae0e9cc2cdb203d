/*
 * Base class for the app's screens. onCreate applies the system-UI and status-bar styling, sets
 * the layout from setLayout, registers the screen with AppManager and then calls setView, setData
 * and setClick in that order. Each onResume does several things: it schedules a repeating jump to
 * VipActivity for non-VIP users when the application's device status flag is on, re-checks the
 * stored token and VIP status over HTTP, and starts page analytics. When CApplication reports a
 * return to the foreground, it also loads a splash ad behind a waiting dialog. onPause cancels the
 * pending jump, and onDestroy ends page analytics and removes the screen from AppManager.
 */
package com.calbevik.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.StatusBarUtil;
import com.calbevik.common.view.FloatingWindow.CFloatingManager;
import com.calbevik.common.view.WelcomeDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Both activity and mContext are set to this in onCreate, so they are null before it runs.
     */
    protected Activity activity;
    private ProgressDialog dialog;
    protected Context mContext;
    protected float fontSize;

    //悬浮窗
    private CFloatingManager.FloatingImp floatingImp;
    /**
     * Bound to the main looper, so jumpRunnable always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Repeats every vipNoticeTime while the device status flag is on and the user is not VIP. Each
     * run opens VipActivity unless this screen is the splash-ad, VIP or welcome screen, then posts
     * itself again. Once the condition is false, it stops rescheduling.
     */
    private final Runnable jumpRunnable = new Runnable() {

        @Override
        public void run() {

            if(CApplication.getInstance().getAliyunDeviceStatus()&&!CApplication.getInstance().getIsVip()) {

                // Matching uses getSimpleName, so a class with one of these three names is skipped
                // whatever its package.
                if (isForeground() && !BaseActivity.this.getClass().getSimpleName().equals("SplashAdShowActivity") &&
                        !BaseActivity.this.getClass().getSimpleName().equals("VipActivity")&&
                        !BaseActivity.this.getClass().getSimpleName().equals("WelcomeActivity")) {
                    Intent intent = new Intent(BaseActivity.this, VipActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a VipActivity already in the task, clearing
                    // the activities above it, instead of stacking a new copy on every run.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                handler.postDelayed(this, CApplication.getInstance().vipNoticeTime);
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Hides the navigation bar; IMMERSIVE_STICKY lets a swipe show it briefly without clearing
        // the flag.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        mContext = this;
        setStatusBar();
        // setLayout must return a layout resource id; its views exist only after this call, which
        // is why setView, setData and setClick come after it.
        setContentView(setLayout());
        // 添加当前Activity到堆栈
        AppManager.getInstance().addActivity(this);

        // Subclass hooks run in fixed order: find views, fill them with data, then attach
        // listeners.
        setView();
        setData();
        setClick();
    }

    private void setStatusBar() {
        // Full-screen mode makes the bar transparent; otherwise it is filled with
        // getStatusBarColor. With the defaults below, the transparent path is taken and dark
        // status-bar text is requested.
        if (isUseFullScreenMode()) {
            //使用全面屏幕模式
            StatusBarUtil.transparencyBar(this);
        } else {
            //使用传统沉浸式状态栏
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
        }
        if (isUseBlackFontWithStatusBar()) {
            //如果状态栏是白色背景，采用黑色字体显示，否则反之
            StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
        }
    }

    public void showDialog(String title, String message) {
        // A new dialog is created on every call and only the latest is kept in dialog, which is
        // the one dissmiss closes.
        dialog = new ProgressDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dissmiss() {
        // The null check lets dissmiss be called before any showDialog, as the HTTP callbacks
        // below do.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 设置布局
     */
    protected abstract int setLayout();

    /**
     * 设置界面view
     */
    protected abstract void setView();

    /**
     * 设置界面数据
     */
    protected abstract void setData();

    /**
     * 设置界面Click
     */
    protected abstract void setClick();

    /**
     * 设置返回键
     */
    protected void setBack() {
        // fvbi looks img_back up in the current content view, so the layout from setLayout must
        // contain it or the next line throws NullPointerException.
        ImageView backImg = fvbi(R.id.img_back);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param imgId 返回键图片
     */
    protected void setBack(int imgId) {
        ImageView backImg = fvbi(R.id.img_back);
        backImg.setImageResource(imgId);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * @param backListener 返回键回调接口
     */
    protected void setBack(BackListener backListener) {
        ImageView backImg = fvbi(R.id.img_back);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks go to the caller's BackListener instead of finishing the activity.
                backListener.backListener();
            }
        });
    }


    /**
     * 设置title
     */
    protected void setTitle(String title, int colorId) {
        TextView titleText = fvbi(R.id.tv_title);
        // colorId goes straight to setTextColor, which treats it as an ARGB colour value, not a
        // resource id.
        titleText.setTextColor(colorId);
        titleText.setText(title);
    }

    /**
     * 设置title
     */
    protected void setTitle(String title) {
        TextView titleText = fvbi(R.id.tv_title);
        titleText.setText(title);
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param colorId
     */
    protected void setTitleBg(int colorId) {
        LinearLayout bgLiny = fvbi(R.id.ll_title_bg);
        // As with setTitle, colorId is used as a colour value, not a resource id; ll_title_bg must
        // be in the layout.
        bgLiny.setBackgroundColor(colorId);
    }

    protected <T extends View> T fvbi(int id) {
        // The cast is unchecked and takes whatever type the caller assigns to: a mismatched type
        // fails with ClassCastException at the assignment, and an id not in the layout gives null.
        return (T) super.findViewById(id);
    }


    /**
     * 跳转Activity
     *
     * @param cls 要跳转的Activity
     */
    public void toClass(Class<? extends BaseActivity> cls) {
        // Delegates with a null bundle, which the two-argument version skips.
        toClass(cls, null);
    }

    /**
     * 跳转Activity
     *
     * @param cls 要跳转的Activity
     */
    public void toClass(String cls) {
        Intent intent = new Intent();
        // setClassName with this context resolves the name inside this app's package, so cls must
        // be a fully qualified class name.
        intent.setClassName(this, cls);
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param cls    要跳转的Activity
     * @param bundle 需要传递的数据
     */
    public void toClass(String cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClassName(this, cls);
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param cls    要跳转的Activity
     * @param bundle 需要传递的数据
     */
    public void toClass(Class<? extends BaseActivity> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param cls        要跳转的Activity
     * @param bundle     需要传递的数据
     * @param requestCode 返回结果的标识
     */
    public void toClass(Class<? extends BaseActivity> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }


    public void toCalss(String className) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        startActivity(intent);
    }

    public void toCalss(String className, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        startActivityForResult(intent, requestCode);
    }

    public void toCalss(String className, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 跳转Activity
     *
     * @param cls 要跳转的Activity
     * @param REQ 返回结果标识
     */
    public void toClass(Class<? extends BaseActivity> cls, int REQ) {
        Intent intent = new Intent(this, cls);
        startActivityForResult(intent, REQ);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the page session that onResume opened with onPageStart, under the same simple class
        // name.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        // 结束Activity&从堆栈中移除
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // showFloat and detachFloat bracket the visible period: show on every onStart, detach on
        // every onStop.
        showFloat();
    }


    @Override
    protected void onStop() {
        super.onStop();
        detachFloat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the jump posted in onResume so it cannot fire while the screen is not in front;
        // the same condition guards the post and the removal.
        if(CApplication.getInstance().getAliyunDeviceStatus()&&!CApplication.getInstance().getIsVip()) {
            handler.removeCallbacks(jumpRunnable);
        }
    }

    //获取vip状态
    protected void getVipInfo() {
        // Without a stored token, no request is sent and the saved isVip value is left as it was.
        String tokenStr=SPUtils.getParam("token","").toString();
        if(tokenStr.isEmpty())return;
        HttpBuiler.postStringBuilder("https://app.example/yg-api/pay/getUserVipStatus")
                .content("")
                .build().execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                // Failure only closes the progress dialog; the stored isVip value is not changed.
                dissmiss();
            }

            @Override
            public void onResponse(UserVipModel response, int i) {
                dissmiss();
                ConvertUtil<UserVipData> convertUtil = new ConvertUtil<>(mContext);
                UserVipData userVipData = convertUtil.convert(response);
                if (userVipData != null) {
                    // Only status 1 is stored as VIP, and it also detaches the floating window;
                    // any other status, or a null converted result, stores false.
                    if (userVipData.getStatus() == 1) {
                        detachFloat();
                        SPUtils.setParam("isVip", true);
                    } else {
                        SPUtils.setParam("isVip", false);
                    }
                }
                else {
                    SPUtils.setParam("isVip", false);
                }
            }
        });
    }

    /**
     * Skips when no token is stored; otherwise it posts an empty body to the login endpoint and
     * passes the response to ConvertUtil.convert. The return value is discarded, so anything done
     * about an invalid token happens inside convert.
     */
    private void tokenIsExpire() {
        String tokenStr=SPUtils.getParam("token","").toString();
        if(tokenStr.isEmpty())return;
        HttpBuiler.postStringBuilder("https://app.example/yg-api/wechatApp/userLogin")
                .content("")
                .build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                dissmiss();
            }

            @Override
            public void onResponse(PublicData data, int i) {
                dissmiss();
                ConvertUtil<PublicData> convertUtil = new ConvertUtil<>(mContext);
                convertUtil.convert(data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume posts a fresh jump after vipNoticeTime, and onPause removes it, so the delay
        // restarts whenever the screen comes back.
        if(CApplication.getInstance().getAliyunDeviceStatus()&&!CApplication.getInstance().getIsVip()) {
            handler.postDelayed(jumpRunnable, CApplication.getInstance().vipNoticeTime);
        }
        // Both network checks run on every resume and return early when there is no token.
        tokenIsExpire();
        getVipInfo();
        //友盟页面访问
        MobclickAgent.onPageStart(getClass().getSimpleName());

        //前后台切换广告
        if(CApplication.getInstance().isShowAd(getPlacementName())&& CApplication.getInstance().isForeground()) {
            //显示等待动画弹窗
            WelcomeDialog welcomeDialog = new WelcomeDialog(this);
            // Reached only when the placement named by getPlacementName allows ads and the
            // application has flagged a return to the foreground; the dialog covers the screen
            // until the ad loads or fails.
            welcomeDialog.show();
            // Clearing the flag read above stops later resumes from loading another ad until it is
            // set again.
            CApplication.getInstance().setForeground(false);
            // initSplashAd takes this screen's placement and scene ids plus the listener, and
            // loadAd follows it, so the listener is in place before loading starts.
            SplashAdUtil.getInstance().initSplashAd(mContext, CApplication.getInstance().getPlacementId(getPlacementName()),
                    CApplication.getInstance().getSceneId(getPlacementName()),
                    new ATSplashExListener() {
                        @Override
                        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {

                        }

                        @Override
                        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                        }

                        @Override
                        public void onAdLoaded(boolean isTimeout) {
                            // Both branches close the waiting dialog if it is still showing; only
                            // a load that did not time out goes on to showAd.
                            if (isTimeout) {
                                if(welcomeDialog.isShowing()){
                                    welcomeDialog.dismiss();
                                }
                            } else {
                                if(welcomeDialog.isShowing()){
                                    welcomeDialog.dismiss();
                                }
                                SplashAdUtil.getInstance().showAd("com.moge.maoyu.activity.MainActivity", true, 2);
                            }
                        }

                        @Override
                        public void onNoAdError(AdError adError) {
                            // A failed load only closes the waiting dialog; no ad is shown, and
                            // the flag cleared above stays false.
                            if(welcomeDialog.isShowing()){
                                welcomeDialog.dismiss();
                            }
                        }

                        @Override
                        public void onAdShow(ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onAdClick(ATAdInfo atAdInfo) {

                        }

                        @Override
                        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {

                        }

                        @Override
                        public void onAdLoadTimeout() {

                        }
                    });
            SplashAdUtil.getInstance().loadAd();
        }
    }

    /**
     * Key handed to CApplication to decide whether to show an ad and to look up its placement and
     * scene ids.
     */
    protected abstract String getPlacementName();

    //当前前后台状态
    private boolean isForeground(){
        // Always true, so in jumpRunnable only the class-name checks can hold the jump back.
        return true;
    }

    //悬浮窗
    public void showFloat(){

    }

    public void detachFloat(){

    }

    //沉浸栏颜色
    protected int getStatusBarColor() {
        // Read only when isUseFullScreenMode returns false.
        return 0xFFFFFF;
    }

    //是否采用黑色字体反色
    protected boolean isUseBlackFontWithStatusBar() {
        // The default requests dark status-bar text and icons; override it for dark bars.
        return true;
    }

    //是否使用全屏窗口
    protected boolean isUseFullScreenMode() {
        // The default true sends setStatusBar down the transparent-bar path.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录/分享回调
        if (requestCode == 11101 || requestCode == 10102) {
            // Only these two request codes, from QQ login and share, are forwarded to the Tencent
            // SDK, whose listener just logs the outcome.
            Tencent.onActivityResultData(requestCode, resultCode, data, new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    Log.e("qqlogin", "complete");
                }

                @Override
                public void onError(UiError uiError) {
                    Log.e("qqlogin", uiError.toString());
                }

                @Override
                public void onCancel() {
                    Log.e("qqlogin", "cancel");
                }

                @Override
                public void onWarning(int code) {
                    Log.e("qqlogin", "warning");
                }
            });
        }
        // Runs for every request code after the Tencent handling, so other result handlers still
        // receive their results.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

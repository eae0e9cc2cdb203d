/*
 * Shows the login choices and reports every outcome to LoginListener. WeChat login hands an auth
 * request to WeChat, then judges success by whether the stored token has changed when the calling
 * screen resumes. Visitor login posts this app's package name and channel to the server and stores
 * the returned user and token in preferences. Cancel dismisses and reports a failure. For the
 * WeChat path, the context must be a LifecycleOwner.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.WXLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

/**
 * Login: WeChat (its answer goes to WXEntryActivity, which stores the user) or visitor. A visitor
 * opening it again binds the account to WeChat, so the visitor choice is hidden then.
 */
public class LoginDialog extends Dialog {
    private final Context context;
    private final LoginListener loginListener;

    public LoginDialog(Context context, LoginListener loginListener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        this.loginListener = loginListener;
        setContentView(R.layout.dialog_login_layout);
        if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
            findViewById(R.id.tv_visitor_login).setVisibility(View.GONE);
        }
        findViewById(R.id.tv_wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wxLogin();
            }
        });
        findViewById(R.id.tv_visitor_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitorLogin();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cancel is reported as a failure, so callers see no separate cancelled outcome.
                loginListener.LoginFail();
            }
        });
    }

    private void wxLogin() {
        String appId = context.getString(R.string.WX_APP_ID);
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        // The app id is registered with the WeChat API before the request is sent.
        api.registerApp(appId);
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, not only their identity; the state "login"
        // comes back with WeChat's answer.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // sendReq returns false when the request cannot be handed to WeChat, which is treated as
        // WeChat being missing; the dialog stays open and the listener is not called.
        if (!api.sendReq(req)) {
            ToastUtil.showShortToast("请先安装微信");
            return;
        }
        dismiss();
        // WeChat answers WXEntryActivity; when the screen that asked comes back, a new token means success.
        String oldToken = SPUtils.getParam("token", "").toString();
        ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
            // Set on the first ON_PAUSE, so only a resume that follows leaving for WeChat counts.
            private boolean left;

            @Override
            public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    left = true;
                } else if (event == Lifecycle.Event.ON_RESUME && left) {
                    // Removed at the first qualifying resume, so the result is reported only once.
                    owner.getLifecycle().removeObserver(this);
                    String token = SPUtils.getParam("token", "").toString();
                    // Example: an old token of "abc" and a new one of "xyz" means success; a token
                    // equal to the old one, or an empty token, means failure.
                    if (!token.isEmpty() && !token.equals(oldToken)) {
                        loginListener.LoginSuccess();
                    } else {
                        loginListener.LoginFail();
                    }
                }
            }
        });
    }

    private void visitorLogin() {
        WXLoginRo ro = new WXLoginRo();
        ro.setPackageName(PackageUtils.getPackageName(context));
        ro.setChannel(CApplication.getInstance().channel);
        // The request object is sent as a JSON string.
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/visitorLogin")
                .content(new Gson().toJson(ro))
                .build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parsing error ends as a failure, and the dialog stays open.
                        ToastUtil.showShortToast("登录失败");
                        loginListener.LoginFail();
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        // The converted result is cast to LoginWXData; a null result or a missing
                        // user counts as a failure.
                        LoginWXData data = (LoginWXData) new ConvertUtil<>(context).convert(response);
                        if (data == null || data.getUser() == null) {
                            ToastUtil.showShortToast("登录失败");
                            loginListener.LoginFail();
                            return;
                        }
                        User user = data.getUser();
                        // "token" is the key the WeChat path compares, and "loginChannel" decides
                        // whether the visitor option is hidden the next time the dialog opens.
                        SPUtils.setParam("token", data.getAccessToken());
                        SPUtils.setParam("nickname", user.getNickName());
                        // Concatenating with "" stores the user number as text.
                        SPUtils.setParam("userNumber", user.getUserNumber() + "");
                        SPUtils.setParam("headimgurl", user.getAvator());
                        SPUtils.setParam("loginChannel", user.getLoginChannel());
                        SPUtils.setParam("userId", user.getUserId());
                        // Set after the values are stored, so code that checks isLogin finds the
                        // stored user.
                        CApplication.getInstance().isLogin = true;
                        ToastUtil.showShortToast("登录成功");
                        dismiss();
                        loginListener.LoginSuccess();
                    }
                });
    }
}

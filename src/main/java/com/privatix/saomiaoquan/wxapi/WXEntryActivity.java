/*
 * Receives WeChat SDK callbacks for the login flow. setData and onNewIntent pass the launching
 * intent to the IWXAPI, which then calls onReq or onResp. On a successful auth response, the
 * one-time code is combined with the Umeng OAID, the app channel and the package name, and posted
 * to the backend. The token and user fields in the reply are saved through SPUtils and
 * CApplication. getVipInfo2 then refreshes the stored isVip flag, and every path ends by finishing
 * the activity. getAccess_token and getUserMesg form a separate chain that exchanges the code
 * directly with WeChat and stores the profile it returns.
 */
package com.privatix.saomiaoquan.wxapi;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.WXLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Set in setData and used again by onNewIntent, which relies on setData having created it
     * first.
     */
    private IWXAPI mWeixinAPI;

    @Override
    protected void setView() {

    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void setData() {
        // Builds the API handle; the third argument asks the SDK to check the app signature.
        mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        // Dispatches the launching intent to onReq or onResp on this activity.
        mWeixinAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wxentry;
    }

    @Override
    protected String getPlacementName() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this one rather than the
        // intent that first started the activity.
        setIntent(intent);
        mWeixinAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests sent from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Logs the raw response fields at error level before any branching, whatever the outcome.
        Log.e("-----", "errStr: " + baseResp.errStr);
        Log.e("-----", "openId: " + baseResp.openId);
        Log.e("-----", "transaction: " + baseResp.transaction);
        Log.e("-----", "errCode: " + baseResp.errCode);
        Log.e("-----", "getType: " + baseResp.getType());
        Log.e("-----", "checkArgs: " + baseResp.checkArgs());

        // Denied, cancelled and any unlisted code all share the default block. Its break keeps
        // control out of the ERR_OK case below it, which is matched by value despite its position.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:  //拒绝授权
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            default: {
                Log.e("--------", "codeeee: " + baseResp.errCode);
                ToastUtil.showShortToast("登录失败");
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_OK: {
                // The cast requires the successful response to be a SendAuth.Resp; the code is
                // held in a final local so the async listener below can read it.
                final String code = ((SendAuth.Resp) baseResp).code;
                // The login request is built only after Umeng delivers the OAID, so nothing is
                // posted until that listener fires.
                UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                    @Override
                    public void onGetOaid(String oaid) {
                        WXLoginRo wxLoginRo = new WXLoginRo();

                        // The stored userId is sent only when the stored login channel is exactly
                        // "YK". That value must be a Long or the cast fails, and 0L is sent if no
                        // userId is stored.
                        Object channel = SPUtils.getParam("loginChannel", "");
                        if (channel.equals("YK")) {
                            wxLoginRo.setUserId((Long) SPUtils.getParam("userId", 0L));
                        }
                        wxLoginRo.setChannel(CApplication.getInstance().channel);
                        // mjName is the app name followed directly by the channel; for example,
                        // app name A and channel B give AB.
                        wxLoginRo.setMjName(getString(R.string.app_name) + CApplication.getInstance().channel);
                        wxLoginRo.setCode(code);// 经过上面步骤获取到的
                        wxLoginRo.setAppId(getResources().getString(R.string.WX_APP_ID));
                        wxLoginRo.setPackageName(PackageUtils.getPackageName(mContext));
                        wxLoginRo.setOaid(oaid);

                        // Gson serializes the request object, and that JSON string is the whole
                        // POST body.
                        String json = new Gson().toJson(wxLoginRo);
                        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/getAccessToken").content(json)
                                .build().execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network or parse failure, the login flag is cleared and the
                                // error message is shown before closing.
                                dissmiss();
                                ToastUtil.showShortToast(e.getMessage());
                                CApplication.getInstance().isLogin = false;
                                finish();
                            }

                            @Override
                            public void onResponse(LoginWXModel response, int id) {
                                // ConvertUtil turns the wrapper model into its data payload; a
                                // null result is treated as a failed login.
                                LoginWXData data = (LoginWXData) new ConvertUtil<>(mContext).convert(response);
                                if (data != null) {
                                    // The token is stored and isLogin is set even when the reply
                                    // has no user, so the saved profile fields then keep whatever
                                    // values they held before.
                                    SPUtils.setParam("token", data.getAccessToken());
                                    CApplication.getInstance().isLogin = true;

                                    User user = data.getUser();
                                    if (user != null) {
                                        SPUtils.setParam("nickname", user.getNickName());   //微信名称
                                        SPUtils.setParam("userNumber", user.getUserNumber() + "");
                                        SPUtils.setParam("headimgurl", user.getAvator());   //微信头像
                                        SPUtils.setParam("loginChannel", user.getLoginChannel());   //登录渠道
                                        SPUtils.setParam("userId", user.getUserId());   //用户id
                                    }

                                    // The activity stays open here; getVipInfo2 finishes it once
                                    // the VIP lookup completes.
                                    getVipInfo2();
                                } else {
                                    ToastUtil.showShortToast("登录失败");
                                    finish();
                                }
                                // Runs on both branches, after getVipInfo2 has been started or
                                // after finish has been called.
                                dissmiss();
                            }
                        });
                    }
                });


                break;
            }
        }
    }

    /**
     * Posts an empty body to the VIP status endpoint and stores isVip from the reply. Every
     * outcome shows the login-success toast and finishes, because the login itself has already
     * succeeded by this point.
     */
    public void getVipInfo2(){
        String str = "";
        HttpBuiler.postStringBuilder("http://api.example/yg-api/pay/getUserVipStatus").content(str).build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On failure, isVip keeps whatever value was stored before.
                        ToastUtil.showShortToast("登录成功");
                        finish();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int i) {
                        UserVipData data = (UserVipData) new ConvertUtil<>(mContext).convert(response);
                        if (data != null) {
                            // Only a status of exactly 1 marks the user as VIP; for example,
                            // status 0 or 2, or a null payload, stores false.
                            if (data.getStatus() == 1) {
                                SPUtils.setParam("isVip", true);
                            } else {
                                SPUtils.setParam("isVip", false);
                            }
                        } else {
                            SPUtils.setParam("isVip", false);
                        }

                        ToastUtil.showShortToast("登录成功");
                        finish();
                    }
                });
    }

    /*
     *  https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code
     * 获取access_token
     * */
    private void getAccess_token(String code) {
        // Builds the GET query from the fixed app id and secret plus the auth code passed in.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=YOUR_WX_APP_ID" +
                "&secret=YOUR_WX_APP_SECRET" +
                "&code=" + code +
                "&grant_type=authorization_code";
        HttpBuiler.getBuilder(path, null).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            // Failures are ignored, so on this path nothing is stored and the activity is not
            // finished.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                //这里利用JSON解析出openid和access_token
                try {
                    // The reply must contain both openid and access_token. A missing key raises
                    // JSONException, which is only printed and stops the chain before getUserMesg.
                    JSONObject object = new JSONObject(response);
                    String openid = object.getString("openid").toString().trim();
                    String access_token = object.getString("access_token").toString().trim();
                    //访问微信服务器，获取用户信息
                    getUserMesg(access_token, openid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*
     * 获取用户信息
     */
    private void getUserMesg(String access_token, String openid) {
        // Appends the access token and openid obtained by getAccess_token as query parameters.
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token="
                + access_token +
                "&openid=" + openid;

        HttpBuiler.getBuilder(path, null).build().execute(new GenericsCallback<String>(new JsonGenericsSerializator()) {
            // Failures are ignored here as well, leaving login state unchanged and the activity
            // open.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("------", "全部数据: " + response);
                try {
                    // Stores the nickname, openid, avatar link and sex from the profile, then
                    // marks the user as logged in and finishes. A missing key or a non-integer sex
                    // throws JSONException, which is rethrown as an unchecked RuntimeException
                    // inside the callback.
                    JSONObject object = new JSONObject(response);
                    SPUtils.setParam("nickname", object.getString("nickname"));          //用户昵称
                    SPUtils.setParam("openid", object.getString("openid"));                 //用户openid
                    SPUtils.setParam("headimgurl", object.getString("headimgurl"));         //用户头像链接
                    SPUtils.setParam("sex", object.getInt("sex"));
                    CApplication.getInstance().isLogin = true;
                    finish();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }
}

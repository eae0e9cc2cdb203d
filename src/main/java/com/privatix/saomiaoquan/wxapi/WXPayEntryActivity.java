/*
 * Receives WeChat payment results. setData and onNewIntent hand the intent to an IWXAPI built from
 * the stored wx_pay_id, and onResp records success or failure in SPUtils and CApplication before
 * closing the activity.
 */
package com.privatix.saomiaoquan.wxapi;

import android.content.Intent;

import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.UploadAdPriceUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void setView() {

    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void setData() {
        // Created only once. The app id is the value saved under wx_pay_id, converted with
        // toString, or the empty default when nothing is saved.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, SPUtils.getParam("wx_pay_id", "").toString());
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected String getPlacementName() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent before dispatching it again; api must
        // already exist from setData.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses are acted on; a response of any other type leaves the activity
        // open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Error code 0 means the payment went through: the VIP flag is set locally and the
            // stored vipMoney amount is reported through UploadAdPriceUtil. Any other code counts
            // as a failure.
            if (baseResp.errCode == 0) {
                ToastUtil.showShortToast("支付成功");
                SPUtils.setParam("isVip", true);
                CApplication.getInstance().isWXPaySuccess = true;

                UploadAdPriceUtil.uploadPrice(mContext, CApplication.getInstance().vipMoney);

                finish();
            } else {
                ToastUtil.showShortToast("支付失败");
                CApplication.getInstance().isWXPaySuccess = false;
                finish();
            }
        }
    }

}

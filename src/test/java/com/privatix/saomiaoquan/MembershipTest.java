/*
 * Exercises the membership flow. It covers the product list with its default choice, the login
 * gate before buying, failed WeChat and Alipay purchases that leave the user unpaid, and a
 * cancelled WeChat payment answer. It also covers the timed prompt that opens the membership
 * screen until the user is a member and never from the membership screen itself. visitorLogin
 * stores an access token through a real HTTP call, so the buy clicks after it pass the login gate.
 * The isVip preference is set and reset inside the prompt test so that later checks start from a
 * non-member.
 */
package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.privatix.saomiaoquan.activity.AboutActivity;
import com.privatix.saomiaoquan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    @Test
    public void productsShownAndEveryPurchaseEndsUnpaid() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView list = vip.findViewById(R.id.rv_list);
        // Products arrive after setup, so the test waits until the list has an adapter before
        // counting.
        idleUntil(() -> list.getAdapter() != null);
        VipAdapter adapter = (VipAdapter) list.getAdapter();
        assertEquals(3, adapter.getItemCount());
        // The product checked by default is identified by its name.
        assertEquals("终身会员", adapter.getData().stream().filter(d -> d.isCheck()).findFirst().get().getProductName());
        // Clicking row 0 must move the single check mark from the default row to row 0.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 0);
        assertTrue(adapter.getData().get(0).isCheck() && !adapter.getData().get(2).isCheck());

        vip.findViewById(R.id.btn_buy_vip).performClick();
        // Without a token, buying opens the login dialog instead of starting a payment.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog && ShadowDialog.getLatestDialog().isShowing());

        visitorLogin();
        vip.findViewById(R.id.btn_buy_vip).performClick();
        // With a token the default payment method is tried first and must end with its failure
        // toast.
        idleUntil(() -> "发起微信支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing the Alipay row switches the method for the next buy click.
        vip.findViewById(R.id.ll_ali_pay).performClick();
        vip.findViewById(R.id.btn_buy_vip).performClick();
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure may mark the user as a member or close the screen.
        assertFalse(CApplication.getInstance().getIsVip());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void weChatPayAnswerOfCancelLeavesUserUnpaid() {
        PayResp resp = new PayResp();
        // A user-cancel code is the answer fed to the pay entry screen.
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, TestKit.weChatAnswer(resp)).setup().get();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // Both the member flag and the payment-success flag must stay false after a cancel.
        assertFalse(CApplication.getInstance().getIsVip() || CApplication.getInstance().isWXPaySuccess);
    }

    @Test
    public void promptOpensMembershipUntilVipButNotOnItself() {
        ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
        // Advances the looper clock by 61 seconds, enough for the prompt to fire while the about
        // screen is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Intent prompt = shadowOf(about.get()).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), prompt.getComponent().getClassName());
        // Once isVip is set, a further 61 seconds must start nothing; the earlier intent was
        // already consumed, so a null here means no new prompt.
        SPUtils.setParam("isVip", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(shadowOf(about.get()).getNextStartedActivity());

        SPUtils.setParam("isVip", false);
        // The about screen is stopped so its timer cannot be the source of an intent during the
        // final check.
        about.pause().stop();
        // The membership screen is built from the prompt's own intent to show that it does not
        // prompt itself.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, prompt).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(shadowOf(vip).getNextStartedActivity());
    }

    private static void visitorLogin() {
        // Posts a visitor login and stores the returned access token in preferences for the buy
        // calls that follow.
        HttpBuiler.postStringBuilder("http://api.example/yg-api/wechatApp/visitorLogin")
                .content("{\"packageName\":\"com.privatix.saomiaoquan\",\"channel\":\"official\"}").build()
                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    // Errors are ignored; only a stored token ends the wait below.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        SPUtils.setParam("token", response.getData().getAccessToken());
                    }
                });
        // The token is read with an empty-string default, so the wait lasts until a non-empty
        // token is stored.
        idleUntil(() -> !SPUtils.getParam("token", "").toString().isEmpty());
    }
}

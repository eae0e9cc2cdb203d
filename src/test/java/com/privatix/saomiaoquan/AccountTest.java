/*
 * Robolectric tests for the account tab of MainActivity: visitor login and logout, account
 * deletion, WeChat answers, feedback, the setting rows and the free-membership invite list. Each
 * test builds a fresh MainActivity through openAccountTab, acts on views and dialogs, then checks
 * shown texts, row labels and values kept in SPUtils. The helpers share the controller, main and
 * tab fields, so openAccountTab must run before any other helper. Waits go through
 * TestKit.idleUntil with a condition because the answers arrive later, and one test also posts
 * straight to the service whose base is the api.base system property.
 */
package com.privatix.saomiaoquan;

import static com.privatix.saomiaoquan.TestKit.idleUntil;
import static com.privatix.saomiaoquan.TestKit.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.util.SPUtils;
import com.privatix.saomiaoquan.activity.FeedbackActivity;
import com.privatix.saomiaoquan.activity.FreeVipActivity;
import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.adapter.SetAdapter;
import com.privatix.saomiaoquan.model.SetData;
import com.privatix.saomiaoquan.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The five rows shown while logged out, in order; assertEquals on lists compares that order.
     */
    private static final List<String> LOGGED_OUT = Arrays.asList("免费领会员", "用户协议", "意见反馈", "隐私政策", "关于我们");
    /**
     * Logging in keeps the same five rows and appends the logout and delete-account rows at the
     * end.
     */
    private static final List<String> LOGGED_IN = Arrays.asList("免费领会员", "用户协议", "意见反馈", "隐私政策", "关于我们", "退出登录", "注销用户");

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab;

    private void openAccountTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Opens the fourth tab by tapping ll_main_4; the helpers then take the view of fragment
        // index 3 as that tab.
        main.findViewById(R.id.ll_main_4).performClick();
        // The condition is always true, so this only lets pending work run before the tab view is
        // read.
        idleUntil(() -> true);
        tab = main.getSupportFragmentManager().getFragments().get(3).getView();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private List<String> rows() {
        List<String> names = new ArrayList<>();
        // Reads labels from the adapter's data rather than from views, so rows that are off screen
        // still count.
        for (SetData row : ((SetAdapter) ((RecyclerView) tab.findViewById(R.id.rv_list)).getAdapter()).getData()) {
            names.add(row.getName());
        }
        return names;
    }

    private void tapRow(String name) {
        // Laying out first makes view holders exist; a label missing from rows gives position -1,
        // no holder, and the tap throws.
        TestKit.layout(main.getWindow().getDecorView());
        ((RecyclerView) tab.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(rows().indexOf(name)).itemView.performClick();
    }

    private static void tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking isShowing first makes the test fail at a closed, stale dialog rather than
        // tapping into it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
    }

    private void visitorLogin() {
        tab.findViewById(R.id.ll_loign).performClick();
        tapInDialog(com.calbevik.common.R.id.tv_visitor_login);
        // Visitor login has finished once the nickname no longer shows the logged-out text.
        idleUntil(() -> !text(R.id.tv_user_nickname).equals("未登录"));
    }

    private static Intent weChatAnswer(int errCode, String code) {
        // Builds the WeChat auth answer with the given error code and code, then hands it to
        // TestKit.weChatAnswer, which returns the Intent used to start WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return TestKit.weChatAnswer(resp);
    }

    @Test
    public void visitorLogsInSeesAccountRowsAndLogsOut() {
        openAccountTab();
        assertEquals("未登录", text(R.id.tv_user_nickname));
        assertEquals(LOGGED_OUT, rows());

        visitorLogin();
        // A visitor's nickname is the visitor prefix followed by the stored userNumber, and the ID
        // line uses the same number.
        assertEquals("游客" + SPUtils.getParam("userNumber", ""), text(R.id.tv_user_nickname));
        assertEquals("ID:" + SPUtils.getParam("userNumber", ""), text(R.id.tv_user_id));
        assertEquals("YK", SPUtils.getParam("loginChannel", ""));
        assertEquals("1", SPUtils.getParam("headimgurl", ""));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_bangding).getVisibility());
        assertEquals(LOGGED_IN, rows());

        tapRow("退出登录");
        // Cancelling the logout dialog leaves the token in place.
        tapInDialog(R.id.btn_cancel);
        assertFalse(SPUtils.getParam("token", "").toString().isEmpty());

        tapRow("退出登录");
        // Confirming clears the token, hides the bind row and shrinks the rows back to the
        // logged-out set.
        tapInDialog(R.id.btn_enter);
        idleUntil(() -> text(R.id.tv_user_nickname).equals("未登录"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getParam("token", ""));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_bangding).getVisibility());
        assertEquals(LOGGED_OUT, rows());
        // logout keeps who the user was; only the login is gone
        assertFalse(SPUtils.getParam("nickname", "").toString().isEmpty());
    }

    @Test
    public void logoutAnsweredAfterTheScreenIsGoneEndsQuietly() {
        openAccountTab();
        visitorLogin();
        tapRow("退出登录");
        tapInDialog(R.id.btn_enter);
        // The activity is destroyed before the logout answer arrives; the test passes only if the
        // token is still cleared and nothing throws.
        controller.pause().stop().destroy();
        idleUntil(() -> "".equals(SPUtils.getParam("token", "")));
    }

    @Test
    public void deletingTheAccountClearsEverything() {
        openAccountTab();
        visitorLogin();
        tapRow("注销用户");
        tapInDialog(R.id.btn_enter);
        idleUntil(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike logout, deletion also wipes nickname and userId.
        assertEquals("未登录", text(R.id.tv_user_nickname));
        assertEquals("", text(R.id.tv_user_id));
        assertEquals("", SPUtils.getParam("nickname", ""));
        assertEquals(0L, SPUtils.getParam("userId", 0L));
        assertEquals(LOGGED_OUT, rows());
    }

    @Test
    public void weChatAnswerLogsInOrBindsTheVisitor() {
        // A cancelled WeChat answer shows the failure toast and finishes the entry screen at once.
        WXEntryActivity denied = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());

        openAccountTab();
        visitorLogin();
        long visitorId = (Long) SPUtils.getParam("userId", 0L);
        tab.findViewById(R.id.ll_bangding).performClick();
        // The bind dialog hides the visitor option, since the user is already a visitor.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(com.calbevik.common.R.id.tv_visitor_login).getVisibility());
        tapInDialog(com.calbevik.common.R.id.tv_wx_login);
        // The tap only yields the install-first toast here, so the WeChat answer is fed in
        // directly by building WXEntryActivity.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "wxcode1")).setup().get();
        idleUntil(entry::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("WX", SPUtils.getParam("loginChannel", ""));
        // An unchanged userId shows that the visitor account was bound to WeChat rather than
        // replaced.
        assertEquals(visitorId, (long) (Long) SPUtils.getParam("userId", 0L));
        // Pausing and resuming makes the tab read the new login; the expected nickname contains
        // the code sent, wxcode1.
        controller.pause().resume();
        idleUntil(() -> true);
        assertEquals("微信用户wxcode1", text(R.id.tv_user_nickname));
        assertEquals(View.GONE, tab.findViewById(R.id.ll_bangding).getVisibility());
    }

    @Test
    public void feedbackNeedsContentAndIsSentWithAPicture() throws Exception {
        // Storage permissions are granted up front so the photo picker can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openAccountTab();
        tapRow("意见反馈");
        FeedbackActivity feedback = next(main);
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        // An empty feedback is refused with a toast, and the screen stays open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        feedback.findViewById(R.id.img_add_photo).performClick();
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The picker's result is delivered by hand with one test image, and the list then holds
        // one picture.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, TestKit.gallery(TestKit.image("shot.jpg", "bug", 200, 100)));
        assertEquals(1, ((RecyclerView) feedback.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("导出的PDF少一页");
        ((EditText) feedback.findViewById(R.id.edt_feedback_constract)).setText("user@example.com");
        feedback.findViewById(R.id.tv_submit_feedback).performClick();
        // A sent feedback closes the screen and shows the thank-you toast.
        idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingRowsOpenAgreementPrivacyAndAbout() throws Exception {
        openAccountTab();
        tapRow("用户协议");
        // Each row opens its own screen; next(main) takes the activity just started, and the
        // privacy page's loaded URL must contain "privacy".
        assertEquals("用户协议", ((TextView) next(main).findViewById(R.id.tv_title)).getText().toString());
        tapRow("隐私政策");
        Activity web = next(main);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(shadowOf(((android.webkit.WebView) web.findViewById(R.id.webview))).getLastLoadedUrl().contains("privacy"));
        tapRow("关于我们");
        // The about screen's version text must start with the expected prefix.
        assertTrue(((TextView) next(main).findViewById(R.id.tv_app_viersion_name)).getText().toString().startsWith("版本号：V1.0.0"));
    }

    @Test
    public void freeMembershipAsksForLoginThenListsInvitedFriends() throws Exception {
        openAccountTab();
        assertEquals("免费领会员", rows().get(0));
        tapRow("免费领会员");
        // Without a login the row shows the login-first toast and opens the login dialog; the
        // visitor login there then starts the next screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        tapInDialog(com.calbevik.common.R.id.tv_visitor_login);
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        // a friend joins with the user's number as invitation
        String body = "{\"packageName\":\"x\",\"inviteUserNumber\":\"" + SPUtils.getParam("userNumber", "") + "\"}";
        // Acts as a friend joining through the visitor-login endpoint with this user's number as
        // the invitation, so the invite list has one entry.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("api.base") + "/yg-api/wechatApp/visitorLogin")
                .post(RequestBody.create(body, MediaType.parse("application/json"))).build()).execute().close();

        FreeVipActivity free = next(main);
        RecyclerView list = free.findViewById(R.id.rv);
        // Waits until the invite list shows exactly that one friend.
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已邀请1位好友", ((TextView) free.findViewById(R.id.iv_2)).getText().toString());
        // The avatar row's background is checked to be a GradientDrawable.
        assertTrue(free.findViewById(R.id.ll_avatar).getBackground() instanceof GradientDrawable);
    }
}

/*
 * A Robolectric check that, when no ad is served, every ad helper leaves the VIP screen usable. No
 * reward or close callback runs, no ad dialog stays open, the banner and native containers get no
 * children, and backing out still shows the offer dialog, whose confirm finishes the screen.
 */
package com.privatix.saomiaoquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.view.WelcomeDialog;
import com.privatix.saomiaoquan.util.AdJyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void everyAdKindReportsNoAdAndTheScreenGoesOn() {
        CApplication.getInstance().setForeground(true);
        // The isShow extra is set to true; the first dialog the screen shows is a WelcomeDialog
        // that has already closed by the time the looper is idle.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, new Intent().putExtra("isShow", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog welcome = ShadowDialog.getShownDialogs().get(0);
        assertTrue(welcome instanceof WelcomeDialog && !welcome.isShowing());

        // A one-element array lets both lambdas record a callback, since a local boolean cannot be
        // assigned from inside them.
        boolean[] watched = new boolean[1];
        AdJyUtils.showInsert(vip, () -> watched[0] = true);
        AdJyUtils.showReward(vip, () -> watched[0] = true);
        ATNativeAdView nativeView = new ATNativeAdView(vip);
        AdJyUtils.showNative(nativeView, new NativeAdUtil(), vip);
        FrameLayout bannerFrame = new FrameLayout(vip);
        new BannerAdUtil().initAd(vip, CApplication.getInstance().getPlacementId("Banner"), bannerFrame);
        // Running the main looper lets every pending ad callback arrive before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(watched[0] || ShadowDialog.getLatestDialog().isShowing());
        // Neither container got a child, which shows no banner or native ad was attached.
        assertEquals(0, bannerFrame.getChildCount() + nativeView.getChildCount());

        // Backing out shows the OpenVipDialog, and its confirm button lets the screen finish.
        vip.findViewById(R.id.img_back).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof OpenVipDialog && offer.isShowing());
        offer.findViewById(R.id.btn_enter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(vip.isFinishing());
    }
}

/*
 * Base of the launch screen. initData goes straight to next() when no ad should show for
 * getPlacementName(); otherwise it sets up SplashAdUtil with this activity and the placement's
 * ids, then starts the load. Every way the ad can end (load timeout, no fill, dismissal) leads to
 * next(). next() runs only once, picks the guide or the main screen from the stored first-start
 * flag, and finishes this screen. Subclasses supply initView and the two destinations.
 */
package com.calbevik.common.activity;

import android.content.Context;
import android.os.Handler;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;

/**
 * Splash screen: shows the splash ad when there is one, then goes on to the guide on the first
 * start, or to the main screen.
 */
public abstract class LaunchActivity extends BaseActivity {
    protected Handler handler;
    protected Runnable runnable;
    /**
     * Set by the first next() call, so later ad callbacks cannot open a second screen.
     */
    private boolean gone;

    protected abstract void initView();

    protected abstract void toMain();

    protected abstract void toGuide();

    protected void initData() {
        initView();
        if (!CApplication.getInstance().isShowAd(getPlacementName())) {
            next();
            return;
        }
        // Must come before loadAd(), which uses the ad object built here.
        SplashAdUtil.getInstance().initSplashAd(this, CApplication.getInstance().getPlacementId(getPlacementName()),
                CApplication.getInstance().getSceneId(getPlacementName()), new ATSplashExListener() {
                    @Override
                    public void onAdLoaded(boolean isTimeout) {
                        // When the load reports a timeout the ad is skipped and the app moves on;
                        // otherwise the ad is shown over this screen.
                        if (isTimeout) {
                            next();
                        } else {
                            // showAd does not read these arguments; it shows the ad over the
                            // activity given to initSplashAd.
                            SplashAdUtil.getInstance().showAd(null, false, 1);
                        }
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                        next();
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        next();
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo extraInfo) {
                        next();
                    }

                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {
                    }

                    @Override
                    public void onAdClick(ATAdInfo atAdInfo) {
                    }

                    @Override
                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo info) {
                    }
                });
        SplashAdUtil.getInstance().loadAd();
    }

    private void next() {
        if (gone) {
            return;
        }
        gone = true;
        // The default of true makes a missing flag count as the first start. The flag is cleared
        // before toGuide, so the guide appears only once.
        if ((Boolean) SPUtils.getParam("isFirst", true)) {
            SPUtils.setParam("isFirst", false);
            toGuide();
        } else {
            toMain();
        }
        // Finishing removes the splash screen, so pressing back from the next screen does not
        // return to it.
        finish();
    }
}

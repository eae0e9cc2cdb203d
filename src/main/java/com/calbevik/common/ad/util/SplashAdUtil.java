/*
 * Shared splash ad. initSplashAd builds the ad with its listener and keeps the context, loadAd
 * starts loading, and showAd displays the ad; they must be called in that order.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;

/**
 * The splash ad of the cold and the hot start.
 */
public class SplashAdUtil {
    private static final SplashAdUtil instance = new SplashAdUtil();
    private Context context;
    private ATSplashAd splashAd;

    public static SplashAdUtil getInstance() {
        return instance;
    }

    public void initSplashAd(Context context, String placementId, String sceneId, ATSplashExListener listener) {
        this.context = context;
        splashAd = new ATSplashAd(context, placementId, listener);
    }

    public void loadAd() {
        // Calling this before initSplashAd throws, since splashAd is still null.
        splashAd.loadAd();
    }

    /**
     * Shows a loaded ad over the current screen; the listener's dismiss callback then moves on.
     */
    public void showAd(String nextActivity, boolean isHotStart, int from) {
        // Shows only when the context kept by initSplashAd is an activity; the ad then covers that
        // activity's whole window through its decor view.
        if (splashAd != null && splashAd.isAdReady() && context instanceof Activity) {
            Activity activity = (Activity) context;
            splashAd.show(activity, (ViewGroup) activity.getWindow().getDecorView());
        }
    }
}

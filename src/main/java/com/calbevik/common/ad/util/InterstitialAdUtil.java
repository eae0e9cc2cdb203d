/*
 * A single shared interstitial. loadAd builds a new ad for the placement, remembers the activity,
 * and forwards load, failure and close events to the caller's listener. showAd later displays that
 * ad in the remembered activity once it is ready.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

public class InterstitialAdUtil {
    /**
     * Eager singleton; each loadAd call replaces any earlier ad, activity and listener.
     */
    private static final InterstitialAdUtil instance = new InterstitialAdUtil();
    private Activity activity;
    private ATInterstitial interstitial;

    public static InterstitialAdUtil getInstance() {
        return instance;
    }

    public void loadAd(Activity activity, String placementName, IntersititialAdListener listener) {
        // For a VIP user or an unknown placement nothing loads and the listener is never called,
        // so callers must not wait on it.
        if (!CApplication.getInstance().isShowAd(placementName)) {
            return;
        }
        // Kept for showAd, which takes no activity parameter.
        this.activity = activity;
        interstitial = new ATInterstitial(activity, CApplication.getInstance().getPlacementId(placementName));
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                listener.adLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                listener.adLoadFail(adError);
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                listener.adClose();
            }
        });
        interstitial.load();
    }

    public void showAd() {
        // Does nothing if no load was started or the ad is not ready yet.
        if (interstitial != null && interstitial.isAdReady()) {
            interstitial.show(activity);
        }
    }
}

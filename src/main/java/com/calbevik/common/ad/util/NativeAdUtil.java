/*
 * loadNativeAd requests one native ad for a placement name and keeps the target view. showNativeAd
 * makes that view visible once the ad is ready, and destroyAd empties the view.
 */
package com.calbevik.common.ad.util;

import android.content.Context;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;

/**
 * One native ad shown in the given view.
 */
public class NativeAdUtil {
    private ATNative atNative;
    private ATNativeAdView adView;

    public void loadNativeAd(Context context, String placementName, int width, int height, ATNativeAdView adView, ATNativeNetworkListener listener) {
        this.adView = adView;
        // Load results go straight to the caller's network listener, not through this class.
        atNative = new ATNative(context, CApplication.getInstance().getPlacementId(placementName), listener);
        atNative.makeAdRequest();
    }

    public void showNativeAd(String placementName, NativeListener listener) {
        if (atNative != null && atNative.isAdReady()) {
            adView.setVisibility(android.view.View.VISIBLE);
        }
    }

    public void destroyAd() {
        if (adView != null) {
            adView.removeAllViews();
        }
        // Dropping the reference makes a later showNativeAd do nothing until loadNativeAd runs
        // again.
        atNative = null;
    }
}

/* Stand-in for the ad SDK (com.anythink): no ad network here, so every load reports no ad. */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.NoFill;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoFill.report(placementId, listener::onInterstitialAdLoadFail);
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}

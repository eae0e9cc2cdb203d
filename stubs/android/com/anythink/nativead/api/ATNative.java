/* Stand-in for the ad SDK (com.anythink): no ad network here, so every load reports no ad. */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.NoFill;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void makeAdRequest() {
        NoFill.report(placementId, listener::onNativeAdLoadFail);
    }

    public boolean isAdReady() {
        return false;
    }
}

/* Stand-in for the ad SDK (com.anythink): no ad network here, so every load reports no ad. */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.NoFill;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoFill.report(placementId, listener::onRewardedVideoAdFailed);
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}

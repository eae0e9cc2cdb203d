/*
 * Shared holder of one rewarded video. loadAd builds the ad for a placement name and maps the ad
 * library's callbacks onto RewardVideoExListener, and showAd plays it in the given activity when
 * it is ready. Loading here does not consult isShowAd, so the VIP flag does not stop it.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;

public class RewardVideoAdUtil {
    private static final RewardVideoAdUtil instance = new RewardVideoAdUtil();
    private ATRewardVideoAd rewardVideoAd;

    public static RewardVideoAdUtil getInstance() {
        return instance;
    }

    public void loadAd(String placementName, Context context, RewardVideoExListener listener) {
        // Each call replaces the previous ad, so only the latest listener receives events.
        rewardVideoAd = new ATRewardVideoAd(context, CApplication.getInstance().getPlacementId(placementName));
        rewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // The error details are dropped; the listener gets null as the ad info.
                listener.onRewardFailed(null);
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                listener.onReward(atAdInfo);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                listener.onClose(atAdInfo);
            }
        });
        rewardVideoAd.load();
    }

    public void showAd(Activity activity) {
        // Skips silently when no ad was loaded or the ad is not ready.
        if (rewardVideoAd != null && rewardVideoAd.isAdReady()) {
            rewardVideoAd.show(activity);
        }
    }
}

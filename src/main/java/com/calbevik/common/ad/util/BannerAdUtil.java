/*
 * Creates a banner view for one placement id, adds it to the container and starts loading; a
 * failed load empties the container. Keep the instance so destroyAd can be called when the screen
 * goes away.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;

/**
 * A banner ad in the given frame; the frame stays empty when no ad loads.
 */
public class BannerAdUtil {
    private ATBannerView bannerView;

    public void initAd(Context context, String placementId, FrameLayout container) {
        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(placementId);
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // Removes everything in the container, not just the banner, so the frame should
                // hold only the ad.
                container.removeAllViews();
            }
        });
        container.addView(bannerView);
        bannerView.loadAd();
    }

    public void destroyAd() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}

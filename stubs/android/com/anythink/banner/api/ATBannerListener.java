/* Stand-in for the ad SDK (com.anythink): no ad network here, so every load reports no ad. */
package com.anythink.banner.api;

import com.anythink.core.api.AdError;

public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError adError);
}

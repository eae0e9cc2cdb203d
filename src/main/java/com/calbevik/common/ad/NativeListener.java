/*
 * Callback that receives a native ad's view and its ad info when that ad is closed.
 */
package com.calbevik.common.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;

public interface NativeListener {
    void onCloseAd(ATNativeAdView view, ATAdInfo entity);
}

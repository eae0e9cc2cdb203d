/*
 * Callbacks that InterstitialAdUtil forwards from the interstitial's load, failure and close
 * events.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.AdError;

public interface IntersititialAdListener {
    void adLoaded();

    void adClose();

    void adLoadFail(AdError error);
}

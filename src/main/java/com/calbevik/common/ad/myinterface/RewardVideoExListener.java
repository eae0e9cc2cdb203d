/*
 * Callbacks that RewardVideoAdUtil forwards from the rewarded video's load, failure, reward and
 * close events; onRewardFailed is given null.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.ATAdInfo;

public interface RewardVideoExListener {
    void onRewardedVideoAdLoaded();

    void onRewardFailed(ATAdInfo atAdInfo);

    void onReward(ATAdInfo atAdInfo);

    void onClose(ATAdInfo atAdInfo);
}

/*
 * Lets a screen show an interstitial, a native ad in a given view, or a rewarded video with one
 * call, using the shared ad helper singletons. Each method starts a load and shows the ad from the
 * load callback, so all results arrive asynchronously. The optional AdJyListener tells the caller
 * when the user may go on. That happens after an interstitial closes, after a rewarded video
 * closes with its reward earned, or at once when rewarded ads are switched off. The static
 * isReward flag carries the reward state from onReward to onClose, and every rewarded-video call
 * shares it.
 */
package com.privatix.saomiaoquan.util;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseActivity;

public class AdJyUtils {

    /**
     * Each showReward call sets this to false at its start, and onReward sets it to true. onClose
     * reads it to choose between calling the listener and opening VipActivity. Because the flag is
     * static, two overlapping rewarded-video requests share it.
     */
    static boolean isReward;

    /**
     * Fire-and-forget interstitial: the ad is shown as soon as it loads, and neither closing it
     * nor a failed load triggers anything.
     */
    public static void showInsert(Activity mContext) {
        InterstitialAdUtil.getInstance().loadAd(mContext, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                // Calling showAd from adLoaded ensures it runs only after the load has finished.
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError error) {

            }
        });
    }

    /**
     * Same flow as the one-argument version, but the close is reported to the listener. When the
     * load fails, watched is never called, so a caller must not wait on it to continue.
     */
    public static void showInsert(Activity mContext, AdJyListener adJyListener) {
        InterstitialAdUtil.getInstance().loadAd(mContext, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {
                adJyListener.watched();
            }

            @Override
            public void adLoadFail(AdError error) {

            }
        });
    }

    /**
     * Asks for a native ad sized to the view's current dimensions and shows it in that view once
     * loaded. Nothing happens when isShowAd reports that the native slot is off.
     */
    public static void showNative(ATNativeAdView adView, NativeAdUtil nativeAd, Context mContext) {

        // getWidth and getHeight return 0 until the view has been laid out, so a call made before
        // layout passes 0 by 0 to the loader.
        int width = adView.getWidth();
        int height = adView.getHeight();
        if (CApplication.getInstance().isShowAd("原生")) {
            nativeAd.loadNativeAd(mContext, "原生", width, height, adView, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // Closing the shown ad triggers no action here.
                    nativeAd.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView adView, ATAdInfo entity) {

                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError error) {

                }
            });
        }

    }

    /**
     * Resets the flag, shows a waiting dialog and starts the load. When the video loads, it is
     * shown and the dialog is dismissed. onReward records the reward, and on close the caller gets
     * watched or the user is sent to VipActivity.
     */
    public static void showReward(BaseActivity mContext, AdJyListener adJyListener) {
        isReward = false;
        // When rewarded ads are switched off, the caller gets watched right away, so the action
        // goes ahead without any ad.
        if (CApplication.getInstance().isShowAd("激励视频")) {
            mContext.showDialog("提示", "获取资源中，请稍后...");
            RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    RewardVideoAdUtil.getInstance().showAd(mContext);
                    // The waiting dialog is dismissed right after showAd, so it goes away once the
                    // video is being shown.
                    mContext.dissmiss();
                }

                @Override
                public void onRewardFailed(ATAdInfo entity) {
                    // A failed reward only closes the waiting dialog; the listener is not called
                    // here.
                    mContext.dissmiss();
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    isReward = true;
                }

                @Override
                public void onClose(ATAdInfo entity) {
                    // Example: a user who quits the video before the reward is granted leaves
                    // isReward false and is sent to VipActivity instead of getting watched.
                    if (isReward) {
                        adJyListener.watched();
                    } else{
                        mContext.toClass(VipActivity.class);
                    }
                }
            });
        } else {
            adJyListener.watched();
        }
    }

    /**
     * Callback for when the user may continue after an ad, or without one when the ad is switched
     * off.
     */
    public interface AdJyListener {
        void watched();
    }

}

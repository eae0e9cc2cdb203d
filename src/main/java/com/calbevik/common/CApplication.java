/*
 * Holds the app-wide state that screens read and write through the static getInstance(). onCreate
 * sets that instance, so getInstance() must not be called before the application is created.
 * onCreate also fills the table from placement names to ad placement ids, hands itself to the
 * picture selector, and counts started activities to notice a return from the background.
 * isShowAd, getPlacementId and getSceneId all look names up in that table; isShowAd also reads the
 * stored VIP flag, so a VIP user gets no ads. As the picker's IApp, the class supplies a context
 * and an image engine that sends every load through ImageLoaderManager.
 */
package com.calbevik.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.luck.picture.lib.app.IApp;
import com.luck.picture.lib.app.PictureAppMaster;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The application: shared state of the screens, the ad placements, and the image engine of the
 * gallery picker.
 */
public class CApplication extends Application implements IApp {
    /**
     * Set once in onCreate; null until then.
     */
    private static CApplication instance;

    /**
     * Public and mutable; LoginDialog sends it as the channel of a visitor login.
     */
    public String channel = "official";
    public boolean isLogin;
    public boolean isOne;
    public boolean isWXPaySuccess;
    public boolean sendVipSwitch = true;
    public boolean aliyunDeviceStatus = true;
    public String vipMoney = "0";
    /**
     * Sixty seconds in milliseconds: 60 * 1000 = 60000.
     */
    public long vipNoticeTime = 60 * 1000;

    /**
     * Keys are the placement names that screens pass in; values are ad placement ids. The table is
     * filled in onCreate, so an earlier lookup finds nothing and isShowAd returns false.
     */
    private final Map<String, String> placementIds = new HashMap<>();
    private boolean foreground;
    /**
     * Number of activities between onStart and onStop; it reaches 0 when every screen of the app
     * has stopped.
     */
    private int startedActivities;
    /**
     * Turns true the first time every started activity has stopped, and nothing in this class sets
     * it back.
     */
    private boolean wasInBackground;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else here runs, so the lifecycle callbacks and the picker can
        // already reach getInstance().
        instance = this;
        placementIds.put("热启动开屏1", "b_splash_1");
        placementIds.put("原生", "b_native_1");
        placementIds.put("插屏", "b_interstitial_1");
        placementIds.put("激励视频", "b_reward_1");
        placementIds.put("Banner", "b_banner_1");
        // Registers this class as the picker's IApp, so the picker takes its context and image
        // engine from getAppContext and getPictureSelectorEngine.
        PictureAppMaster.getInstance().setApp(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // coming back from the background is a hot start, which shows the splash ad
                if (startedActivities++ == 0 && wasInBackground) {
                    // The count is tested before it is incremented. The first start after the
                    // count fell to 0 (1 to 0 on the last stop) goes 0 to 1 and raises the flag; a
                    // second screen starting (1 to 2) does not.
                    foreground = true;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement: the last activity stopping takes the count from 1 to 0, which
                // marks the background.
                if (--startedActivities == 0) {
                    wasInBackground = true;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean getIsVip() {
        // Read from stored preferences on every call, with false as the default, so a missing flag
        // means not VIP. The cast assumes the stored value is a Boolean.
        return (Boolean) SPUtils.getParam("isVip", false);
    }

    public boolean getAliyunDeviceStatus() {
        return aliyunDeviceStatus;
    }

    /**
     * Ads show only to users who are not VIP, on the known placements.
     */
    public boolean isShowAd(String placementName) {
        // Example: "Banner" gives true for a non-VIP user. A null or unknown name gives false, and
        // every name gives false once isVip is stored as true.
        return placementName != null && placementIds.containsKey(placementName) && !getIsVip();
    }

    public String getPlacementId(String placementName) {
        // A null name and an unknown name both give null.
        return placementName == null ? null : placementIds.get(placementName);
    }

    public String getSceneId(String placementName) {
        String id = getPlacementId(placementName);
        // Built from the placement id: "Banner" gives "b_banner_1_scene", and an unknown name
        // gives null rather than "null_scene".
        return id == null ? null : id + "_scene";
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * The only way, besides the lifecycle callback, to change the private flag, so this is how a
     * screen clears it after a hot start.
     */
    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        // A new engine object is built on every call.
        return new PictureSelectorEngine() {
            @Override
            public ImageEngine createEngine() {
                return new ImageEngine() {
                    @Override
                    public void loadImage(Context context, String url, ImageView imageView) {
                        ImageLoaderManager.loadImage(context, url, imageView);
                    }

                    @Override
                    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
                        // The long-image view and the completion callback are not used; every
                        // variant loads into imageView in the same way.
                        ImageLoaderManager.loadImage(context, url, imageView);
                    }

                    @Override
                    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
                        ImageLoaderManager.loadImage(context, url, imageView);
                    }

                    @Override
                    public void loadFolderImage(Context context, String url, ImageView imageView) {
                        ImageLoaderManager.loadImage(context, url, imageView);
                    }

                    @Override
                    public void loadAsGifImage(Context context, String url, ImageView imageView) {
                        ImageLoaderManager.loadImage(context, url, imageView);
                    }

                    @Override
                    public void loadGridImage(Context context, String url, ImageView imageView) {
                        ImageLoaderManager.loadImage(context, url, imageView);
                    }
                };
            }

            @Override
            public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
                return null;
            }
        };
    }
}

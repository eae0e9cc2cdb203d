/*
 * Shows a titled about screen whose version line is filled from the installed package at runtime,
 * and loads an interstitial ad that is shown as soon as loading succeeds.
 */
package com.privatix.saomiaoquan.activity;

import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.PackageUtils;
import com.privatix.saomiaoquan.R;

public class AboutActivity extends BaseActivity {

    private TextView tvVsersionName;

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("关于我们");
        tvVsersionName = fvbi(R.id.tv_app_viersion_name);


        // Because showAd runs from adLoaded, the ad appears only after a successful load, and a
        // close or a load failure leaves the screen unchanged.
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                InterstitialAdUtil.getInstance().showAd();
            }

            @Override
            public void adClose() {

            }

            @Override
            public void adLoadFail(AdError adError) {

            }
        });
    }

    @Override
    protected void setData() {
        // The version name follows the fixed label, so a version name of 2.1 reads V2.1, then two
        // spaces and the fixed suffix.
        tvVsersionName.setText("版本号：V" + PackageUtils.getVersionName(mContext)+"  沪ICP备19031473号-51A");

    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected void setClick() {

    }
}

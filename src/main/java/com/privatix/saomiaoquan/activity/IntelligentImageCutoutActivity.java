/*
 * Shows the pictures passed in as ImageData under the "data" extra, one CutoutFragment per path,
 * in a pager with a "current/total" counter and up and down buttons to step through the pages. On
 * save, it gathers each fragment's getWebUrl in page order and hands the list to
 * DownloadFilesDialog, which downloads into the Downloads/photo folder of the app's external files
 * directory. A successful download opens MainActivity. An interstitial ad is loaded on start and
 * shown as soon as it loads.
 */
package com.privatix.saomiaoquan.activity;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.anythink.core.api.AdError;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.myinterface.DownloadListener;
import com.calbevik.common.util.ToastUtil;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.dialog.DownloadFilesDialog;
import com.privatix.saomiaoquan.fragment.CutoutFragment;
import com.privatix.saomiaoquan.util.FileUtil;
import com.privatix.saomiaoquan.model.ImageData;
import com.privatix.saomiaoquan.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能抠图界面
 */
public class IntelligentImageCutoutActivity extends BaseActivity {
    private ImageData imageData;
    /**
     * One CutoutFragment per path, in the same order; the save button reads them back by casting
     * each one to CutoutFragment.
     */
    private List<Fragment> fragmentList;
    private TextView tvSize;
    private NonSwipeableViewPager viewPager;

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_intelligent_image_cutout;
    }

    @Override
    protected void setView() {
        setBack();
        viewPager = fvbi(R.id.vp_content);
        tvSize = fvbi(R.id.tv_size);
    }

    @Override
    protected void setData() {
        // When the extra is missing, the pager and counter are left untouched and only the ad is
        // loaded.
        imageData = (ImageData) getIntent().getSerializableExtra("data");
        if (imageData != null) {
            paths = imageData.getPathList();
            // The pager opens at page 0, so the counter starts at 1.
            tvSize.setText("1/"+paths.size());
            fragmentList = new ArrayList<>();
            for (String path : paths) {
                fragmentList.add(new CutoutFragment(path));
            }
            FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(adapter);
            // Every page uploads at once, not only the current one and its neighbours.
            viewPager.setOffscreenPageLimit(paths.size());
        }
        // 加载插屏广告
        InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
            @Override
            public void adLoaded() {
                // Shown as soon as it loads; close and failure are ignored.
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

    private int successSize = 0;
    /**
     * Holds the image paths from imageData until the save button replaces it with the fragments'
     * web URLs. The counter and down button read its size, which stays the same because there is
     * one fragment per path.
     */
    private List<String> paths;

    @Override
    protected void setClick() {
        fvbi(R.id.img_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewPager.getCurrentItem();
                // Stops at the first page.
                if (position > 0) {
                    viewPager.setCurrentItem(--position);
                }
            }
        });
        fvbi(R.id.img_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewPager.getCurrentItem();
                // Stops at the last page: with 3 paths, pressing down on index 2 does nothing.
                if (position < (paths.size() - 1)) {
                    viewPager.setCurrentItem(++position);
                }
            }
        });
        fvbi(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShortToast("保存中，请稍后...");
                successSize = 0;
                // The target folder is created before the dialog starts, so the downloads have
                // somewhere to go.
                String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/photo";
                FileUtil.createDirectory(path);
                // A new list is built, so the path list held by imageData is left unmodified; its
                // order follows fragmentList and thus the page order.
                paths = new ArrayList<>();
                for (Fragment fragment : fragmentList) {
                    paths.add(((CutoutFragment) fragment).getWebUrl());
                }
                new DownloadFilesDialog(IntelligentImageCutoutActivity.this, paths, path, new DownloadListener() {
                    @Override
                    public void downloadSuccess(String path) {
                        ToastUtil.showShortToast("下载完成");
                        IntelligentImageCutoutActivity.this.toClass(MainActivity.class);
                    }

                    @Override
                    public void downlaodFail() {

                    }
                }).show();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the third of five pages shows "3/5".
                tvSize.setText(String.format("%d/%d", position+1, paths.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

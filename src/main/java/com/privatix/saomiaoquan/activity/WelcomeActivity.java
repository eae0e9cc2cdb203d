/*
 * Launch screen that fills a progress bar by one step every 100 ms while the LaunchActivity base
 * class handles start-up through initData and later calls toMain or toGuide. Both of those routes
 * open MainActivity. The handler and runnable fields are inherited, set here, and cleared in
 * onDestroy.
 */
package com.privatix.saomiaoquan.activity;

import android.os.Handler;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.calbevik.common.activity.LaunchActivity;
import com.privatix.saomiaoquan.R;

public class WelcomeActivity extends LaunchActivity {

    private int progress = 0;

    private RoundCornerProgressBar progressBar;

    @Override
    protected void initView() {

    }

    @Override
    protected void setView() {
        progressBar=fvbi(R.id.progressBar);

    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void setData() {
        initData();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The counter grows without an upper bound here; the bar's maximum decides when it
                // looks full, and the loop runs until onDestroy removes it.
                progress++;
                progressBar.setProgress(progress);
                // 每隔100毫秒执行一次
                handler.postDelayed(runnable, 100);
            }
        };
        // 启动定时任务
        handler.postDelayed(runnable, 100);
    }

    @Override
    protected void toMain() {
        toClass(MainActivity.class);
    }

    @Override
    protected void toGuide() {
        toClass(MainActivity.class);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 当Activity被销毁时移除定时任务
        if (handler != null) {
            // Removing the runnable stops the self-reposting loop; without it the callbacks would
            // keep touching progressBar after the screen is gone.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

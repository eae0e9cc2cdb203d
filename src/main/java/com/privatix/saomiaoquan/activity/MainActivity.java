/*
 * Hosts the app's four main pages in a pager that cannot be swiped. The bottom bar is the only way
 * to switch pages. setData builds the pages and selects the first, and setClick wires each tab to
 * selectTab. selectTab moves the pager and restyles every tab, so the bar and the page always
 * change together.
 */
package com.privatix.saomiaoquan.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.privatix.saomiaoquan.R;
import com.privatix.saomiaoquan.fragment.MainFragment1;
import com.privatix.saomiaoquan.fragment.MainFragment2;
import com.privatix.saomiaoquan.fragment.MainFragment3;
import com.privatix.saomiaoquan.fragment.MainFragment4;
import com.privatix.saomiaoquan.view.NonSwipeableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: four tabs in a pager that only the bottom bar switches.
 */
public class MainActivity extends BaseActivity {
    /**
     * TABS, NORMAL and PRESS are parallel arrays: entry i of each belongs to the same tab and the
     * same pager page, so all three must keep the same length and order as the fragments added in
     * setData.
     */
    private static final int[] TABS = {R.id.ll_main_1, R.id.ll_main_2, R.id.ll_main_3, R.id.ll_main_4};
    private static final int[] NORMAL = {R.mipmap.icon_main_normal_1_bg, R.mipmap.icon_main_normal_2_bg,
            R.mipmap.icon_main_normal_3_bg, R.mipmap.icon_main_normal_4_bg};
    private static final int[] PRESS = {R.mipmap.icon_main_press_1_bg, R.mipmap.icon_main_press_2_bg,
            R.mipmap.icon_main_press_3_bg, R.mipmap.icon_main_press_4_bg};

    private NonSwipeableViewPager vpContent;

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void setView() {
        vpContent = fvbi(R.id.vp_content);
    }

    @Override
    protected void setData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment1());
        fragments.add(new MainFragment2());
        fragments.add(new MainFragment3());
        fragments.add(new MainFragment4());
        // A limit equal to the page count keeps all four fragments alive, so switching tabs never
        // rebuilds a page or loses its state.
        vpContent.setOffscreenPageLimit(fragments.size());
        vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        selectTab(0);
    }

    @Override
    protected void setClick() {
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            fvbi(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    /**
     * Jumps to the page without animation, then repaints all tabs rather than just the old and new
     * one, so no earlier highlight can be left behind. For example, selectTab(2) shows PRESS[2] in
     * blue and the other three icons and labels in grey.
     */
    private void selectTab(int index) {
        vpContent.setCurrentItem(index, false);
        for (int i = 0; i < TABS.length; i++) {
            // Each tab layout must hold its icon as child 0 and its label as child 1; the casts
            // below fail if that order changes.
            LinearLayout tab = fvbi(TABS[i]);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == index ? PRESS[i] : NORMAL[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == index ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
        }
    }

    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }
}

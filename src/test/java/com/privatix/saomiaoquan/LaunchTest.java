/*
 * Checks the launch path under Robolectric. The splash screen hands over to the main screen and
 * finishes. The main screen, built from that same intent, shows a four-page pager on its first
 * page with the first home fragment resumed and its views inflated.
 */
package com.privatix.saomiaoquan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.privatix.saomiaoquan.activity.MainActivity;
import com.privatix.saomiaoquan.activity.WelcomeActivity;
import com.privatix.saomiaoquan.fragment.MainFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLeadsToMainScreenOnItsFirstTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Runs the main looper's pending work so the splash screen's hand-off has happened before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // The main screen is built from the splash's own intent, so any extras it carries take
        // part.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        Fragment first = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(first instanceof MainFragment1);
        // Resumed shows that the first page's fragment has reached the user-visible state, not
        // only that it was created.
        assertTrue(first.isResumed());
        assertNotNull(main.findViewById(R.id.iv_home_1));
    }
}

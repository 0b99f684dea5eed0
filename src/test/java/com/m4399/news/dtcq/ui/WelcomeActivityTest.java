/*
 * Checks how many pages the welcome shows and how it ends: two pages and a download checkbox when
 * the game center package is absent, one page with a visible into button when it is installed.
 */
package com.m4399.news.dtcq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.m4399.news.dtcq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private WelcomeActivity welcome() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Ends the welcome on page two with the box ticked or not; returns the result code. */
    private int pageTwoEnds(boolean ticked) {
        // Without the game center package the pager must hold two pages; the box starts unticked,
        // so one click ticks it.
        WelcomeActivity activity = welcome();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        View checkBox = activity.findViewById(R.id.cb_download_gamebox);
        if (ticked) {
            checkBox.performClick();
        }
        ((View) checkBox.getParent()).findViewById(R.id.btn_into).performClick();
        // The into button is looked up next to the checkbox on the same page; clicking it must
        // finish the welcome, and the result code shows whether the box was ticked.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void withoutGameCenterTwoPagesEndWithTheTick() {
        assertEquals(Activity.RESULT_OK, pageTwoEnds(true));
        // An unticked box must end with any code other than RESULT_OK.
        assertNotEquals(Activity.RESULT_OK, pageTwoEnds(false));
    }

    @Test
    public void withGameCenterOnePageWhoseButtonEndsTheWelcome() {
        PackageInfo gameCenter = new PackageInfo();
        gameCenter.packageName = "com.m4399.gamecenter";
        // Installing the package through the shadow package manager is what switches the welcome
        // to its single page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gameCenter);

        WelcomeActivity activity = welcome();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        View into = activity.findViewById(R.id.btn_into);
        assertEquals(View.VISIBLE, into.getVisibility());
        into.performClick();
        assertTrue(activity.isFinishing());
    }
}

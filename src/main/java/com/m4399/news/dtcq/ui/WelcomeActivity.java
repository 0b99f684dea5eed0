/*
 * Runs a paged welcome flow. It has one page if a fixed package is installed and two pages
 * otherwise. The pages call back through SelectionCallback and CheckedListener, and both callbacks
 * close the activity. Only onChecked with a ticked box returns RESULT_OK, which tells MainActivity
 * to begin the download.
 */
package com.m4399.news.dtcq.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;

import com.m4399.news.dtcq.R;

import unnamed.AppUtils;
import unnamed.CheckedListener;
import unnamed.SelectionCallback;

public class WelcomeActivity extends FragmentActivity implements SelectionCallback, CheckedListener {

    /**
     * Read by the adapter's getCount. It must be set before the adapter is attached.
     */
    int pageCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        initPager();
    }

    private void initPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        if (AppUtils.isPackageInstalled("com.m4399.gamecenter", getApplicationContext())) {
            // With one page, the second page with the download checkbox can never be reached.
            pageCount = 1;
        } else {
            pageCount = 2;
        }
        viewPager.setAdapter(new TabFragmentPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public void onChecked(boolean isChecked) {

        Log.e("WelcomeActivity", "isChecked==" + isChecked);
        // Without this call the caller receives RESULT_CANCELED.
        if (isChecked) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onSelected(boolean isDownload) {
        finish();

    }

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {

        final WelcomeActivity activity;

        public TabFragmentPagerAdapter(WelcomeActivity act, FragmentManager fm) {
            super(fm);
            activity = act;
        }

        @Override
        public Fragment getItem(int position) {

            // Positions past 1 return null; getCount keeps the pager from asking for them.
            Fragment fragment = null;
            switch (position) {
            case 0:
                fragment = new WelcomeFragmentOne();
                break;
            case 1:
                fragment = new WelcomeFragmentTwo();
                break;

            default:
                break;
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are kept alive instead of being destroyed
        }

        @Override
        public int getCount() {
            // Reads the count chosen in initPager, so this pager shows either 1 or 2 pages.
            return activity.pageCount;
        }

    }

}

package com.m4399.news.dtcq.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;

import com.m4399.news.dtcq.R;

import unnamed.AppUtils;
import unnamed.CheckedListener;
import unnamed.SelectionCallback;

public class WelcomeActivity extends FragmentActivity implements SelectionCallback, CheckedListener {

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
            pageCount = 1;
        } else {
            pageCount = 2;
        }
        viewPager.setAdapter(new WelcomeActivity$TabFragmentPagerAdapter(this, getSupportFragmentManager()));
    }

    @Override
    public void onChecked(boolean isChecked) {

        Log.e("WelcomeActivity", "isChecked==" + isChecked);
        if (isChecked) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onSelected(boolean isDownload) {
        finish();

    }

}

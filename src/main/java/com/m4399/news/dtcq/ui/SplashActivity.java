/*
 * Reuses the first welcome page's layout as a splash screen, hiding its indicator and enter
 * button. It then has SplashHandler receive message 1 after a one-second delay.
 */
package com.m4399.news.dtcq.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.m4399.news.dtcq.R;

import unnamed.SplashHandler;

public class SplashActivity extends Activity {

    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_welcome_one);
        hideWelcomeViews();
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private void hideWelcomeViews() {
        findViewById(R.id.iv_welcome_one_indicator).setVisibility(View.GONE);
        findViewById(R.id.btn_into).setVisibility(View.GONE);
    }
}

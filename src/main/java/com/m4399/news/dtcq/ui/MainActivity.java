/*
 * Hosts a WebView browser with back, forward, home and refresh buttons and a progress bar; helper
 * classes reach these through the static getters. On a fresh start it opens either WelcomeActivity
 * (for a result) or SplashActivity, chosen by ConfigManager's first-launch flag. If the welcome
 * screen returns RESULT_OK, it shows a mobile-data warning or starts downloadThread directly. The
 * download itself goes through startDownload, which enqueues a DownloadManager request and records
 * its id in the static downloadId that DownloadCompleteReceiver matches against.
 */
package com.m4399.news.dtcq.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.m4399.news.dtcq.R;

import java.io.File;

import unnamed.AnalyticsFacade;
import unnamed.AppUtils;
import unnamed.ConfigManager;
import unnamed.DownloadCancelListener;
import unnamed.DownloadConfirmListener;
import unnamed.GameboxUrlHandler;
import unnamed.GameboxUrlThread;
import unnamed.WebDownloadListener;
import unnamed.WebPageClient;
import unnamed.WebProgressClient;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Static so DownloadCompleteReceiver can read it without an instance. It stays 0 until the
     * first successful enqueue and keeps its old value if an enqueue fails.
     */
    public static long downloadId;

    private WebView webView;

    private ImageView backButton, forwardButton;

    private ProgressBar progressBar;

    private DownloadManager downloadManager;

    /**
     * firstLaunch is only set from saved state and makes onCreate skip the welcome or splash
     * launch. webBackEnabled is written from outside through setWebBackEnabled and decides what
     * the back key does.
     */
    private boolean firstLaunch, webBackEnabled;

    /**
     * Time in milliseconds of the last back press that showed the quit toast; 0 means there has
     * been none yet.
     */
    long lastBackPressTime = 0;

    /**
     * Built here but started only from onActivityResult. A Java Thread can be started once, so a
     * second start call throws IllegalThreadStateException.
     */
    public Thread downloadThread = new GameboxUrlThread(this);

    public Handler handler = new GameboxUrlHandler(this);

    /**
     * These static accessors let helper classes that are handed this activity reach its private
     * views.
     */
    public static WebView getWebView(MainActivity activity) {
        return activity.webView;

    }

    public static ImageView getBackButton(MainActivity activity) {
        return activity.backButton;
    }

    public static ImageView getForwardButton(MainActivity activity) {
        return activity.forwardButton;
    }

    public static ProgressBar getProgressBar(MainActivity activity) {
        return activity.progressBar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AnalyticsFacade.initialize(this);
        // A recreated activity gets true from onSaveInstanceState, so it does not show the welcome
        // or splash screen again.
        if (savedInstanceState != null) {
            firstLaunch = savedInstanceState.getBoolean("extra.is.show.first.launch");
        }

        if (!firstLaunch) {
            // Welcome is started with request code 1, which onActivityResult checks. Splash
            // expects no result.
            if (ConfigManager.getInstance(getApplicationContext()).isFirstLaunch()) {
                startWelcomeActivity();
            } else {
                startSplashActivity();
            }
        }

        // The views must exist before loadHomePage, which calls webView.loadUrl.
        initDownloadManager();
        initWebView();
        loadHomePage();
    }

    private void initDownloadManager() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    }

    private void startWelcomeActivity() {
        Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
        startActivityForResult(intent, 1);
    }

    private void startSplashActivity() {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        startActivity(intent);

    }

    private void loadHomePage() {
        webView.loadUrl("http://news.portal.example/mobile/dtcq/");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webview);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        // Page, progress and download events all go to helper classes constructed with this
        // activity.
        webView.setWebViewClient(new WebPageClient(this));
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebChromeClient(new WebProgressClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setNeedInitialFocus(false);
        ws.setSaveFormData(true);
        ws.setSavePassword(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 1024 * 1024 * 10 = 10,485,760 bytes (10 MiB) of application cache.
        ws.setAppCacheMaxSize(1024 * 1024 * 10);
        ws.setAllowFileAccess(true);

        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        forwardButton = (ImageView) findViewById(R.id.iv_forward);
        forwardButton.setOnClickListener(this);

        View homeButton = findViewById(R.id.iv_home);
        homeButton.setOnClickListener(this);

        View refreshButton = findViewById(R.id.iv_refresh);
        refreshButton.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progressbar);

    }

    /**
     * Called from outside this class; onKeyDown reads the flag to choose between web history and
     * the quit logic.
     */
    public static void setWebBackEnabled(MainActivity activity, boolean isWebBack) {
        activity.webBackEnabled = isWebBack;
    }

    public static boolean isWebBackEnabled(MainActivity activity) {
        return activity.webBackEnabled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:
            webView.goBack();
            break;
        case R.id.iv_forward:
            webView.goForward();
            break;
        case R.id.iv_home:
            // Home reloads the fixed start URL instead of walking back through the history.
            loadHomePage();
            break;
        case R.id.iv_refresh:
            webView.reload();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        ConfigManager.getInstance(getApplicationContext()).release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the welcome screen's result counts. WelcomeActivity sets RESULT_OK only when its
        // download box was ticked; otherwise the default RESULT_CANCELED arrives and nothing
        // starts.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // On mobile data the user has to confirm through the dialog first; otherwise the
            // download thread starts at once.
            if (AppUtils.isMobileConnected(getApplicationContext())) {
                showDownloadWarning();
            } else {
                downloadThread.start();
            }
        }

    }

    private void showDownloadWarning() {
        // Continue and Cancel are handled by listener classes that receive this activity.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.download_waring_title)
                .setPositiveButton(R.string.btn_continue, new DownloadConfirmListener(this))
                .setNegativeButton(R.string.btn_cancel, new DownloadCancelListener(this)).create();
        dialog.show();
    }

    /**
     * Static entry point so other classes can enqueue a download through this activity.
     */
    public static void startDownload(MainActivity activity, String url) {
        activity.enqueueDownload(url);
    }

    @SuppressLint("NewApi")
    private void enqueueDownload(String url) {

        try {
            // Deleting any earlier file first keeps the fixed path that DownloadCompleteReceiver
            // opens pointing at the new download, not a stale one.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "4399Game.apk");
            AppUtils.deleteFile(file);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Either network type may carry the download, and the download is hidden from the
            // system Downloads UI.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "4399Game.apk");
            request.setVisibleInDownloadsUi(false);
            request.setTitle(getString(R.string.gamebox));
            downloadId = downloadManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(getApplicationContext(), getString(R.string.download_failed), false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // If web back is enabled, back goes back in page history. Otherwise two presses are
            // needed to quit. Example: a press at 10,000 ms shows the toast and stores 10,000. A
            // press at 12,500 ms is 2,500 ms later, under 3000, so the activity finishes. A press
            // at 13,000 ms is not under 3000, so it shows the toast again and restarts the window.
            if (webBackEnabled) {
                webView.goBack();
                return true;
            } else {
                long currentTime = System.currentTimeMillis();
                // A second back press within 3 seconds quits
                if (lastBackPressTime != 0 && (currentTime - lastBackPressTime < 3000)) {
                    finish();
                    return true;
                }
                AppUtils.showToast(getApplicationContext(), getString(R.string.toast_quit_tips),
                        false);
                lastBackPressTime = currentTime;
                return true;
            }
        }

        // Any key other than back gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsFacade.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsFacade.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true, so any recreated instance skips the welcome or splash launch in onCreate.
        outState.putBoolean("extra.is.show.first.launch", true);
    }
}

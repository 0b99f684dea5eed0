/*
 * Drives the main screen under Robolectric: the manifest's launcher entry, welcome on first launch
 * versus splash afterwards, the game box download after the welcome, install on download
 * completion, WebView navigation and progress, the back key and page download links. Posted work
 * runs only when a test idles the main looper, so several tests idle it after each action.
 * MainActivity's static downloadId and its downloadThread field are read and set directly, so the
 * tests depend on those members.
 */
package com.m4399.news.dtcq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.m4399.news.dtcq.R;
import com.sun.net.httpserver.HttpServer;

import gamebox.GameboxServer;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The test application; ConfigManager, the package manager and the system services are all
     * reached through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Drops the cached ConfigManager before each test, so getInstance builds a new one against
     * this test's application instead of reusing one bound to an earlier test's.
     */
    @Before
    public void freshConfig() {
        ConfigManager.getInstance(app).release();
    }

    /** MainActivity as the manifest's launcher entry starts it. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // Resolves the launcher activity through the package manager instead of naming a class, so
        // the tests exercise whichever activity the manifest marks as the entry point; setup()
        // then takes it through create, start and resume.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo entry = app.getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> type = Class.forName(entry.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup();
    }

    /**
     * The cast throws ClassCastException unless the launcher entry is MainActivity.
     */
    private MainActivity main() throws Exception {
        return (MainActivity) launch().get();
    }

    /**
     * isFirstLaunch reads true once and then stores false, so the first launch is expected to
     * start WelcomeActivity for a result while still loading the home page, and the second to
     * start SplashActivity.
     */
    @Test
    public void firstLaunchWelcomesLaterLaunchShowsSplashAndHomePageLoads() throws Exception {
        ActivityController<? extends Activity> first = launch();
        Intent welcome = shadowOf(first.get()).getNextStartedActivityForResult().intent;
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertEquals("http://news.portal.example/mobile/dtcq/",
                shadowOf(MainActivity.getWebView((MainActivity) first.get())).getLastLoadedUrl());
        // The first activity is torn down before the second launch; the cached ConfigManager and
        // the stored false flag carry over.
        first.pause().stop().destroy();

        Activity second = launch().get();
        assertEquals(SplashActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashClosesAfterASecond() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertFalse(splash.isFinishing());
        // idleFor moves the main looper's clock forward by 1000 ms and runs whatever falls due, so
        // the splash must still be open before this step and finishing after it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
    }

    /**
     * Makes the connectivity manager report a connected, available network of the given type, such
     * as TYPE_WIFI or TYPE_MOBILE, with subtype 0.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The welcome ends with the box ticked; returns the URL enqueued in DownloadManager, or null. */
    private String welcomeEnds(MainActivity activity, int clickedButton) throws Exception {
        // The request count is taken before the result arrives, so a rise afterwards shows that
        // this call enqueued the download.
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        int requests = shadowOf(dm).getRequestCount();
        // Feeds MainActivity a RESULT_OK from WelcomeActivity, the result the welcome gives when
        // its box is ticked.
        shadowOf(activity).receiveResult(new Intent(app, WelcomeActivity.class), Activity.RESULT_OK, null);
        // A button of 0 means no dialog is expected; otherwise the latest AlertDialog must be
        // showing, and the given button is clicked and its posted work run.
        if (clickedButton != 0) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(clickedButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits up to 10 seconds for the activity's download thread, then idles the looper again
        // so anything the thread posted runs before the count is compared.
        activity.downloadThread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(dm).getRequestCount() == requests) {
            return null;
        }
        // The request is looked up by the id MainActivity stored, and its destination must be the
        // APK name under the app's own external downloads directory.
        DownloadManager.Request request = shadowOf(dm).getRequest(MainActivity.downloadId);
        assertEquals(new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "4399Game.apk").getPath(),
                shadowOf(request).getDestination().getPath());
        return shadowOf(request).getUri().toString();
    }

    @Test
    public void gameboxDownloadAsksOnMobileDataOnly() throws Exception {
        // Port 0 lets the server pick a free port, which is read back to build the base URL.
        File apk = File.createTempFile("gamebox", ".apk");
        HttpServer server = GameboxServer.start(apk, 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // GameboxApi reads this property on every lookup, so the app asks the local server, whose
        // /gamebox/url replies with base plus /gamebox.apk.
        System.setProperty("gamebox.server", base);
        try {
            // On Wi-Fi no dialog is expected and the download is enqueued directly; on mobile data
            // the negative button enqueues nothing and the positive one enqueues the same URL.
            network(ConnectivityManager.TYPE_WIFI);
            assertEquals(base + "/gamebox.apk", welcomeEnds(main(), 0));

            network(ConnectivityManager.TYPE_MOBILE);
            assertNull(welcomeEnds(main(), AlertDialog.BUTTON_NEGATIVE));
            assertEquals(base + "/gamebox.apk", welcomeEnds(main(), AlertDialog.BUTTON_POSITIVE));
        } finally {
            // Clearing the property and stopping the server return later tests to DEFAULT_SERVER
            // and free the port even when an assertion fails.
            System.clearProperty("gamebox.server");
            server.stop(0);
        }
    }

    @Test
    public void downloadCompleteInstallsOnlyTheEnqueuedApk() throws Exception {
        // A file of the same name in the shared public downloads directory checks that the install
        // points at the app-specific copy, not this one.
        File shared = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "4399Game.apk");
        shared.getParentFile().mkdirs();
        new FileWriter(shared).append("another app's apk").close();
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "4399Game.apk");
        new FileWriter(apk).append("apk").close();
        // Only a completion whose id matches downloadId counts: id 8 starts nothing, and id 7
        // starts an ACTION_VIEW intent for the app-specific APK with the package-archive MIME
        // type.
        MainActivity.downloadId = 7;

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 8L));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void browsingButtonsAndProgressActOnTheWebView() throws Exception {
        MainActivity activity = main();
        WebView webView = MainActivity.getWebView(activity);
        ShadowWebView web = shadowOf(webView);
        View back = activity.findViewById(R.id.iv_back);
        View forward = activity.findViewById(R.id.iv_forward);

        // Two history entries leave the WebView able to go back but not forward; onPageFinished is
        // expected to set the back and forward buttons' enabled state from that.
        web.pushEntryToHistory("http://news.portal.example/a");
        web.pushEntryToHistory("http://news.portal.example/b");
        web.getWebViewClient().onPageFinished(webView, "http://news.portal.example/b");
        assertTrue(back.isEnabled());
        assertFalse(forward.isEnabled());

        // Each toolbar button is clicked once and must trigger its WebView action exactly once;
        // home must load the home page URL.
        back.performClick();
        forward.performClick();
        activity.findViewById(R.id.iv_refresh).performClick();
        activity.findViewById(R.id.iv_home).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        assertEquals(1, web.getReloadInvocations());
        assertEquals("http://news.portal.example/mobile/dtcq/", web.getLastLoadedUrl());

        // Progress 100 must hide the bar, and a lower value must show it again with that value as
        // its progress.
        View bar = activity.findViewById(R.id.progressbar);
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, bar.getVisibility());
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, MainActivity.getProgressBar(activity).getProgress());
    }

    @Test
    public void backKeyGoesBackInPageElseToastsThenQuits() throws Exception {
        MainActivity activity = main();
        KeyEvent backKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(MainActivity.getWebView(activity)).pushEntryToHistory("http://news.portal.example/a");
        shadowOf(MainActivity.getWebView(activity)).pushEntryToHistory("http://news.portal.example/b");
        // With the web-back flag set, the key goes back one page and is consumed; once the flag is
        // cleared, the first press only shows the quit toast and the second finishes the activity.
        MainActivity.setWebBackEnabled(activity, true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, backKey));
        assertEquals(1, shadowOf(MainActivity.getWebView(activity)).getGoBackInvocations());

        MainActivity.setWebBackEnabled(activity, false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, backKey);
        assertFalse(activity.isFinishing());
        // The toast uses a custom view, so its text is read from the tv_toast_text view inside it.
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text);
        assertEquals(app.getString(R.string.toast_quit_tips), toast.getText().toString());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, backKey);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadLinkInPageOpensItsUrl() throws Exception {
        MainActivity activity = main();
        // Calls the listener the activity set on its WebView, as a page does on a download link.
        shadowOf(MainActivity.getWebView(activity)).getDownloadListener()
                .onDownloadStart("http://news.portal.example/file.zip", "agent", "", "application/zip", 3);
        Intent view = shadowOf(activity).getNextStartedActivity();
        // Launching may already have started other activities, such as the welcome, so started
        // intents are skipped until the ACTION_VIEW one comes up.
        while (!Intent.ACTION_VIEW.equals(view.getAction())) {
            view = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("http://news.portal.example/file.zip", view.getDataString());
    }
}

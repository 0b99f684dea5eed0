/*
 * Listens for the system download-complete broadcast. When the finished download's id matches the
 * id MainActivity stored when it enqueued its request, it passes the APK file at the fixed name in
 * the app's external downloads folder to AppUtils.installApk.
 */
package com.m4399.news.dtcq.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import com.m4399.news.dtcq.ui.MainActivity;

import java.io.File;

import unnamed.AppUtils;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // If the broadcast carries no id, this falls back to -1. The stored id check below
            // then fails, because it must be non-negative and equal.
            long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (MainActivity.downloadId >= 0 && MainActivity.downloadId == completeDownloadId) {
                File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        "4399Game.apk");
                AppUtils.installApk(context, file);
            }
            Log.e("", "completeDownloadId==" + completeDownloadId);
        }
    }
}

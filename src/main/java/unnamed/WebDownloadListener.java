/*
 * Hands each download a WebView starts to whatever app handles its URL, by starting an ACTION_VIEW
 * intent from the main activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.m4399.news.dtcq.ui.MainActivity;

/**
 * 网页中的下载链接交给系统打开
 */
public class WebDownloadListener implements DownloadListener {
	final MainActivity activity;
	public WebDownloadListener(MainActivity main){
		activity=main;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the URL is passed on; if no app handles it, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

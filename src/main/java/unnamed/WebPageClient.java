/*
 * WebViewClient that, after each page finishes loading, updates MainActivity's back and forward
 * buttons to match the web view's history.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.m4399.news.dtcq.ui.MainActivity;

/**
 * WebView客户端，重写了onPageFinished方法，用来更新前进/后退按钮的状态
 * 
 */
public class WebPageClient extends WebViewClient {
	final MainActivity activity;
	public WebPageClient(MainActivity main) {
		super();
		activity = main;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The back state is first stored in the activity and then read back to enable the button.
		MainActivity.setWebBackEnabled(activity,
				MainActivity.getWebView(activity).canGoBack());
		MainActivity.getBackButton(activity).setEnabled(
				MainActivity.isWebBackEnabled(activity));
		MainActivity.getForwardButton(activity).setEnabled(
				MainActivity.getWebView(activity).canGoForward());
		super.onPageFinished(view, url);
	}
}

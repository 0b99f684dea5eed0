/*
 * WebChromeClient that shows page load progress on MainActivity's progress bar, hiding the bar at
 * 100 and showing it again for any lower value.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.m4399.news.dtcq.ui.MainActivity;

/**
 * WebView响应，重写了onProgressChanged，用来显示进度
 * 
 */
public class WebProgressClient extends WebChromeClient {
	final MainActivity activity;
	public WebProgressClient(MainActivity m){
		activity=m;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			MainActivity.getProgressBar(activity).setVisibility(View.GONE);
		} else {
			// A new load after a finished one, for example progress 10 after 100, makes the hidden
			// bar visible before its value is set.
			if (MainActivity.getProgressBar(activity).getVisibility() == View.GONE)
				MainActivity.getProgressBar(activity).setVisibility(
						View.VISIBLE);
			MainActivity.getProgressBar(activity).setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}

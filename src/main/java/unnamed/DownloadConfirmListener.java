/*
 * Dialog button listener that starts the MainActivity's downloadThread when it is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.m4399.news.dtcq.ui.MainActivity;

/**
 * 用户确定下载盒子
 */
public class DownloadConfirmListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;
	public DownloadConfirmListener(MainActivity main){
		activity=main;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Thread.start may be called only once for each Thread object.
		activity.downloadThread.start();
	}
}

/*
 * Dialog button listener tied to a MainActivity; its onClick is empty, so the click takes no
 * action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.m4399.news.dtcq.ui.MainActivity;

/**
 * 用户取消下载盒子
 */
public class DownloadCancelListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;
	public DownloadCancelListener(MainActivity main){
		activity=main;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

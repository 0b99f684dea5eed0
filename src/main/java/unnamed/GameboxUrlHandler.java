/*
 * Handler that, for message code 1, reads the game box URL from the message bundle and starts the
 * download through MainActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.m4399.news.dtcq.ui.MainActivity;

/**
 * 获取盒子的地址，之后就是开始下载
 */
public class GameboxUrlHandler extends Handler {
	final MainActivity activity;

	public GameboxUrlHandler(MainActivity main){
		super();
		activity=main;
	}
	
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		case 1:
			// The key must match the one GameboxUrlThread writes.
			String url=msg.getData().getString("extra.download.gamebox.url");
			MainActivity.startDownload(activity, url);
			break;
		}
	}
}

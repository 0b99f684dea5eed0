/*
 * Background thread that fetches the game box download URL from GameboxApi and posts it to
 * MainActivity's handler as message code 1, with the URL in a bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.m4399.news.dtcq.ui.MainActivity;

/**
 * 获取盒子的下载地址的线程
 */
public class GameboxUrlThread extends Thread{
	final MainActivity activity;
	public GameboxUrlThread(MainActivity m){
		activity=m;
	}

	@Override
	public void run() {
		String url=GameboxApi.getDownloadUrl();
		Message msg=new Message();
		msg.what=1;
		Bundle data=new Bundle();
		data.putString("extra.download.gamebox.url", url);
		msg.setData(data);
		activity.handler.sendMessage(msg);
	}
	
	
}

/*
 * Handler that finishes the SplashActivity when it receives message code 1; any other code is
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.m4399.news.dtcq.ui.SplashActivity;

public class SplashHandler extends Handler{
	final SplashActivity activity;
	public SplashHandler(SplashActivity act){
		activity=act;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			activity.finish();
			break;
		}
	}
}

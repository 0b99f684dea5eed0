/*
 * Passes debug, warning and error messages to Android's Log under the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * 统计系统的日志
 */
public class ReportLog {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}

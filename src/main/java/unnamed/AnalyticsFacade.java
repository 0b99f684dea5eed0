/*
 * Static entry point for analytics: one SessionTracker and one EventSender are created when the
 * class loads, so initialize and onResume always act on that shared tracker, while onPause does
 * nothing.
 */
package unnamed;

import android.content.Context;

/**
 * 分析统计系统的外观类
 *
 */
public class AnalyticsFacade {
	/**
	 * 会话跟踪器
	 */
	private static final SessionTracker sessionTracker = new SessionTracker();
	/**
	 * 事件发送器
	 */
	private static final EventSender eventSender = new EventSender();

	static {
		// The tracker is linked in at class load, before any public method can run.
		eventSender.setSessionTracker(sessionTracker);
	}

	/**
	 * 初始化会话跟踪器
	 * 
	 * @param c
	 */
	public static void initialize(Context c) {
		sessionTracker.init(c);

	}

	/**
	 * 唤醒计时
	 * @param context
	 */
	public static void onResume(Context context) {
		if (context == null) {
			ReportLog.error("MobclickAgent",
					"unexpected null context in onResume");
		} else {
			sessionTracker.onResume(context);//开始会话
		}
	}

	/**
	 * 暂停计时（空实现）
	 * @param context
	 */
	public static void onPause(Context context) {
	}
}

package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * 会话跟踪器：注册崩溃处理器，在第一次唤醒时开始会话
 */
class SessionTracker {
	private final CrashHandler crashHandler = new CrashHandler();
	private final ReportSender reportSender = new ReportSender();
	/**
	 * The application of the session: it lives as long as the process, and so does the session.
	 */
	private Context sessionContext;

	public SessionTracker() {
		crashHandler.setReporter(reportSender);
	}

	public void init(Context c) {
		// register leaves the handler alone when it is already the default one.
		crashHandler.register(c);
	}

	/**
	 * 开始会话，保存打开应用的报告
	 * @param c
	 */
	public void onResume(Context c) {
		Context app = c.getApplicationContext();
		// One launch report per application context, so pausing and resuming the same app saves no
		// second one.
		if (sessionContext != app) {
			sessionContext = app;
			// Each new session gets a random id.
			reportSender.save(c, new LaunchReport(c, UUID.randomUUID().toString()));
		}
	}
}

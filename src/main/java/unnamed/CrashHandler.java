/*
 * Uncaught-exception hook that sends each throwable to a ReportSender and then passes it to the
 * handler that was installed before it. setReporter must be called before any crash arrives.
 */
package unnamed;

import android.content.Context;

/**
 * 崩溃处理器，把未捕获的异常交给报告发送器，再交给原来的处理器
 */
class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private ReportSender reporter;
	private Context appContext;

	public CrashHandler() {
	}

	public void register(Context c) {
		// The guard stops a second register call from saving this handler as its own predecessor,
		// which would make uncaughtException call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			this.appContext = c.getApplicationContext();
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void setReporter(ReportSender r) {
		reporter = r;
	}

	@Override
	public void uncaughtException(Thread t, Throwable tr) {
		reportException(tr);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, tr);
		}
	}

	private void reportException(Throwable e) {
		if (e == null) {
			ReportLog.debug("MobclickAgent",
					"Exception is null in handleException");
		} else {
			reporter.report(appContext, e);
		}
	}

}

/*
 * Appends each valid report as one JSON line to a private app file; report wraps a Throwable in an
 * ErrorReport and goes through the same save path.
 */
package unnamed;

import android.content.Context;

import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * 报告发送器，把有效的报告逐行保存到应用的文件目录中
 */
class ReportSender {
	static final String REPORT_FILE = "reports";

	/**
	 * 保存错误报告
	 * @param c
	 * @param e
	 */
	public void report(Context c, Throwable e) {
		save(c, new ErrorReport(e));
	}

	void save(Context c, JsonSerializable report) {
		// Invalid reports are dropped without logging.
		if (!report.isValid()) {
			return;
		}
		try {
			JSONObject json = new JSONObject();
			report.writeTo(json);
			// MODE_APPEND keeps the earlier lines and creates the file when it is absent.
			FileOutputStream out = c.openFileOutput(REPORT_FILE, Context.MODE_APPEND);
			try {
				out.write((json.toString() + "\n").getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			// Any failure while serializing or writing is logged and swallowed, so save never
			// throws to its caller.
			ReportLog.error("MobclickAgent", "report not saved: " + e);
		}
	}
}

/*
 * Error report that holds a throwable's stack trace text in content, plus date and time from
 * TimedReport, and serialises them to and from JSON under the keys date, time and context. isValid
 * adds a content check on top of the base class check.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 错误报告类
 */
public class ErrorReport extends TimedReport implements JsonSerializable {
	public String content;
	private final String contextKey = "context";

	public ErrorReport() {
		super();
	}

	public ErrorReport(Throwable err) {
		super();
		content = stackTraceOf(err);// 调用方法获取错误内容
	}

	/**
	 * 根据错误堆栈返回错误内容
	 * 
	 * @param err
	 * @return 错误内容
	 */
	private String stackTraceOf(Throwable err) {
		if (err == null) {
			return null;
		} else {
			try {
				Writer info = new StringWriter();
				PrintWriter printWriter = new PrintWriter(info);
				err.printStackTrace(printWriter);
				Throwable cause = err.getCause();
				// The loop walks the whole cause chain and prints each cause's trace into the same
				// writer.
				while (cause != null) {
					cause.printStackTrace(printWriter);
					cause = cause.getCause();
				}
				String result = info.toString();
				printWriter.close();
				info.close();
				return result;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public boolean isValid() {
		if (content == null) {
			ReportLog.error("MobclickAgent", "mContent is not initialized");
			return false;
		}

		return super.isValid();
	}

	/**
	 * 从JSON中读取参数，覆盖实现
	 * 
	 */
	public void readFrom(JSONObject obj) {
		if (obj == null) {
			return;
		}
		try {
			this.date = obj.getString("date");
			this.time = obj.getString("time");
			// Reading stops at the first missing key; fields already read stay set, and the
			// exception is only printed.
			this.content = obj.getString("context");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把自身的参数写到JSON中，覆盖实现
	 * 
	 */
	public void writeTo(JSONObject json) throws JSONException {
		json.put("date", date);
		json.put("time", time);
		json.put("context", content);
	}
}

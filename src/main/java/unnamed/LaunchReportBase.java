/*
 * Adds a session ID to a timed report and stores date, time and session_id as JSON string fields.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带会话ID的报告
 */
public class LaunchReportBase extends TimedReport {
	public String sessionId;

	/**
	 * A null session ID fails first; otherwise TimedReport's date and time check decides.
	 */
	public boolean isValid() {
		if (sessionId == null) {
			ReportLog.error("MobclickAgent", "mSessionId is not initialized");
			return false;
		}
		return super.isValid();
	}

	/**
	 * getString throws JSONException when any of the three keys is absent.
	 */
	public void readFrom(JSONObject obj) throws JSONException {
		this.date = obj.getString("date");
		this.time = obj.getString("time");
		this.sessionId = obj.getString("session_id");
	}

	public void writeTo(JSONObject json) throws JSONException {
		json.put("date", date);
		json.put("time", time);
		json.put("session_id", sessionId);
	}
}

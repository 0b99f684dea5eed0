/*
 * App launch report that adds optional location data to the fields of LaunchReportBase. The
 * location is written before the base fields and read after them from the same JSON object, and a
 * location read from JSON is kept only if it is valid.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开应用的报告实例
 */
public class LaunchReport extends LaunchReportBase implements JsonSerializable {
	LocationInfo location;

	public LaunchReport() {
		super();
	}

	public LaunchReport(Context c, String sessionId) {
		super();
		this.sessionId = sessionId;
		location = LocationInfo.from(c);
	}

	/**
	 * 写入位置消息到JSON中
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void writeLocation(JSONObject json) throws JSONException {
		if (location == null) {
			return;
		}
		location.writeTo(json);

	}

	/**
	 * 从JSON中读取位置消息
	 * 
	 * @param json
	 * @throws JSONException
	 */
	public void readLocation(JSONObject json) throws JSONException {
		LocationInfo loc = new LocationInfo();
		loc.readFrom(json);

		if (loc.isValid()) {// 位置信息有效
			location = loc;
		}
	}

	public boolean isValid() {
		// A missing location only logs a warning, and only when location is enabled; validity
		// still comes from the base class.
		if (location == null && SdkConfig.locationEnabled) {
			ReportLog
					.warn("MobclickAgent", "missing location info in Launch");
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
			super.readFrom(obj);
			readLocation(obj);
		} catch (Exception e) {
			// If the base read fails, the location read is skipped and the exception is only
			// printed.
			e.printStackTrace();
		}
	}

	/**
	 * 把自身的参数写到JSON中，覆盖实现
	 * 
	 */
	public void writeTo(JSONObject json) throws JSONException {
		writeLocation(json);
		super.writeTo(json);
	}

}

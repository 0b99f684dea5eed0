/*
 * Contract for objects that write themselves into a JSONObject and report whether they are valid.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于JSON序列化对象
 */
public interface JsonSerializable {
	void writeTo(JSONObject json) throws JSONException;// 写入JSON

	boolean isValid();
}

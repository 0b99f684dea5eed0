/*
 * Holds one JSON object's fields in an insertion-ordered map: readFrom copies every key in,
 * writeTo copies them out, and isValid checks that there is at least one.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonItemList中的一项
 */
class JsonItem {
	final Map<String, Object> fields = new LinkedHashMap<String, Object>();

	void readFrom(JSONObject object) throws JSONException {
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			fields.put(key, object.get(key));
		}
	}

	void writeTo(JSONObject object) {
		for (Map.Entry<String, Object> field : fields.entrySet()) {
			try {
				// A field that put rejects is logged and skipped, so the remaining fields are
				// still written.
				object.put(field.getKey(), field.getValue());
			} catch (JSONException e) {
				ReportLog.error("MobclickAgent", "field not written: " + field.getKey());
			}
		}
	}

	boolean isValid() {
		return !fields.isEmpty();
	}
}

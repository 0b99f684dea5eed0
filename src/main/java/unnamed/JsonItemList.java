/*
 * List of JsonItem objects stored under a single key. Reading takes the object's first key as
 * typeKey and parses the array under it; writing puts every item back under typeKey. merge appends
 * another list's items, and isValid needs a key, at least one item and every item valid.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonItemList implements JsonSerializable {

	public String typeKey;
	public ArrayList<JsonItem> items = new ArrayList<JsonItem>();

	private void readKey(JSONObject object) {
		if (object.length() == 0) {
			return;
		}

		Iterator<String> i = object.keys();
		// Only the first key the iterator returns is used; any other keys are ignored.
		typeKey = i.next();
	}

	private void readItems(JSONObject object) throws JSONException {
		// If no key was found, the list stays empty.
		if (typeKey == null) {
			return;
		}

		JSONArray array = object.getJSONArray(typeKey);
		for (int i = 0; i < array.length(); i++) {
			JsonItem item = new JsonItem();
			item.readFrom(array.getJSONObject(i));
			items.add(item);
		}
	}

	public void readFrom(JSONObject object) throws JSONException {
		if (object == null) {
			return;
		}

		readKey(object);
		readItems(object);
	}

	public void writeTo(JSONObject object) throws JSONException {
		JSONArray array = new JSONArray();
		for (JsonItem item : items) {
			array.put(new JsonItemObject(this, item));
		}
		object.put(typeKey, array);
	}

	public boolean isValid() {
		if (typeKey == null || items.size() == 0) {
			return false;
		}
		for (JsonItem item : items) {
			if (!item.isValid()) {
				return false;
			}
		}
		return true;
	}

	public void merge(JsonItemList another) {
		items.addAll(another.items);
	}

}

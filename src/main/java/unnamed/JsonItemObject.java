/*
 * JSONObject filled by its item's writeTo when constructed, keeping references to the item and its
 * owning list.
 */
package unnamed;

import org.json.JSONObject;

class JsonItemObject extends JSONObject {
	final JsonItemList list;
	final JsonItem item;

	JsonItemObject(JsonItemList list, JsonItem item) {
		super();
		this.list = list;
		this.item = item;
		item.writeTo(this);
	}
}

/*
 * Holds an optional latitude and longitude, taken either from the device's last known fix or from
 * a report's lat and lng JSON fields.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 位置信息
 */
public class LocationInfo {
	public Double latitude;
	public Double longitude;

	/**
	 * 最后一次知道的位置
	 * @param c
	 * @return 位置，没有或不可读时为null
	 */
	public static LocationInfo from(Context c) {
		// Returns null at once when SdkConfig has location turned off.
		if (!SdkConfig.locationEnabled) {
			return null;
		}
		try {
			LocationManager manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
			// Only enabled providers are asked, and the first one with a cached fix wins; no new
			// fix is requested.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					LocationInfo info = new LocationInfo();
					info.latitude = location.getLatitude();
					info.longitude = location.getLongitude();
					return info;
				}
			}
		} catch (Exception e) {
			// Any exception, such as one from a missing location permission, is logged and the
			// method returns null.
			ReportLog.warn("MobclickAgent", "location is not readable: " + e);
		}
		return null;
	}

	public void readFrom(JSONObject json) throws JSONException {
		// Both keys must be present; otherwise latitude and longitude keep their earlier values.
		if (json.has("lat") && json.has("lng")) {
			latitude = json.getDouble("lat");
			longitude = json.getDouble("lng");
		}
	}

	public void writeTo(JSONObject json) throws JSONException {
		json.put("lat", latitude);
		json.put("lng", longitude);
	}

	/**
	 * Boxed Doubles let null mark a coordinate that was never set.
	 */
	public boolean isValid() {
		return latitude != null && longitude != null;
	}
}

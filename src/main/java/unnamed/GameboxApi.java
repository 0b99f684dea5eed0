/*
 * Fetches the game box APK's download URL with one blocking HTTP GET to the server's /gamebox/url
 * path and returns the "url" field of the JSON reply, or null on any failure.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 盒子服务器的接口
 */
public class GameboxApi {
	/**
	 * The server's address; the system property "gamebox.server" points it elsewhere.
	 */
	public static final String DEFAULT_SERVER = "http://gamebox.portal.example";

	/**
	 * 向服务器查询盒子APK当前的下载地址
	 * @return 下载地址，查询失败时为null
	 */
	public static String getDownloadUrl() {
		HttpURLConnection connection = null;
		try {
			// When the system property is set it replaces DEFAULT_SERVER; the tests set it to a
			// local server's address.
			String server = System.getProperty("gamebox.server", DEFAULT_SERVER);
			connection = (HttpURLConnection) new URL(server + "/gamebox/url").openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status other than 200 returns null without reading the body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			// optString with a null fallback returns null when the reply has no url key; a body
			// that is not JSON throws and also ends in null through the catch.
			return new JSONObject(body.toString("UTF-8")).optString("url", null);
		} catch (Exception e) {
			ReportLog.warn("GameboxApi", "download url lookup failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

/*
 * Keeps one shared ConfigManager over the private "config" preferences file; getInstance builds it
 * lazily under the class lock, and release drops it so the next call builds a new one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置，保存在SharedPreferences中
 */
public class ConfigManager {
	private static ConfigManager instance;
	private final SharedPreferences preferences;

	private ConfigManager(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * The Context passed in is used only by the first call after a release; later calls return the
	 * existing instance.
	 */
	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager(context);
		}
		return instance;
	}

	/**
	 * 是否第一次启动；问过一次之后就不再是
	 * @return 是否第一次启动
	 */
	public boolean isFirstLaunch() {
		// A missing key reads as true, so the first call ever returns true and stores false; every
		// later call returns false.
		boolean firstLaunch = preferences.getBoolean("first_launch", true);
		if (firstLaunch) {
			preferences.edit().putBoolean("first_launch", false).commit();
		}
		return firstLaunch;
	}

	/**
	 * 释放单例
	 */
	public void release() {
		synchronized (ConfigManager.class) {
			instance = null;
		}
	}
}

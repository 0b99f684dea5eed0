/*
 * Stamps a report with the moment it is built, as yyyy-MM-dd and HH:mm:ss strings in the default
 * time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 带日期和时间的报告
 */
public class TimedReport {
	public String date;
	public String time;

	public TimedReport() {
		Date now = new Date();
		// Locale.US keeps the digits ASCII whatever the device locale is.
		date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now);
		time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(now);
	}

	public boolean isValid() {
		if (date == null || time == null) {
			ReportLog.error("MobclickAgent", "date or time is not initialized");
			return false;
		}
		return true;
	}
}

/*
 * Exercises the analytics side: launch and crash reports reaching the report file, JSON round
 * trips of the report types, JsonItemList merging, DeflateUtils compression and the cache cleanup
 * task. Saved reports are read back as lines of the file ReportSender appends to, one JSON object
 * per line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.m4399.news.dtcq.ui.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.Inflater;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> savedReports() throws Exception {
        // readAllLines throws NoSuchFileException if no report has ever been saved.
        return Files.readAllLines(new File(app.getFilesDir(), ReportSender.REPORT_FILE).toPath());
    }

    @Test
    public void startingTheAppSavesOneLaunchReport() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The extra pause and resume must add no second launch report; SessionTracker.onResume
        // saves one only when the application context differs from the one it holds.
        main.pause().resume();
        List<String> reports = savedReports();
        assertEquals(1, reports.size());
        JSONObject launch = new JSONObject(reports.get(0));
        assertFalse(launch.getString("session_id").isEmpty());
        assertTrue(launch.getString("date").matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(launch.getString("time").matches("\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void uncaughtExceptionIsSavedAndHandedOn() throws Exception {
        final Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The recording handler goes in first, so the crash handler registered during setup finds
        // it as the previous default to pass the throwable on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn[0] = e);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            RuntimeException crash = new RuntimeException("boom", new IllegalStateException("cause"));
            // Calling the default handler directly stands for an uncaught crash without killing
            // the test thread; the last saved report's context field must hold both the exception
            // and its cause.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertSame(crash, handedOn[0]);
            List<String> reports = savedReports();
            String trace = new JSONObject(reports.get(reports.size() - 1)).getString("context");
            assertTrue(trace.contains("RuntimeException: boom"));
            assertTrue(trace.contains("IllegalStateException: cause"));
        } finally {
            // Restoring the earlier handler keeps this test's crash handler from reaching other
            // tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void reportsWriteAndReadBackTheirFields() throws Exception {
        ErrorReport error = new ErrorReport(new IllegalStateException("x"));
        JSONObject json = new JSONObject();
        error.writeTo(json);
        ErrorReport errorBack = new ErrorReport();
        // Nulling date and time shows that readFrom restores them from the JSON rather than
        // keeping the constructor's values.
        errorBack.date = errorBack.time = null;
        errorBack.readFrom(json);
        assertEquals(error.content, errorBack.content);
        assertEquals(error.date, errorBack.date);
        assertEquals(error.time, errorBack.time);
        assertFalse(new ErrorReport().isValid());

        LaunchReport launch = new LaunchReport(app, "session-1");
        launch.location = new LocationInfo();
        launch.location.latitude = 31.2;
        launch.location.longitude = 121.5;
        json = new JSONObject();
        launch.writeTo(json);
        LaunchReport launchBack = new LaunchReport();
        launchBack.readFrom(json);
        assertEquals("session-1", launchBack.sessionId);
        assertEquals(launch.date, launchBack.date);
        assertEquals(launch.time, launchBack.time);
        assertEquals(121.5, launchBack.location.longitude, 0);

        // With lat and lng removed, LocationInfo.readFrom leaves the location alone, so the
        // latitude read earlier must still be 31.2.
        json.remove("lat");
        json.remove("lng");
        launchBack.readFrom(json);
        assertEquals(31.2, launchBack.location.latitude, 0);
        assertFalse(new LaunchReport().isValid());
    }

    @Test
    public void jsonItemListReadsMergesAndWritesItsEntries() throws Exception {
        JsonItemList list = new JsonItemList();
        // Items are read from arrays under any key, here events and more; merge appends the other
        // list's items after this list's own, and writeTo puts them all under events in that
        // order.
        list.readFrom(new JSONObject("{\"events\":[{\"id\":\"a\",\"n\":1}]}"));
        JsonItemList other = new JsonItemList();
        other.readFrom(new JSONObject("{\"more\":[{\"id\":\"b\"}]}"));
        list.merge(other);
        assertTrue(list.isValid());
        JSONObject json = new JSONObject();
        list.writeTo(json);
        assertEquals("[{\"id\":\"a\",\"n\":1},{\"id\":\"b\"}]", json.getJSONArray("events").toString());

        // A JsonItem with no fields is invalid, and one such item makes the whole list invalid; a
        // list with no items is invalid as well.
        list.items.add(new JsonItem());
        assertFalse(list.isValid());
        assertFalse(new JsonItemList().isValid());
    }

    @Test
    public void deflateInflatesBackAndSkipsEmptyInput() throws Exception {
        String text = "news news news news";
        // The packed bytes must inflate with a default Inflater, so compress must produce a
        // zlib-wrapped stream; 64 bytes is room for the 19-byte text, and empty input must give
        // null.
        byte[] packed = DeflateUtils.compress(text, "UTF-8");
        Inflater inflater = new Inflater();
        inflater.setInput(packed);
        byte[] out = new byte[64];
        assertEquals(text, new String(out, 0, inflater.inflate(out), StandardCharsets.UTF_8));
        assertNull(DeflateUtils.compress("", "UTF-8"));
    }

    @Test
    public void cleanupDeletesOnlyOlderFilesAndClearsTheTask() throws Exception {
        File dir = Files.createTempDirectory("cache").toFile();
        File old = new File(dir, "old");
        File fresh = new File(dir, "fresh");
        old.createNewFile();
        fresh.createNewFile();
        // Modification times of 10000 and 30000 ms fall on either side of the 20000 ms cutoff, so
        // only old is deleted, since 10000 < 20000.
        old.setLastModified(10000);
        fresh.setLastModified(30000);
        CacheManager.cleanupTask = new FileCleanupTask(dir, 20000);
        CacheManager.cleanupTask.run();
        assertFalse(old.exists());
        assertTrue(fresh.exists());
        // Running the task must also clear CacheManager.cleanupTask.
        assertNull(CacheManager.cleanupTask);
    }
}

/*
 * Runnable that cleans up a file through CacheManager using the given timestamp, then clears
 * CacheManager's static cleanupTask slot.
 */
package unnamed;

import java.io.File;

final class FileCleanupTask implements Runnable {
  final File file;
  final long timestamp;

  FileCleanupTask(File file, long timestamp) {
    this.file = file;
    this.timestamp = timestamp;
  }

  public void run() {
    CacheManager.cleanUp(file, timestamp);
    CacheManager.cleanupTask = null;
  }

}

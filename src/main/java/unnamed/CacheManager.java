package unnamed;

import java.io.File;

/**
 * 缓存清理
 */
class CacheManager {
	/**
	 * The cleanup waiting to run, or null.
	 */
	static FileCleanupTask cleanupTask;

	/**
	 * 删除目录中早于timestamp修改的文件
	 */
	static void cleanUp(File dir, long timestamp) {
		File[] files = dir.listFiles();
		// listFiles gives null when dir is no readable directory, and then nothing is deleted.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile() && file.lastModified() < timestamp) {
				file.delete();
			}
		}
	}
}

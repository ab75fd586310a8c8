/*
 * Clears out a per-app cache folder at most once a week, deleting entries that have not been
 * modified for more than thirty days. The time of the last run is kept in the preference store, so
 * the weekly limit still holds after a restart.
 */
package app.storage.cache;

import java.io.File;
import app.storage.prefs._Pref;

public class ResourceCache {
    public final _Pref pref;
    public final String cacheDir;
    public String appId;

    public ResourceCache(_Pref pref, String cacheDir, String appId) {
        this.pref = pref;
        this.cacheDir = cacheDir;
        this.appId = appId;
    }

    public final void saveTime(long lastCleanupTime) {
        pref.setLastTime(lastCleanupTime);
    }

    public void cleanup() {
        long today = System.currentTimeMillis();
        long lastCleanupTime = pref.getLastTime();

        // A stored time of zero means no run has been recorded yet, so the first call only records
        // the current time and deletes nothing.
        if (lastCleanupTime == 0) {
            saveTime(today);
            return;
        }

        long timeSinceLastCleanup = today - lastCleanupTime;
        long oneWeek = 1000L * 3600 * 24 * 7;
        boolean runCleanup = timeSinceLastCleanup >= oneWeek;
        if (!runCleanup) {
            return;
        }

        // The time is saved before the folder is listed, so a missing or empty folder still
        // restarts the weekly wait.
        saveTime(today);
        File[] files = new File(getCacheDir()).listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (File file : files) {
            long lastModified = file.lastModified();
            // When lastModified returns zero the age is unknown, so that entry is kept.
            if (lastModified != 0) {
                long timeSinceLastModified = today - lastModified;
                long oneMonth = 1000L * 3600 * 24 * 30;
                if (timeSinceLastModified > oneMonth) {
                    file.delete();
                }
            }
        }
    }

    public final String getCacheDir() {
        // Each app id gets its own folder under fixed subfolders of cacheDir.
        return cacheDir + File.separator + "helpshift" + File.separator + "resource_cache" + File.separator + appId;
    }
}

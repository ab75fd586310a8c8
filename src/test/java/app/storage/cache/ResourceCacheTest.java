/*
 * Checks ResourceCache's weekly cleanup, which deletes cached files older than about a month and
 * records the run time in _Pref, and the two path matchers. setUp places one file dated 31 days
 * back and one 29 days back in the cache directory, so each cleanup either leaves both files or
 * removes only the older one.
 */
package app.storage.cache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.storage.prefs._Pref;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private ResourceCache cache;
    private _Pref pref;
    private File oldFile;
    private File newFile;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("cache_test", Context.MODE_PRIVATE);
        pref = new _Pref(prefs);
        // The cache directory is built from the context's cache path and the app id, so it ends
        // with "app1".
        cache = new ResourceCache(pref, context.getCacheDir().getPath(), "app1");
        File dir = new File(cache.getCacheDir());
        assertTrue(dir.mkdirs() || dir.isDirectory());
        long now = System.currentTimeMillis();
        oldFile = new File(dir, "old");
        newFile = new File(dir, "new");
        assertTrue(oldFile.createNewFile() && newFile.createNewFile());
        // Dates of 31 and 29 days back put one file on each side of the month-long age limit.
        oldFile.setLastModified(now - 31 * DAY);
        newFile.setLastModified(now - 29 * DAY);
    }

    @Test
    public void weeklyCleanupPurgesEntriesOlderThanAMonth() {
        cache.cleanup();
        assertTrue(pref.getLastTime() > 0);
        // With no run recorded yet, the first cleanup only stores the time and deletes nothing.
        assertTrue(oldFile.exists());

        pref.setLastTime(System.currentTimeMillis() - 6 * DAY);
        cache.cleanup();
        // Six days since the last run is too soon, so no files are removed.
        assertTrue(oldFile.exists());

        long weekAgo = System.currentTimeMillis() - 7 * DAY;
        pref.setLastTime(weekAgo);
        cache.cleanup();
        assertFalse(oldFile.exists());
        assertTrue(newFile.exists());
        // Exactly seven days since the last run makes cleanup due: the 31-day file goes, the
        // 29-day file stays, and a newer run time is stored.
        assertTrue(pref.getLastTime() > weekAgo);
        assertTrue(cache.getCacheDir().endsWith("app1"));
    }

    @Test
    public void matchersFollowTheirRules() {
        assertTrue(new PrefixMatcher().matches("cache/img.png", "cache/"));
        // Prefix matching is case-sensitive, so "Cache/" does not match "cache/".
        assertFalse(new PrefixMatcher().matches("cache/img.png", "Cache/"));
        // NeverMatcher answers false even for the empty prefix.
        assertFalse(new NeverMatcher().matches("cache/img.png", ""));
    }
}

/*
 * Checks the plug-in's device-side helpers under Robolectric: the activity lifecycle tracker, file
 * utilities under the plug-in root dir, bitmap scaling and ad-size clamping, and install and
 * version lookups against the shadow package manager. setUp gives the tracker singleton a fresh
 * state map and a foreground id of 0, so each lifecycle check starts from nothing. Activities are
 * driven through ActivityController, so the tracker's view can be asserted after each lifecycle
 * step. tearDown clears the shared config.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.util.Pair;
import android.util.SparseArray;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AppInfo;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.util.InstalledAppsCache;
import com.qq.e.comm.plugin.util.SizeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PluginDeviceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // States are kept per task id, then per activity hashCode.
        ActivityStateTracker.getInstance().activityStates = new SparseArray<>();
        ActivityStateTracker.getInstance().foregroundActivityId = 0;
    }

    @After
    public void tearDown() {
        PluginManager.getInstance().getConfig().clear();
    }

    @Test
    public void activityStateTrackerFollowsTheForegroundActivity() {
        // The app's start hands the plug-in its context and registers the tracker.
        assertSame(app, PluginManager.getInstance().getAppContext());
        ActivityStateTracker tracker = ActivityStateTracker.getInstance();

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        Activity a = first.get();
        // After setup the tracker holds ON_RESUME for the activity; after pause and stop, ON_STOP.
        assertEquals(Integer.valueOf(ActivityStateTracker.ON_RESUME),
                tracker.activityStates.get(a.getTaskId()).get(a.hashCode()));
        first.pause().stop();
        assertEquals(Integer.valueOf(ActivityStateTracker.ON_STOP),
                tracker.activityStates.get(a.getTaskId()).get(a.hashCode()));

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        Activity b = second.get();
        // The foreground id is the hashCode of the activity most recently resumed.
        assertEquals(b.hashCode(), tracker.getForegroundActivityId());

        second.pause().stop().destroy();
        // Destroying the foreground activity resets the id to 0 and removes its entry.
        assertEquals(0, tracker.getForegroundActivityId());
        assertNull(tracker.activityStates.get(b.getTaskId()).get(b.hashCode()));
        first.destroy();
        // After the last destroy, the task's map is still there but empty, not null.
        assertTrue(tracker.activityStates.get(a.getTaskId()).isEmpty());
    }

    @Test
    public void filesAreWrittenReadAndDeleted() throws Exception {
        File dir = new File(FileUtil.getPluginRootDir(), "t");
        File file = new File(dir, "a.txt");
        // copyStreamToFile returns true after writing "hello", and readFileToString reads it back.
        assertTrue(FileUtil.copyStreamToFile(new ByteArrayInputStream("hello".getBytes()), file));
        assertEquals("hello", FileUtil.readFileToString(file));
        assertTrue(FileUtil.writeStringToFile(file, "hello world"));
        assertEquals("hello world", FileUtil.readFileToString(file));
        // Writing an empty string reports false and leaves the file as it was: getDirSize still
        // counts its 11 bytes.
        assertFalse(FileUtil.writeStringToFile(file, ""));
        assertEquals(11, FileUtil.getDirSize(dir));

        File moved = new File(dir, "b.txt");
        // A successful move leaves no source file behind, so moving the same source again fails.
        assertTrue(FileUtil.moveFile(file, moved));
        assertFalse(file.exists());
        assertFalse(FileUtil.moveFile(file, moved));
        // renaming into a folder that doesn't exist yet fails: the file is copied there instead
        File copied = new File(dir, "sub/c.txt");
        assertTrue(FileUtil.moveFile(moved, copied));
        assertFalse(moved.exists());
        assertEquals("hello world", FileUtil.readFileToString(copied));
        // deleteDir removes the whole tree; reading a file that no longer exists gives null
        // instead of throwing.
        FileUtil.deleteDir(dir);
        assertFalse(dir.exists());
        assertNull(FileUtil.readFileToString(moved));
    }

    @Test
    public void bitmapsAndSizesFollowTheirRules() {
        Bitmap src = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Scaling ignores the aspect ratio: 40×20 becomes exactly 10×30.
        Bitmap scaled = BitmapUtils.scaleBitmap(src, 10, 30);
        assertEquals(10, scaled.getWidth());
        assertEquals(30, scaled.getHeight());
        // A target width of 0 returns the same bitmap object, unscaled.
        assertSame(src, BitmapUtils.scaleBitmap(src, 0, 30));

        // Screen sizes are turned from pixels into dp because the clamped ad size is compared in
        // dp.
        int screenW = NumberUtil.pxToDp(app, NumberUtil.getScreenWidth(app));
        int screenH = NumberUtil.pxToDp(app, NumberUtil.getScreenHeight(app));
        // A width of -1 becomes the full screen width and a height of -2 becomes 0; sizes larger
        // than the screen are cut to the screen size, and 100×50 passes unchanged.
        Pair<Integer, Integer> size = AdSizeUtils.clampAdSize(new ADSize(-1, -2), app);
        assertEquals(screenW, (int) size.first);
        assertEquals(0, (int) size.second);
        size = AdSizeUtils.clampAdSize(new ADSize(screenW + 100, screenH + 100), app);
        assertEquals(screenW, (int) size.first);
        assertEquals(screenH, (int) size.second);
        size = AdSizeUtils.clampAdSize(new ADSize(100, 50), app);
        assertEquals(100, (int) size.first);
        assertEquals(50, (int) size.second);
        // The size formats are hidden strings: both units format to "".
        assertEquals("", SizeFormatter.formatSize(5 * 1048576L));
    }

    @Test
    public void installChecksTellInstalledAppsFromMissingOnes() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        installed.versionName = "1.2";
        // Registers the package with the shadow package manager, so install checks find it.
        shadowOf(app.getPackageManager()).installPackage(installed);

        AdData ad = new AdData();
        ad.appInfo = new AppInfo();
        ad.appInfo.setPackageName("com.example.installed");
        // isApkReady is true only when the ad's package is installed.
        assertTrue(AdInstallHelper.isApkReady(app, ad));
        ad.appInfo.setPackageName("com.example.missing");
        assertFalse(AdInstallHelper.isApkReady(app, ad));

        assertEquals("1.2", PackageUtils.getPackageVersionName("com.example.installed", 10000));
        // A package that isn't installed gives a null version name.
        assertNull(PackageUtils.getPackageVersionName("com.example.missing", 10000));

        Map<Integer, String> apps = new LinkedHashMap<>();
        apps.put(3, "com.example.missing");
        apps.put(5, "com.example.installed");
        // Only installed packages count: id 3's package is missing, so with 5 installed the result
        // is "5".
        assertEquals("5", InstalledAppsCache.buildInstalledIds(app, apps));
        apps.put(1, "com.example.installed");
        assertEquals("541", InstalledAppsCache.buildInstalledIds(app, apps));
        // The configured list's separators are hidden: no entry can be read from it.
        PluginManager.getInstance().getConfig().put("", "5dcom.example.installed");
        assertEquals("", InstalledAppsCache.getInstalledAppIds());
    }
}

/*
 * Robolectric tests for the download and install code. They cover an HTTP downloader and two file
 * caches run against LocalServer, the download manager's receiver and listener registration, and a
 * downloader that finds earlier files. They also cover install tracking through package-added
 * broadcasts, download notifications and their install click, app launching, and video cache
 * cleanup. Network work finishes on other threads, so tests poll with waitFor, which also drains
 * the main looper. Broadcasts go through deliver, which creates the receivers the manifest
 * declares. setUp empties two singletons' recorded state so that results do not carry over between
 * tests.
 */
package app.download;

import static app.download.LocalServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bykv.vk.openvk.component.video.api.model.CacheEntry;
import com.bykv.vk.openvk.component.video.cache.FileCacheManager;
import com.bykv.vk.openvk.component.video.core.CacheConfig;
import com.bykv.vk.openvk.component.video.core.loader.VideoPreloader;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.tz.qqdzz.mig.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.internal.base.common.install.EventMessage;
import adsdk.core.internal.base.common.util.LocalStrategy;
import app.bus.internal.handler.notification.AdError;
import app.launch2.AppLauncher;
import sdk.internal.core.base.common.ad.cache.AdCache;
import sdk.internal.core.base.common.ad.cache.ApiClient;
import sdk.internal.core.base.common.ad.cache.Downloader;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private Application ctx;
    private final byte[] apk = "apk-bytes-0123456789".getBytes();

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        // Both singletons keep their collections between tests in the same process, so they are
        // cleared here; the install-tracking test counts entries in reported.
        EventMessage.getInstance().reported.clear();
        app.ads.sdk.core.internal.event.EventMessage.getInstance().ads.clear();
    }

    /** Delivers a broadcast as the system does to the receivers the manifest declares for it. */
    private void deliver(Intent intent) throws Exception {
        // An empty list would mean that no manifest receiver matches the intent, so the test stops
        // here instead of going on to assert on nothing having run.
        List<ResolveInfo> receivers = ctx.getPackageManager().queryBroadcastReceivers(intent, 0);
        assertFalse(receivers.isEmpty());
        for (ResolveInfo r : receivers) {
            ((BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(ctx, intent);
        }
        // Receivers may post work to the main looper; idling runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LocalServer server() throws Exception {
        // A request line starting "GET /missing" gets a 404 with an empty body; every other
        // request gets a 200 with the apk bytes.
        return new LocalServer(r -> r.startsWith("GET /missing")
                ? new LocalServer.Answer(404, new byte[0]) : new LocalServer.Answer(200, apk));
    }

    @Test
    public void downloadApp_savesFileAndReportsSuccess_failureReportsItsCode() throws Exception {
        try (LocalServer server = server()) {
            adsdk.base.core.lib.impl.network.download.AdManager manager = new adsdk.base.core.lib.impl.network.download.AdManager(ctx);
            List<String> results = new CopyOnWriteArrayList<>();
            // The listener receives url, code and force, and the test records url and code. A
            // CopyOnWriteArrayList lets the listener's thread and the polling test thread use the
            // list at the same time.
            manager.addListener((url, code, force) -> results.add(url + " " + code));
            File target = new File(ctx.getFilesDir(), "game.apk");
            manager.requestAd(server.url("/game.apk"), target.getPath(), false, false);
            waitFor(() -> results.size() == 1);
            // A 200 response reports code 0, and the target file holds exactly the served bytes.
            assertEquals(server.url("/game.apk") + " 0", results.get(0));
            assertArrayEquals(apk, Files.readAllBytes(target.toPath()));

            File missing = new File(ctx.getFilesDir(), "missing.apk");
            manager.requestAd(server.url("/missing.apk"), missing.getPath(), false, false);
            waitFor(() -> results.size() == 2);
            // A 404 reports -1 and leaves no file behind, and a second request for the same failed
            // URL still runs and reports -1 again.
            assertEquals(server.url("/missing.apk") + " -1", results.get(1));
            assertFalse(missing.exists());
            manager.requestAd(server.url("/missing.apk"), missing.getPath(), false, false);
            waitFor(() -> results.size() == 3);
            assertEquals(server.url("/missing.apk") + " -1", results.get(2));

            // a trial download only runs on Wi-Fi
            manager.requestAd(server.url("/trial.apk"), new File(ctx.getFilesDir(), "t.apk").getPath(), false, true);
            // With the last flag true, no request reaches the server in this environment; the 200
            // ms wait gives a wrongly started download time to show up in the count.
            Thread.sleep(200);
            assertEquals(0, server.count("GET /trial"));
        }
    }

    @Test
    public void downloadManager_registersItsReceiversOnce_andHoldsTheListeners() {
        // Clears the static instance so that getInstance builds a new manager here and its
        // receiver registrations can be counted from zero.
        app.download.task.DownloadManager2.instance = null;
        app.download.task.DownloadManager2 manager = app.download.task.DownloadManager2.getInstance();
        // The listener interface is met by a dynamic proxy that answers equals by identity and
        // hashCode with the identity hash, and returns null for every other call. This lets the
        // proxy be stored, compared and removed from the list.
        com.miui.zeus.landingpage.sdk.DownloadListener listener = (com.miui.zeus.landingpage.sdk.DownloadListener)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.miui.zeus.landingpage.sdk.DownloadListener.class}, (p, m, a) -> m.getName().equals("equals") ? (Object) (p == a[0])
                                : m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : null);
        manager.register(listener);
        // Registering null adds no entry, since the listener list afterwards holds only the proxy.
        manager.register(null);
        List<BroadcastReceiver> registered = new ArrayList<>();
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(ctx).getRegisteredReceivers()) registered.add(w.broadcastReceiver);
        // register was called twice, yet the manager's receiver and the NetworkReceiver
        // singleton's receiver each appear exactly once among the receivers registered on the
        // application.
        assertEquals(1, java.util.Collections.frequency(registered, manager.receiver));
        assertEquals(1, java.util.Collections.frequency(registered, app.download.task.NetworkReceiver.instance.receiver));
        assertEquals(Arrays.asList(listener), manager.receiver.listeners);
        manager.unregister(listener);
        assertTrue(manager.receiver.listeners.isEmpty());
    }

    @Test
    public void systemDownloader_reportsAFileAlreadyThere_andAMissingUrlAsError() throws Exception {
        app.sdk.core.common.base.download.EventMessage downloader = new app.sdk.core.common.base.download.EventMessage(ctx);
        List<String> events = new ArrayList<>();
        downloader.setListener(new app.sdk.core.common.base.download.DownloadListener() {
            public void onStarted(app.sdk.core.common.base.download.Downloader d) { events.add("started"); }
            public void onProgress(app.sdk.core.common.base.download.Downloader d, int p) { events.add("progress " + p); }
            public void onPaused(app.sdk.core.common.base.download.Downloader d) { events.add("paused"); }
            public void onFinished(app.sdk.core.common.base.download.Downloader d, String path) { events.add("done " + path); }
            public void onError(app.sdk.core.common.base.download.Downloader d, int code) { events.add("error " + code); }
        });
        String url = "http://127.0.0.1:9/game.apk";
        // The file name is the md5 of the URL appended directly to the external files path, and
        // the downloader treats that file as an earlier download of the URL.
        File existing = new File(ctx.getExternalFilesDir(null).getAbsolutePath()
                + app.sdk.core.common.base.util.AdRuntimeConfig.md5(url));
        Files.write(existing.toPath(), apk);
        // Because the file already exists, download reports finished with its path, and no started
        // or progress events come first; an empty URL then reports error -100.
        downloader.download(url, "Game");
        downloader.download("", "Game");
        assertEquals(Arrays.asList("done " + existing.getAbsolutePath(), "error -100"), events);
    }

    @Test
    public void installTracking_reportsOnlyTheAdsPackageWithinItsWindow() throws Exception {
        BaseAdInfo ad = new BaseAdInfo();
        ad.id = 7;
        ad.packageName = "com.example.game";
        new app.ads.sdk.core.internal.web.callee.AdError(ctx, new android.webkit.WebView(ctx), ad).downloadStart("http://127.0.0.1:9/g.apk");
        BaseAdInfo old = new BaseAdInfo();
        old.packageName = "com.example.old";
        // The old ad's start time lies LocalStrategy.DELAY_MILLIS plus one second in the past,
        // which puts it just outside the tracking window.
        old.setDownloadStartTime(System.currentTimeMillis() - LocalStrategy.DELAY_MILLIS - 1000);
        app.ads.sdk.core.internal.event.EventMessage.getInstance().dispatchAd(old);

        // Of three package-added broadcasts, only the package of the ad started through
        // downloadStart is reported; the unknown package and the expired ad are ignored.
        for (String pkg : new String[]{"com.example.other", "com.example.old", "com.example.game"}) {
            deliver(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        }
        assertEquals(1, EventMessage.getInstance().reported.size());
        assertNotNull(EventMessage.getInstance().reported.get("com.example.game"));
    }

    private View render(Notification n) {
        // Inflates the notification's RemoteViews into a throwaway parent so that its views can be
        // looked up.
        return n.contentView.apply(ctx, new FrameLayout(ctx));
    }

    @Test
    public void notification_showsProgressThenDone_andItsClickOpensTheInstallIntent() throws Exception {
        File file = new File(ctx.getFilesDir(), "game.apk");
        Files.write(file.toPath(), apk);
        String savePath = file.getPath();
        AdError notifier = new AdError(ctx);
        // the code asks for the service under a hidden name, which finds none here
        assertNull(notifier.notificationManager);
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        // Puts in the platform manager so that posted notifications can be read back through its
        // shadow.
        notifier.notificationManager = nm;
        // Notifications are posted under an id derived from the save path, and the test uses the
        // same method to find them.
        int id = notifier.toNotificationId(savePath);

        notifier.showNotification("Game", "Downloading", savePath, 0, 2);
        Notification shown = shadowOf(nm).getNotification(id);
        // Type 2 uses the custom progress layout, with the title in its own text view.
        assertEquals(R.layout.layout_progress_notification, shown.contentView.getLayoutId());
        assertEquals("Game", ((TextView) render(shown).findViewById(R.id.tv_notification_title)).getText().toString());

        notifier.updateProgress(40, savePath);
        // updateProgress on the same path reposts under the same id, with the bar visible at 40.
        ProgressBar bar = render(shadowOf(nm).getNotification(id)).findViewById(R.id.pb_notification_progress);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());

        notifier.onDownloadComplete(file, savePath);
        View done = render(shadowOf(nm).getNotification(id));
        // On completion the bar is hidden and the content text is shown.
        assertEquals(View.GONE, done.findViewById(R.id.pb_notification_progress).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_notification_content).getVisibility());

        // The click receiver reaches the notifier through the static instance, so the instance is
        // set before the content intent is delivered.
        AdError.instance = notifier;
        deliver(shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntent());
        Intent install = shadowOf(ctx).getNextStartedActivity();
        assertNotNull(install);
        // The install intent carries a content URI under an authority equal to the package name,
        // and a query on it returns the file's display name and size. The read-permission flag
        // lets the receiving app open that URI.
        Uri uri = install.getData();
        assertEquals("content", uri.getScheme());
        assertEquals(ctx.getPackageName(), uri.getAuthority());
        try (Cursor c = ctx.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("game.apk", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(apk.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void notificationOfType3_showsItsOwnTitle_andStaysRemoved() {
        AdError notifier = new AdError(ctx);
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        notifier.notificationManager = nm;
        String savePath = new File(ctx.getFilesDir(), "other.apk").getPath();
        notifier.showNotification("Other", "Ready", savePath, 0, 3);
        Notification shown = shadowOf(nm).getNotification(notifier.toNotificationId(savePath));
        // Type 3 sets the standard title extra instead of using the custom layout.
        assertEquals("Other", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        notifier.removeNotification(savePath);
        // Once a path's notification is removed, a later progress update for that path does not
        // post it again.
        notifier.updateProgress(50, savePath);
        assertNull(shadowOf(nm).getNotification(notifier.toNotificationId(savePath)));
    }

    @Test
    public void appLauncher_launchesAnInstalledApp_andAMissingOneReturnsFalse() {
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = main.getPackageName();
        info.activityInfo.name = main.getClassName();
        // Only this package gets a launcher activity in the shadow package manager, so launchApp
        // starts that component and returns true, while the absent package returns false and
        // starts nothing.
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(main.getPackageName()), info);

        assertTrue(AppLauncher.launchApp(ctx, main.getPackageName()));
        assertEquals(main, shadowOf(ctx).getNextStartedActivity().getComponent());
        assertFalse(AppLauncher.launchApp(ctx, "com.example.absent"));
        assertNull(shadowOf(ctx).getNextStartedActivity());
    }

    @Test
    public void fileCache_servesCachedFile_refetchesExpiredOne() throws Exception {
        try (LocalServer server = server()) {
            // A file whose last change is more than the second argument (60 000 ms) ago counts as
            // absent, as the 120 000 ms backdating below shows.
            AdCache cache = new AdCache(new ApiClient(new File(ctx.getCacheDir(), "ads"), 60_000), new Downloader());
            List<String> loaded = new CopyOnWriteArrayList<>();
            cache.addListener(new AdCache.ResultCallback() {
                public void onFailure(String url) { loaded.add("fail " + url); }
                public void onSuccess(String url) { loaded.add("ok " + url); }
            });
            String url = server.url("/video.mp4");
            // getAd returns null before any load; load fetches in the background and reports the
            // outcome through the callback.
            assertNull(cache.getAd(url, false));
            cache.load(url, false);
            waitFor(() -> loaded.size() == 1);
            assertEquals("ok " + url, loaded.get(0));
            String path = cache.getAd(url, false);
            assertArrayEquals(apk, Files.readAllBytes(new File(path).toPath()));
            assertEquals(1, server.count("GET /video"));

            // Backdating the file past the age limit makes getAd return null again, and load
            // fetches it anew, for a second request.
            new File(path).setLastModified(System.currentTimeMillis() - 120_000);
            assertNull(cache.getAd(url, false));
            cache.load(url, false);
            waitFor(() -> loaded.size() == 2);
            assertEquals(2, server.count("GET /video"));
            assertNotNull(cache.getAd(url, false));

            // A 404 response reports a failure carrying the requested URL.
            cache.load(server.url("/missing.mp4"), false);
            waitFor(() -> loaded.size() == 3);
            assertEquals("fail " + server.url("/missing.mp4"), loaded.get(2));
        }
    }

    @Test
    public void diskCache_staysUnderItsSize() throws Exception {
        try (LocalServer server = server()) {
            File dir = new File(ctx.getCacheDir(), "disk");
            // The disk cap is apk.length + 5 bytes, enough for one file but not for two.
            sdk.core.internal.common.base.download.cache.AdCache cache = new sdk.core.internal.common.base.download.cache.AdCache(
                    sdk.core.internal.common.base.download.cache.AdInfo2.open(dir.getPath(), apk.length + 5),
                    new sdk.core.internal.common.base.download.cache.AdManager(ctx));
            String first = server.url("/a.mp4"), second = server.url("/b.mp4");
            // A miss returns null and starts a fetch, so the test polls until a path appears.
            assertNull(cache.get(first));
            waitFor(() -> cache.get(first) != null);
            assertArrayEquals(apk, Files.readAllBytes(new File(cache.get(first)).toPath()));
            assertNull(cache.get(second));
            waitFor(() -> cache.get(second) != null);
            long total = 0;
            for (File f : dir.listFiles()) total += f.length();
            // Storing the second file keeps the directory within the cap by evicting the first, so
            // getting the first again misses and fetches it a second time.
            assertTrue(total <= apk.length + 5);
            assertNull(cache.get(first));
            waitFor(() -> server.count("GET /a.mp4") == 2);
            assertEquals(2, server.count("GET /a.mp4"));
        }
    }

    @Test
    public void videoCacheCleanup_keepsTheNewestAndFilesInUse() throws Exception {
        FileCacheManager manager = new FileCacheManager();
        File root = new File(ctx.getCacheDir(), "video");
        manager.setRootDir(root.getPath());
        File dir = new File(manager.getPrimaryCacheDir());
        List<File> files = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            File f = new File(dir, "v" + i);
            Files.write(f.toPath(), apk);
            // Modification times 1 000 000 ms apart make v0 the oldest and v5 the newest.
            f.setLastModified(1_000_000L * (i + 1));
            files.add(f);
        }
        // Registering a preloader task for v0 marks that file as in use.
        VideoPreloader.tasks.put("v0", new VideoPreloader(new CacheEntry(dir.getPath(), "v0")));
        int saved = CacheConfig.primaryMaxCount;
        // All four count limits are static, so they are lowered to 5 only for this call and put
        // back in finally, together with the task map.
        CacheConfig.primaryMaxCount = CacheConfig.secondaryMaxCount = CacheConfig.tertiaryMaxCount = CacheConfig.quaternaryMaxCount = 5;
        try {
            manager.cleanCache();
        } finally {
            CacheConfig.primaryMaxCount = CacheConfig.secondaryMaxCount = CacheConfig.tertiaryMaxCount = CacheConfig.quaternaryMaxCount = saved;
            VideoPreloader.tasks.clear();
        }
        List<String> left = new ArrayList<>(Arrays.asList(dir.list()));
        java.util.Collections.sort(left);
        // Of six files, the two oldest not in use, v1 and v2, are deleted, while v0 is kept
        // because a task holds it.
        assertEquals(Arrays.asList("v0", "v3", "v4", "v5"), left);
        assertTrue(manager.isCached(new CacheEntry(dir.getPath(), "v5")));
    }
}

/*
 * Downloads ad images into a cache subfolder, naming each file from its URL's hash, and reports
 * each finished download to every registered listener. download runs on the shared pool, writes to
 * a unique temp file and renames it into place, so getCachedPath only sees complete files.
 * Listeners are copied under the lock and then called on the worker thread.
 */
package adsdk.core.internal.impl.base.net.image;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import adsdk.core.internal.impl.base.util.ActivityLifecycle;
import adsdk.core.internal.impl.base.util.ThreadPools;

/** Downloads ad images (http(s), file: or a local path) into the app's cache and tells its listeners. */
public class ImageDownloader {
    public interface DownloadListener {
        void onDownloadSuccess(String url);

        void onDownloadFailed(String url);
    }

    private final List<DownloadListener> listeners = new ArrayList<>();

    public synchronized void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    private File fileFor(String url) {
        Context context = ActivityLifecycle.getContext();
        File dir = new File(context.getCacheDir(), "ad_images");
        dir.mkdirs();
        // The URL's hashCode in hex always maps one URL to the same file, but two URLs with equal
        // hash codes share a file.
        return new File(dir, Integer.toHexString(url.hashCode()));
    }

    public String getCachedPath(String url, boolean useDiskLruCache) {
        // Null when there is no application context yet, the URL is empty, or the file is absent;
        // useDiskLruCache is not consulted.
        if (TextUtils.isEmpty(url) || ActivityLifecycle.getContext() == null) return null;
        File file = fileFor(url);
        return file.isFile() ? file.getAbsolutePath() : null;
    }

    public void download(final String url, boolean useDiskLruCache) {
        ThreadPools.EXECUTOR.submit(() -> {
            boolean ok = false;
            if (!TextUtils.isEmpty(url) && ActivityLifecycle.getContext() != null) {
                File target = fileFor(url);
                // A random suffix keeps concurrent downloads of the same URL from writing the same
                // temp file.
                File tmp = new File(target.getParentFile(), target.getName() + "." + UUID.randomUUID() + ".tmp");
                // URLs starting with http or file: are opened as URLs; anything else is read as a
                // local file path.
                try (InputStream in = url.startsWith("http") || url.startsWith("file:")
                        ? new URL(url).openStream() : new FileInputStream(url);
                     OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at end of stream.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                // A failed copy or a failed rename deletes the temp file and reports failure.
                if (!ok || !tmp.renameTo(target)) {
                    tmp.delete();
                    ok = false;
                }
            }
            // Listeners are told even when the URL was empty or there was no context; they get a
            // failure.
            List<DownloadListener> copy;
            synchronized (this) {
                // Copying under the lock lets listeners add or remove listeners while being
                // notified.
                copy = new ArrayList<>(listeners);
            }
            for (DownloadListener listener : copy) {
                if (ok) listener.onDownloadSuccess(url);
                else listener.onDownloadFailed(url);
            }
        });
    }
}

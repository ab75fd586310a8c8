/*
 * Wraps the shared image downloader for the reward video. Each listener gets its own adapter, kept
 * in a map so removeListener can detach the one it added. Downloads and lookups go straight to the
 * downloader, so every listener hears the result of every download on it, including downloads
 * started elsewhere.
 */
package adsdk.core.internal.impl.ads.server.cache;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.internal.impl.base.net.image.ImageDownloader;
import adsdk.core.internal.impl.base.net.image.ImageManager;

/** The reward video's asset cache: downloads into the app's cache and tells its listeners. */
public class AdCache {
    public interface CacheListener {
        void onCacheSuccess(String url);

        void onCacheFailure(String url);
    }

    private final ImageDownloader downloader = ImageManager.getDownloader();
    private final Map<CacheListener, ImageDownloader.DownloadListener> listeners = new HashMap<>();

    public synchronized void addListener(final CacheListener listener) {
        ImageDownloader.DownloadListener adapter = new ImageDownloader.DownloadListener() {
            @Override
            public void onDownloadSuccess(String url) {
                // Runs on the downloader's worker thread, not the main thread.
                listener.onCacheSuccess(url);
            }

            @Override
            public void onDownloadFailed(String url) {
                listener.onCacheFailure(url);
            }
        };
        // A listener added twice maps only to its latest adapter, so removeListener detaches just
        // that one.
        listeners.put(listener, adapter);
        downloader.addListener(adapter);
    }

    public synchronized void removeListener(CacheListener listener) {
        ImageDownloader.DownloadListener adapter = listeners.remove(listener);
        // A listener that was never added is ignored.
        if (adapter != null) downloader.removeListener(adapter);
    }

    public void download(String url, boolean useDiskLruCache) {
        downloader.download(url, useDiskLruCache);
    }

    public String getCachedPath(String url, boolean useDiskLruCache) {
        return downloader.getCachedPath(url, useDiskLruCache);
    }
}

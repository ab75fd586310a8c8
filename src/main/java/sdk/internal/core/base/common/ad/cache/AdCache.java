/*
 * Downloads ad resources by url and tells registered callbacks whether each one succeeded. A load
 * goes through loadInternal, which records the url in index and hands it to the downloader. The
 * downloader reports back through downloadListener. That listener clears the index entry, asks
 * apiClient to mark the url downloaded, and then calls notifySuccess or notifyFailure. When the
 * cache flag is set, a finished file is also passed to the disk cache service on a background
 * executor. getAd looks the url up in apiClient and can consult the disk cache service when no
 * path is cached.
 */
package sdk.internal.core.base.common.ad.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import sdk.internal.core.base.common.util.ActivityLifecycle;
import sdk.internal.core.base.common.util.Logger2;
import sdk.internal.core.base.common.util.TaskExecutor;

public class AdCache {
    /**
     * Copy-on-write, so the notify loops iterate over a snapshot even if a callback adds or
     * removes listeners while being notified.
     */
    public CopyOnWriteArraySet<ResultCallback> listeners;
    public ApiClient apiClient;
    // urls whose download has been started and not yet finished
    public List<String> index;
    public Downloader downloader;
    /**
     * The constructor registers this with the downloader, so every finished download returns here.
     */
    public EventMessage downloadListener = new EventMessage() {
        @Override
        public void onDownloadComplete(String url, boolean cache) {
            if (cache) {
                AdCache.this.cacheAsync(url);
            }
            // The url leaves index before listeners run, so a listener may call load again for the
            // same url from inside its callback.
            AdCache.this.index.remove(url);
            // A completed download is reported as a success only if markDownloaded returns true;
            // otherwise listeners get onFailure.
            if (AdCache.this.apiClient.markDownloaded(url, true)) {
                AdCache.this.notifySuccess(url);
            } else {
                AdCache.this.notifyFailure(url);
            }
        }

        @Override
        public void onDownloadFailed(String url, int code) {
            AdCache.this.index.remove(url);
            // The return value is ignored here because the outcome is a failure either way; the
            // code argument is not used.
            AdCache.this.apiClient.markDownloaded(url, false);
            AdCache.this.notifyFailure(url);
        }
    };

    public AdCache(ApiClient apiClient, Downloader downloader) {
        this.apiClient = apiClient;
        this.downloader = downloader;
        this.index = new ArrayList();
        this.listeners = new CopyOnWriteArraySet<>();
        this.downloader.setListener(this.downloadListener);
    }

    public synchronized void addListener(ResultCallback resultCallback) {
        this.listeners.add(resultCallback);
    }

    /**
     * Public entry point for a first attempt, so retry is always false.
     */
    public void load(String url, boolean cache) {
        loadInternal(url, cache, false);
    }

    /**
     * Returns null for an empty url. A lookup that fails is only logged, so the call still falls
     * through to the final lookup, which may return null.
     */
    public String getAd(String url, boolean useDiskLruCache) {
        int result;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String cachedPath = this.apiClient.getCachedPath(url);
        if (cachedPath != null) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 102), Base64DecryptUtils.decrypt(new byte[0], 33));
            return cachedPath;
        }
        if (useDiskLruCache) {
            try {
                result = new MsaDiskLruCacheProxyService(ActivityLifecycle.getContext()).b(this.apiClient.getFilePath(url));
                // The caller treats a zero result as a hit: it prepares the download path and
                // marks the url downloaded so the final lookup can find it.
                if (result == 0) {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 53), HexDecryptUtils.decrypt(new byte[0], 101));
                    this.apiClient.getDownloadPath(url);
                    this.apiClient.markDownloaded(url, true);
                } else {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 197), Base64DecryptUtils.decrypt(new byte[0], 186) + result);
                }
            } catch (Throwable t) {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 213), Base64DecryptUtils.decrypt(new byte[0], 155) + t.getMessage());
            }
        }
        // This second lookup picks up an entry marked just above and otherwise repeats the first
        // miss.
        return this.apiClient.getCachedPath(url);
    }

    public void loadInternal(final String url, boolean cache, boolean retry) {
        // Deduplicates downloads that are in flight: calling load("u") twice before "u" completes
        // or fails starts only one download.
        if (!TextUtils.isEmpty(url) && !this.index.contains(url)) {
            this.index.add(url);
            Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[0], 81), new Object[0]);
            this.downloader.download(url, this.apiClient.getDownloadPath(url), cache, retry);
        }
    }

    public synchronized void removeListener(ResultCallback resultCallback) {
        this.listeners.remove(resultCallback);
    }

    /**
     * Synchronized on the same monitor as addListener and removeListener. Null entries are
     * skipped.
     */
    public final synchronized void notifySuccess(final String url) {
        Logger2.logFormat(HexDecryptUtils.decrypt(new byte[0], 20), new Object[0]);
        Iterator<ResultCallback> it = this.listeners.iterator();
        while (it.hasNext()) {
            final ResultCallback next = it.next();
            if (next != null) {
                next.onSuccess(url);
            }
        }
    }

    /**
     * Runs on TaskExecutor.executor so the download callback is not blocked. A nonzero result or a
     * thrown error is only logged.
     */
    public final void cacheAsync(final String url) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int result = new MsaDiskLruCacheProxyService(ActivityLifecycle.getContext()).a(AdCache.this.apiClient.getFilePath(url));
                    if (result == 0) {
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 134), HexDecryptUtils.decrypt(new byte[0], 25));
                        return;
                    }
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 84), Base64DecryptUtils.decrypt(new byte[0], 46) + result);
                } catch (Throwable t) {
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 129), Base64DecryptUtils.decrypt(new byte[0], 49) + t.getMessage());
                }
            }
        });
    }

    public final synchronized void notifyFailure(final String url) {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[0], 222), HexDecryptUtils.decrypt(new byte[0], 87) + url);
        for (final ResultCallback resultCallback : this.listeners) {
            if (resultCallback != null) {
                resultCallback.onFailure(url);
            }
        }
    }

    /**
     * For each download outcome, each registered callback gets one of these two calls with the
     * url.
     */
    public interface ResultCallback {
        void onFailure(String url);

        void onSuccess(String url);
    }
}

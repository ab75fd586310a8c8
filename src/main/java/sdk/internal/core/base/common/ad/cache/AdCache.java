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
    public CopyOnWriteArraySet<ResultCallback> adInfo;
    public ApiClient apiClient;
    // urls whose download has been started and not yet finished
    public List<String> index;
    public Downloader loadedAd;
    public EventMessage cacheCallback = new EventMessage() {
        @Override
        public void onDownloadComplete(String str, boolean z) {
            if (z) {
                AdCache.this.cacheAsync(str);
            }
            AdCache.this.index.remove(str);
            if (AdCache.this.apiClient.markDownloaded(str, true)) {
                AdCache.this.notifySuccess(str);
            } else {
                AdCache.this.notifyFailure(str);
            }
        }

        @Override
        public void onDownloadFailed(String str, int i) {
            AdCache.this.index.remove(str);
            AdCache.this.apiClient.markDownloaded(str, false);
            AdCache.this.notifyFailure(str);
        }
    };

    public AdCache(ApiClient apiClient, Downloader downloader) {
        this.apiClient = apiClient;
        this.loadedAd = downloader;
        this.index = new ArrayList();
        this.adInfo = new CopyOnWriteArraySet<>();
        this.loadedAd.setListener(this.cacheCallback);
    }

    public synchronized void addListener(ResultCallback resultCallback) {
        this.adInfo.add(resultCallback);
    }

    public void load(String str, boolean z) {
        loadInternal(str, z, false);
    }

    public String getAd(String str, boolean z) {
        int i;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String c = this.apiClient.getCachedPath(str);
        if (c != null) {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 102), Base64DecryptUtils.decrypt(new byte[0], 33));
            return c;
        }
        if (z) {
            try {
                i = new MsaDiskLruCacheProxyService(ActivityLifecycle.getContext()).b(this.apiClient.getFilePath(str));
                if (i == 0) {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 53), HexDecryptUtils.decrypt(new byte[0], 101));
                    this.apiClient.getDownloadPath(str);
                    this.apiClient.markDownloaded(str, true);
                } else {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 197), Base64DecryptUtils.decrypt(new byte[0], 186) + i);
                }
            } catch (Throwable th) {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 213), Base64DecryptUtils.decrypt(new byte[0], 155) + th.getMessage());
            }
        }
        return this.apiClient.getCachedPath(str);
    }

    public void loadInternal(final String str, boolean z, boolean z2) {
        if (!TextUtils.isEmpty(str) && !this.index.contains(str)) {
            this.index.add(str);
            Logger2.logFormat(Base64DecryptUtils.decrypt(new byte[0], 81), new Object[0]);
            this.loadedAd.download(str, this.apiClient.getDownloadPath(str), z, z2);
        }
    }

    public synchronized void removeListener(ResultCallback resultCallback) {
        this.adInfo.remove(resultCallback);
    }

    public final synchronized void notifySuccess(final String str) {
        Logger2.logFormat(HexDecryptUtils.decrypt(new byte[0], 20), new Object[0]);
        Iterator<ResultCallback> it = this.adInfo.iterator();
        while (it.hasNext()) {
            final ResultCallback next = it.next();
            if (next != null) {
                next.onSuccess(str);
            }
        }
    }

    public final void cacheAsync(final String str) {
        TaskExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int result = new MsaDiskLruCacheProxyService(ActivityLifecycle.getContext()).a(AdCache.this.apiClient.getFilePath(str));
                    if (result == 0) {
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 134), HexDecryptUtils.decrypt(new byte[0], 25));
                        return;
                    }
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[0], 84), Base64DecryptUtils.decrypt(new byte[0], 46) + result);
                } catch (Throwable th) {
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[0], 129), Base64DecryptUtils.decrypt(new byte[0], 49) + th.getMessage());
                }
            }
        });
    }

    public final synchronized void notifyFailure(final String str) {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[0], 222), HexDecryptUtils.decrypt(new byte[0], 87) + str);
        for (final ResultCallback resultCallback : this.adInfo) {
            if (resultCallback != null) {
                resultCallback.onFailure(str);
            }
        }
    }

    public interface ResultCallback {
        void onFailure(String str);

        void onSuccess(String str);
    }
}

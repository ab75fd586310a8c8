/*
 * Builds one process-wide cache lazily. init opens a disk store capped at 200 MB in a cache
 * directory and pairs it with an AdManager as the result callback. getInstance returns null until
 * init has run.
 */
package sdk.core.internal.common.base.download.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import sdk.core.internal.common.base.util.StorageUtils;

public class AdCacheImpl extends AdCache {
    public static volatile AdCacheImpl INSTANCE;

    public static AdCacheImpl getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // Double-checked locking: because the field is volatile, the unlocked check sees a fully
        // built instance. The check inside the lock stops two threads from each creating one.
        if (INSTANCE == null) {
            synchronized (AdCacheImpl.class) {
                if (INSTANCE == null) {
                    // disk cache limited to 200 MB
                    final AdInfo2 adInfo = AdInfo2.open(StorageUtils.getCacheDir(context, Base64DecryptUtils.decrypt(new byte[]{}, 135)), 200L * 1024L * 1024L);
                    // open returns null when the store can't be opened, and that null is passed on
                    // as is.
                    AdCacheImpl.INSTANCE = new AdCacheImpl(adInfo, new AdManager(context));
                }
            }
        }
    }

    public AdCacheImpl(ApiClient apiClient, ResultCallback resultCallback) {
        super(apiClient, resultCallback);
    }
}

/*
 * Keeps one process-wide OAID lookup with a small attempt budget. getOaid runs under the instance
 * lock, rejects main-thread callers and returns a non-empty cached value at once. Otherwise it
 * makes one lookup per call: DeviceUtil when UploadScheduler is enabled, else DefaultOaidHelper
 * and then FallbackOaidHelper. Every call that reaches a lookup increments retryCount. Once the
 * count reaches maxRetries, the cached value, which may still be empty, is returned without
 * further lookups.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.ThreadUtil;
import com.xiaomi.onetrack.util.UploadScheduler;
import com.xiaomi.onetrack.util.oaid.helpers.DefaultOaidHelper;
import com.xiaomi.onetrack.util.oaid.helpers.FallbackOaidHelper;

public class OaidManager {
    private static final String TAG;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile OaidManager instance;
    private final int maxRetries;
    private volatile int retryCount;
    private volatile boolean initialized;
    private volatile String cachedOaid = "";
    public OaidManager() {
        this.maxRetries = 3;
        this.retryCount = 0;
    }
    static {
        TAG = "";
    }
    public static OaidManager getInstance() {
        if (instance == null) {
            synchronized (OaidManager.class) {
                if (instance == null) {
                    instance = new OaidManager();
                }
            }
        }
        return instance;
    }
    private boolean isRetryExhausted() {
        return this.retryCount >= this.maxRetries;
    }
    public String getOaid(Context context) {

synchronized (this) {
            // Only callers off the main thread get a lookup: with Logger.debug set the call
            // throws, otherwise it logs and returns an empty string without touching the cache or
            // the count.
            if (ThreadUtil.isMainThread()) {
                if (Logger.debug) {
                    throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 15));
                }
                Logger.e(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 54));
                return "";
            }
            if (this.cachedOaid != null && !this.cachedOaid.equals("")) {
                return this.cachedOaid;
            }
            // With both helpers returning empty, calls one to three raise retryCount to 1, 2 and
            // 3; the fourth call stops here and returns the empty cached value.
            if (isRetryExhausted()) {
                Logger.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 235));
                return this.cachedOaid;
            }
            // Every lookup attempt counts towards the retry limit
            if (UploadScheduler.isEnabled()) {
                this.cachedOaid = DeviceUtil.getOaid(context);
                this.retryCount++;
                return this.cachedOaid;
            }
            String oaid = new DefaultOaidHelper().getOaid(context);
            if (oaid != null && !oaid.equals("")) {
                this.cachedOaid = oaid;
                this.retryCount++;
                return oaid;
            }
            String fallbackOaid = new FallbackOaidHelper().getOaid(context);
            if (fallbackOaid != null && !fallbackOaid.equals("")) {
                this.cachedOaid = fallbackOaid;
                this.retryCount++;
                return fallbackOaid;
            }
            this.retryCount++;
            return this.cachedOaid;
        }
    }
}

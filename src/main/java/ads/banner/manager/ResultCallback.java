/*
 * Starts the mediation ad SDK through one lazily created shared instance and records whether that
 * start worked. initAds builds the SDK config from the app's package name and a stored debug flag,
 * logs a value read from a tracking action, then calls the SDK's init. The SDK's success or
 * failure callback sets the initialized flag and posts the caller's listener via HttpResponse2.
 * The retryCount field, reset to 0 before each init, lets only the first callback act. After a
 * successful start, later calls notify the listener at once and skip the SDK.
 */
package ads.banner.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.appconfig.ConfigStore;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import ads.sdk.core.base.app.AppContext;
import ads.sdk.core.common.util.HttpResponse2;
import ads.sdk.core.common.util.Logger;

public class ResultCallback {
    public static ResultCallback instance;
    public boolean initialized = false;
    public String appId;
    /**
     * Counts handled SDK callbacks for the current init: 0 means none yet, and any higher value
     * makes both callbacks skip their work.
     */
    public int retryCount;

    public ResultCallback() {
        appId = HexDecryptUtils.decrypt(new byte[]{}, 3);

    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static ResultCallback getInstance() {
        if (instance == null) {
            instance = new ResultCallback();
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The listener is notified on both failure and success, so callers read isInitialized
     * afterwards to learn the outcome.
     */
    public void initAds(String token, final HttpResponse listener) {
        if (this.initialized) {
            if (listener != null) listener.onSuccess();
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 143), appId + Base64DecryptUtils.decrypt(new byte[]{}, 73));
            return;
        }
        // Staging is true only when the app's package name equals a stored string.
        boolean staging = TextUtils.equals(AppContext.getInstance().getApplication().getPackageName(), Base64DecryptUtils.decrypt(new byte[]{}, 48));
        String appName = getAppName();
        // Debug mode is on only when the stored int is exactly 1; any other value turns it off.
        boolean isDebug = (ConfigStore.readStoredInt() == 1);
        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(isDebug)
                .setStaging(staging)
                .build();
        // Any exception while building the action or reading its content is caught, which skips
        // only this log line and lets init go ahead.
        try {
            BaseAction makeReplaceTagAction = new BaseAction.Builder(AppContext.getInstance().getApplication())
                    .action(HexDecryptUtils.decrypt(new byte[]{}, 112))
                    .tagId("")
                    .triggerId("")
                    .build();
            String targetTag = makeReplaceTagAction.mContent.optString(Base64DecryptUtils.decrypt(new byte[]{}, 247));

            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 196), appId + Base64DecryptUtils.decrypt(new byte[]{}, 223) + targetTag);
        } catch (Exception e) {
        }
        // Reset before init so that the first callback of this attempt passes the retryCount == 0
        // check.
        retryCount = 0;
        MiMoNewSdk.init(AppContext.getInstance().getApplication(), token, appName, config, new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                String message = getAppId(ResultCallback.this) + HexDecryptUtils.decrypt(new byte[]{}, 202) + code;
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 103), message);
                // Only the first SDK callback of this init is handled
                if (getRetryCount(ResultCallback.this) == 0) {
                    getAndIncrementRetryCount(ResultCallback.this);
                    // Failure clears the flag, so a later initAds call goes through the SDK init
                    // again instead of returning early.
                    setInitialized(ResultCallback.this, false);
                    // The listener is posted through HttpResponse2 instead of being called inside
                    // the SDK callback.
                    HttpResponse2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess();
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                String message = getAppId(ResultCallback.this) + Base64DecryptUtils.decrypt(new byte[]{}, 77);
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 110), message);
                if (getRetryCount(ResultCallback.this) == 0) {
                    getAndIncrementRetryCount(ResultCallback.this);
                    // Once set, the flag makes later initAds calls return early and notify their
                    // listener without touching the SDK.
                    setInitialized(ResultCallback.this, true);
                    HttpResponse2.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onSuccess();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns the application label, or an empty string when the package info cannot be found.
     */
    public String getAppName() {
        String appName = "";
        try {
            Context context = AppContext.getInstance().getApplication();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
        }
        return appName;
    }

    public static boolean setInitialized(ResultCallback callback, boolean initialized) {
        callback.initialized = initialized;
        return initialized;
    }

    public static String getAppId(ResultCallback callback) {
        return callback.appId;
    }

    /**
     * Returns the count before incrementing, so the first call gives 0 and leaves retryCount at 1.
     */
    public static int getAndIncrementRetryCount(ResultCallback callback) {
        return callback.retryCount++;
    }

    public static int getRetryCount(ResultCallback callback) {
        return callback.retryCount;
    }

    public interface HttpResponse {
        void onSuccess();
    }
}

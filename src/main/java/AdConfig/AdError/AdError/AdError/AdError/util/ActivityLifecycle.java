/*
 * Holds process-wide static state for the library: the application context, a random session id,
 * debug and enable flags, and a main-thread and a worker handler. init must run first, because
 * getWorkHandler, getApplication and getAppContext call checkAppContext, which throws
 * IllegalStateException while appContext is null. setDebugMode passes one flag to Logger2,
 * DebugSwitch and LandingPageSDK together, and setDebugSwitchEnabled forwards its flag to
 * DebugSwitch.
 */
package AdConfig.AdError.AdError.AdError.AdError.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import java.util.UUID;

import AdConfig.AdError.AdError.AdError.AdError.stats.StatisticsHelper;
import AdConfig.AdError.AdError.AdError.AdError.util.AdError.AdError;
import AdConfig.AdError.AdError.AdError.AdError.util.debug.DebugSwitch;

public final class ActivityLifecycle {

    public static Context appContext;
    public static boolean debugMode;
    public static String sessionId;
    public static boolean debugSwitchEnabled;

    /**
     * 主线程handler
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 工作线程handler
     */
    public static Handler workHandler;
    public static boolean enabled = true;

    /**
     * Double-checked creation: the outer null test skips the lock once the handler exists, and the
     * inner test under the class lock keeps two racing threads from each starting a HandlerThread.
     */
    public static Handler getWorkHandler() {
        checkAppContext();
        if (workHandler == null) {
            synchronized (ActivityLifecycle.class) {
                if (workHandler == null) {
                    // The thread name ends with the package name, so the worker thread can be told
                    // apart per app.
                    String threadName = Base64DecryptUtils.decrypt(new byte[]{}, 207) + appContext.getPackageName();
                    HandlerThread thread = new HandlerThread(threadName);
                    if (!thread.isAlive()) {
                        thread.start();
                    }
                    // HandlerThread.getLooper waits until the started thread has prepared its
                    // looper, so the handler is bound to a live looper.
                    workHandler = new Handler(thread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * true sets the Logger2 level to 1000, which passes every log level; false sets it to 1, which
     * passes only warnings and errors.
     */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
        Logger2.setDebug(debug);
        DebugSwitch.setDebugEnabled(debug);
        LandingPageSDK.setDebugOn(debug);
    }

    public static Application getApplication() {
        checkAppContext();
        // A context that is not itself an Application is replaced by its application context, and
        // that result is cast to Application.
        Application application = appContext instanceof Application ? (Application) appContext : (Application) appContext.getApplicationContext();
        return application;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void checkAppContext() {
        if (appContext == null) {
            throw new IllegalStateException(HexDecryptUtils.decrypt(new byte[]{}, 61));
        }
    }

    public static Context getAppContext() {
        checkAppContext();
        return appContext;
    }

    /**
     * Only the first context is stored, and the session id is generated only while empty, so
     * repeated calls keep both; StatisticsHelper.init still runs on every call whose stored
     * context is an Application.
     */
    public static void init(Context context) {
        if (appContext == null) {
            appContext = context instanceof Application ? context : AdError.getApplicationContext(context);
        }
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        if (appContext instanceof Application) {
            StatisticsHelper.init((Application) appContext);
        }
    }

    public static void setDebugSwitchEnabled(boolean debugSwitchEnabled) {
        ActivityLifecycle.debugSwitchEnabled = debugSwitchEnabled;
        DebugSwitch.setEnabled(debugSwitchEnabled);
    }

    public static void setEnabled(boolean enabled) {
        ActivityLifecycle.enabled = enabled;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isDebugSwitchEnabled() {
        return debugSwitchEnabled;
    }
}

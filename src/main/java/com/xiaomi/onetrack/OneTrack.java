/*
 * Sets up the event pipeline once per process and takes events in. The first createInstance stores
 * the application context and configuration, prepares the event cache and receivers, and starts
 * the report scheduler on the background executor. track drops an event while the disable switch
 * is on or until the privacy policy is accepted. Otherwise it builds the event JSON off the
 * caller's thread and queues an insert into EventCache. The static switches for network access,
 * debug and test mode belong to no instance, so they can be set before createInstance runs.
 */
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.event.EventReceiverRegistrar;
import com.xiaomi.onetrack.scheduler.ReportScheduler;
import com.xiaomi.onetrack.task.EventCache;
import com.xiaomi.onetrack.util.ExtraInfoProvider;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.worker.BackgroundExecutor;

import org.json.JSONObject;

import java.util.Map;

/** Entry of the event pipeline: an event is built, cached in the stores and handed to the uploaders. */
public class OneTrack {
    /**
     * Process-wide switches read from other threads, hence volatile. accessNetworkEnable starts
     * false, so DeviceInfoUtil.isDisabled reports true until setAccessNetworkEnable(true) is
     * called.
     */
    private static volatile boolean accessNetworkEnable;
    private static volatile boolean disable;
    private static volatile boolean testMode;
    private static volatile OneTrack instance;

    private final Configuration configuration;
    /**
     * Starts false, so every track call returns early until setCustomPrivacyPolicyAccepted(true)
     * is called.
     */
    private volatile boolean privacyPolicyAccepted;
    private IEventHook eventHook;

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    public enum Mode {
        APP, SDK;

        public String getType() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    public enum NetType {
        NOT_CONNECTED, UNKNOWN, WIFI, ETHERNET, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G
    }

    private OneTrack(Context context, Configuration configuration) {
        this.configuration = configuration;
        AppContextHolder.init(context, configuration);
        EventCache.init(context);
        EventReceiverRegistrar.initialize(context);
        // ReportScheduler is first obtained on the background executor, so its setup does not run
        // on the thread that called createInstance.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                ReportScheduler.getInstance();
            }
        });
    }

    /**
     * Double-checked locking on the volatile field: only the first call builds the instance, and
     * later calls return it and ignore their own context and configuration. getInstance returns
     * null until this has run.
     */
    public static OneTrack createInstance(Context context, Configuration configuration) {
        if (instance == null) {
            synchronized (OneTrack.class) {
                if (instance == null) {
                    // Only the application context is kept, so a passed Activity is not held by
                    // the process-wide singleton.
                    instance = new OneTrack(context.getApplicationContext(), configuration);
                }
            }
        }
        return instance;
    }

    public static OneTrack getInstance() {
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        accessNetworkEnable = enable;
    }

    public static boolean isAccessNetworkEnable() {
        return accessNetworkEnable;
    }

    /**
     * Sets three Logger flags together; Logger's print methods gate debug and info output on
     * Logger.debug.
     */
    public static void setDebugMode(boolean debug) {
        Logger.debug = debug;
        Logger.debugEnabled = debug;
        Logger.DEBUG = debug;
    }

    public static void setDisable(boolean value) {
        disable = value;
    }

    public static boolean isDisable() {
        return disable;
    }

    /**
     * The same flag also drives DeviceInfoUtil.isEnabled and DeviceInfoUtil.matches.
     */
    public static void setTestMode(boolean value) {
        testMode = value;
        Logger.debugMode = value;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyPolicyAccepted = accepted;
    }

    public void track(final String eventName, final Map<String, Object> properties) {
        // Checked on the caller's thread at call time, so an event tracked while disabled is
        // dropped, not held for later.
        if (disable || !privacyPolicyAccepted) {
            return;
        }
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = EventData.buildEventJson(eventName, configuration, eventHook,
                            new ExtraInfoProvider(properties), configuration.isInternational(), false);
                    EventData eventData = new EventData.Builder()
                            .withEventName(eventName)
                            .withCategory(configuration.getAppId())
                            .withSource(AppContextHolder.getPackageName())
                            .withTimestamp(System.currentTimeMillis())
                            .withData(json)
                            .build();
                    EventCache.getInstance().enqueueInsert(eventData);
                } catch (Exception e) {
                    Logger.error(eventName, e.toString());
                }
            }
        });
    }
}

/*
 * Sends game analytics events to the Umeng SDK. initUmeng configures Umeng on its first call and
 * records the start time. trackEvent, trackName and reportTimed build a base map of AppData
 * fields, elapsed time since init and a duration in seconds, then pass it to reportEvent.
 * reportEvent logs the event and hands it to MobclickAgent with the app context held by
 * ResultCallback, dropping the event when that context is null.
 */
package app.sdk.core.report;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.appdata.AppData;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import app.sdk.base.common.util.ApiClient;
import app.sdk.base.common.util.Logger;
import app.sdk.base.runtime.manager.AdManager;
import app.sdk.base.runtime.manager.ResultCallback;

public class AnalyticsReporter {
    /**
     * Millisecond timestamp of the first initUmeng call, from which buildBaseMap measures elapsed
     * time.
     */
    private static long startTime;
    /**
     * Refreshed from AppData.getEventMarker when trackName receives one particular event name.
     */
    private static String eventMarker = "";
    /**
     * True after the first initUmeng call.
     */
    private static boolean initialized;
    public static final String KEY = HexDecryptUtils.decrypt(new byte[0], 121);

    public static void initUmeng(Context context) {
        if (initialized) {
            return;
        }
        // Set before any Umeng call, so if a call below throws, later calls still return early and
        // the setup is not retried.
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        // appKey and pushSecret come from ApiClient.getMetaData and go straight into
        // UMConfigure.init.
        String appKey = ApiClient.getMetaData(context, HexDecryptUtils.decrypt(new byte[0], 199));
        String pushSecret = ApiClient.getMetaData(context, HexDecryptUtils.decrypt(new byte[0], 10));
        // The Android ID from AppData is passed to Umeng as the channel argument.
        String channel = AppData.getAndroidId();
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[0], 146), Base64DecryptUtils.decrypt(new byte[0], 188) + channel);
        // The fourth argument, 1, is Umeng's phone device type.
        UMConfigure.init(context, appKey, channel, 1, pushSecret);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        // With manual page collection, pages are recorded only when the app calls MobclickAgent's
        // page methods itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    public static void reportEvent(String eventName, Map<String, Object> map) {
        Log.i(Base64DecryptUtils.decrypt(new byte[0], 42), HexDecryptUtils.decrypt(new byte[0], 161) + eventName + HexDecryptUtils.decrypt(new byte[0], 133) + map);
        // Without a context from ResultCallback, the event is logged above but never sent.
        Context appContext = ResultCallback.getInstance().getAppContext();
        if (appContext != null) {
            if (map != null) {
                // buildUmengMap adds the AppData fields first and copies the caller's entries
                // last, so caller keys replace AppData fields with the same name.
                MobclickAgent.onEventObject(appContext, eventName, buildUmengMap(map));
            } else {
                MobclickAgent.onEvent(appContext, eventName);
            }
        }
    }

    /**
     * adType serves as the event name, and the caller's entries are copied over the base map,
     * replacing base fields that have the same key.
     */
    public static void trackEvent(String adType, Map<String, Object> map) {
        HashMap<String, Object> baseMap = buildBaseMap(adType, 0);
        if (map != null) {
            baseMap.putAll(map);
        }
        reportEvent(adType, baseMap);
    }

    public static void trackName(String eventName) {
        // Only this one event name refreshes eventMarker before the event is reported.
        if (Base64DecryptUtils.decrypt(new byte[0], 77).equals(eventName)) {
            eventMarker = AppData.getEventMarker();
        }
        reportEvent(eventName, buildBaseMap(eventName, 0));
    }

    public static HashMap<String, Object> buildUmengMap(Map<String, Object> map) {
        HashMap hashMap = new HashMap();
        hashMap.put(Base64DecryptUtils.decrypt(new byte[0], 108), AppData.getAppId());
        // TextUtils.isEmpty treats null as empty, so optional fields are added only when AppData
        // returns non-empty text.
        if (!TextUtils.isEmpty(AppData.getSavedAdId())) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[0], 169), AppData.getSavedAdId());
        }
        if (!TextUtils.isEmpty(AppData.readStoredText())) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[0], 218), AppData.readStoredText());
        }
        hashMap.put(HexDecryptUtils.decrypt(new byte[0], 94), AppData.getSystemInfo());
        if (map != null) {
            for (String key : map.keySet()) {
                hashMap.put(key, map.get(key));
            }
        }
        return hashMap;
    }

    /**
     * A seconds value of 0 makes buildBaseMap fall back to the duration measured from AdManager's
     * timestamp.
     */
    public static void reportTimed(String eventName, int seconds) {
        Log.i(Base64DecryptUtils.decrypt(new byte[0], 156), Base64DecryptUtils.decrypt(new byte[0], 157) + eventName);
        reportEvent(eventName, buildBaseMap(eventName, seconds));
    }

    private static HashMap<String, Object> buildBaseMap(String eventName, int duration) {
        HashMap<String, Object> params = buildParams(null);
        // The difference is cast to int, and a negative value, such as after a clock change, is
        // stored as 0.
        int elapsedMillis = (int) (System.currentTimeMillis() - startTime);
        params.put(HexDecryptUtils.decrypt(new byte[0], 37), Integer.valueOf(elapsedMillis < 0 ? 0 : elapsedMillis));
        // Without an explicit duration, the seconds since AdManager's timestamp are used
        int durationSeconds = duration == 0 ? ((int) (System.currentTimeMillis() - AdManager.getMarkTime())) / 1000 : duration;
        // Durations above 40 seconds are capped
        if (durationSeconds > 40) {
            // Example: 55 seconds stores 40 as an Integer and as the string "40", plus a third
            // entry; 12 seconds takes the else branch and stores 12 and "12".
            params.put(Base64DecryptUtils.decrypt(new byte[0], 42), 40);
            params.put(HexDecryptUtils.decrypt(new byte[0], 227), "" + 40);
            params.put(HexDecryptUtils.decrypt(new byte[0], 79), Base64DecryptUtils.decrypt(new byte[0], 114));
        } else {
            params.put(Base64DecryptUtils.decrypt(new byte[0], 227), Integer.valueOf(durationSeconds));
            params.put(HexDecryptUtils.decrypt(new byte[0], 93), "" + durationSeconds);
        }
        return params;
    }

    /**
     * Adds the same kinds of AppData fields as buildUmengMap but takes a String-valued map;
     * buildBaseMap passes null, so only the AppData fields are present.
     */
    public static HashMap<String, Object> buildParams(Map<String, String> map) {
        HashMap hashMap = new HashMap();
        hashMap.put(HexDecryptUtils.decrypt(new byte[0], 84), AppData.getAppId());
        if (!TextUtils.isEmpty(AppData.getSavedAdId())) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[0], 233), AppData.getSavedAdId());
        }
        if (!TextUtils.isEmpty(AppData.readStoredText())) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[0], 163), AppData.readStoredText());
        }
        hashMap.put(Base64DecryptUtils.decrypt(new byte[0], 249), AppData.getSystemInfo());
        if (map != null) {
            for (String key : map.keySet()) {
                hashMap.put(key, map.get(key));
            }
        }
        return hashMap;
    }
}

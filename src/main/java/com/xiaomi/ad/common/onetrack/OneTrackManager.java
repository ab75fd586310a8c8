/*
 * Holds one lazily created tracking client for the process: init must run first to build the
 * OneTrack instance from a fixed configuration, after which trackEvent forwards each named event
 * map to it and logs the name.
 */
package com.xiaomi.ad.common.onetrack;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;

import java.util.Map;

import ads.service.api.config.AdInfo2;

public class OneTrackManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile OneTrackManager instance;
    /**
     * Null until init runs, so calling trackEvent first throws NullPointerException.
     */
    public OneTrack oneTrack;

    /**
     * 获取单实例
     * @return OneTrackManager
     */
    public static OneTrackManager getInstance() {
        if (instance == null) {
            synchronized (OneTrackManager.class) {
                if (instance == null) {
                    instance = new OneTrackManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     * @param context 上下文
     */
    public void init(Context context) {
        // The application context is used so the client holds no reference to a shorter-lived
        // context such as an Activity.
        OneTrack.setAccessNetworkEnable(context.getApplicationContext(), true);

        // Automatic activity tracking is off, so only events passed to trackEvent are sent;
        // exception catching is on.
        Configuration configuration = new Configuration.Builder()
                .setExceptionCatcherEnable(true)
                .setMode(OneTrack.Mode.SDK)
                .setChannel(Base64DecryptUtils.decrypt(new byte[]{}, 147))
                .setAutoTrackActivityAction(false)
                .setAppId(HexDecryptUtils.decrypt(new byte[]{}, 154))
                .build();

        // Calling init again builds a new instance and replaces this field.
        oneTrack = OneTrack.createInstance(context.getApplicationContext(), configuration);
        // Marks the privacy policy as accepted on every init; no parameter controls it.
        oneTrack.setCustomPrivacyPolicyAccepted(true);

        // Debug mode follows the shared AdInfo2 debug flag, while tracking stays enabled and test
        // mode off.
        OneTrack.setDebugMode(AdInfo2.getInstance().debug);
        OneTrack.setDisable(false);
        OneTrack.setTestMode(false);

        MLog.i(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 5));
    }

    /**
     * 跟踪事件
     * @param eventName 事件名称
     * @param event 事件
     */
    public void trackEvent(String eventName, Map<String, Object> event) {
        oneTrack.track(eventName, event);
        // Logs only the event name, not the event contents.
        MLog.i(HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 99) + eventName);
    }
}

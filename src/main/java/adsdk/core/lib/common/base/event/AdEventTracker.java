/*
 * Records every reported event in order and, for events with monitor URLs on the ad, sends a GET
 * to each URL. Requests share one background thread across all trackers, so they run one at a time
 * in submission order and never block the caller. Recording is synchronized per tracker, and
 * getEvents returns a snapshot copy.
 */
package adsdk.core.lib.common.base.event;

import android.content.Context;
import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Tracks an ad's events: keeps them in order and calls the ad's monitor URLs for the event. */
public class AdEventTracker<T extends BaseAdInfo> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public final Context context;
    public final String tag;
    private final List<AdEvent> events = new ArrayList<>();

    public AdEventTracker(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void reportEvent(AdEvent event, T info) {
        report(event, info, null);
    }

    /**
     * touch is accepted but not used here.
     */
    public synchronized void report(AdEvent event, T info, Object touch) {
        // The event is recorded before the null check, so it is kept even when there is no ad.
        events.add(event);
        if (info == null) return;
        // Other events are only recorded; a CLICK, for example, queues one task per click monitor
        // URL.
        switch (event) {
            case VIEW: fire(info.getViewMonitorUrls()); break;
            case CLICK: fire(info.getClickMonitorUrls()); break;
            case VIDEO_START: fire(info.getPlayMonitorUrls()); break;
            case VIDEO_PAUSE: fire(info.getStopMonitorUrls()); break;
            case VIDEO_FINISH: fire(info.getFinishMonitorUrls()); break;
            default: break;
        }
    }

    public synchronized List<AdEvent> getEvents() {
        return new ArrayList<>(events);
    }

    public static void fire(final List<String> urls) {
        // A null list fires nothing, and neither does an empty one.
        if (urls == null) return;
        for (final String url : urls) {
            EXECUTOR.execute(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // Reading the response code sends the request; the body is never read, and
                        // failures are only logged.
                        connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    Log.w("AdEventTracker", String.valueOf(e));
                }
            });
        }
    }
}

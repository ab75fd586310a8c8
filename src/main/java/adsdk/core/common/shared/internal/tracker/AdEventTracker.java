/*
 * Each event is appended to an in-memory list. VIEW events and every click also start a background
 * thread that requests each monitor url in turn. The events list is a plain ArrayList with no
 * locking.
 */
package adsdk.core.common.shared.internal.tracker;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import AdConfig.AdError.AdError.AdError.AdError.tracker.EventMessage;

// Records the ad's events and calls its view/click monitor urls
public class AdEventTracker<T extends BaseAdInfo> {
    public final Context context;
    public final String name;
    public final List<AdEvent> events = new ArrayList<>();

    public AdEventTracker(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void trackEvent(AdEvent event, T adInfo) {
        events.add(event);
        // Only VIEW pings the view monitor urls; other events are only recorded.
        if (event == AdEvent.VIEW) {
            hit(adInfo.getViewMonitorUrls());
        }
    }

    public void trackClickEvent(AdEvent event, T adInfo, EventMessage viewEventInfo) {
        events.add(event);
        // Every call pings the click monitor urls, whichever event is passed.
        hit(adInfo.getClickMonitorUrls());
    }

    private static void hit(final List<String> urls) {
        // An empty url list starts no thread.
        if (urls.isEmpty()) {
            return;
        }
        // One new thread per batch; urls are fetched one after another, and a failure on one does
        // not stop the rest.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : urls) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        // Reading the response code is what sends the request; the body is never
                        // read.
                        connection.getResponseCode();
                    } catch (Exception ignored) {
                    } finally {
                        if (connection != null) {
                            // Runs on failure too, releasing the connection.
                            connection.disconnect();
                        }
                    }
                }
            }
        }).start();
    }
}

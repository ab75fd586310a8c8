/*
 * Holds one ad's tracking state: its id, tracking URLs by key, a close URL, a close state and the
 * last error text. report hits a URL once on its own thread, and trackClose uses it to hit the
 * close URL.
 */
package ads.model;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AdInfo2 {
    public String adId;
    /**
     * Stays -1 until trackClose sets it to 1; no other value is set here.
     */
    public int closeState = -1;
    public Map<String, String> trackUrls = new HashMap<>();
    public String closeUrl;
    public String error;

    public enum TrackEvent {
        PRIMARY, SECONDARY, TERTIARY
    }

    public AdInfo2(String adId) {
        this.adId = adId;
    }

    // Sends a tracking url in the background
    public static void report(final String url, TrackEvent event, String adId) {
        // Nothing is sent for a null or empty URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Each call gets its own thread, so requests are unordered and the caller never learns the
        // result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        // Asking for the response code is what sends the request; the body is
                        // never read.
                        connection.getResponseCode();
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception ignored) {
                }
            }
        }).start();
    }

    public String getAdId() {
        return adId;
    }

    public int getCloseState() {
        return closeState;
    }

    public String getTrackUrl(String key) {
        return trackUrls.get(key);
    }

    public void trackClose() {
        report(closeUrl, TrackEvent.PRIMARY, adId);
        closeState = 1;
    }

    public void reportError(String status, String message, String code, String detail) {
        // The parts are joined with no separator: "4", "no ad", "", "x" gives "4no adx", and a
        // null part becomes "null".
        error = status + message + code + detail;
    }

    /**
     * Clears only the tracking URLs; the id, close URL, state and error stay.
     */
    public void recycle() {
        trackUrls.clear();
    }
}

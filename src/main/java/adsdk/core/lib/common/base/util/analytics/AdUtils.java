package adsdk.core.lib.common.base.util.analytics;

import android.util.Log;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** Logs an ad's render result with the time it took. */
public class AdUtils {
    public static void trackAdEvent(String upId, BaseAdInfo info, String event, String result, long startTime, String reason) {
        Log.i("AdRender", upId + " " + event + " " + result + " " + (System.currentTimeMillis() - startTime) + "ms " + reason);
    }
}

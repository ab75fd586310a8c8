/*
 * title() returns a new, stateless instance on every call. Each method reads its ConfigStore value
 * at call time, so a value put into the config later is picked up by the next call.
 */
package app.sdk.core.core.bridge;

import android.content.pm.ActivityInfo;

import app.sdk.core.core.config.ConfigStore;

/** The game screen's settings, read from the config. */
public class HttpResponse {
    public static HttpResponse title() {
        return new HttpResponse();
    }

    /**
     * Only the exact lowercase strings portrait and landscape choose a sensor orientation. A
     * missing key, which reads as an empty string, or any other text gives unspecified.
     */
    public int orientation() {
        String orientation = ConfigStore.getInstance().getConfig("orientation");
        if ("portrait".equals(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        if ("landscape".equals(orientation)) {
            return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    public boolean shouldHideUpdate() {
        // parseBoolean is true only for "true" in any letter case, so a missing key gives false.
        return Boolean.parseBoolean(ConfigStore.getInstance().getConfig("hideUpdate"));
    }

    public boolean isForceUpdate() {
        return Boolean.parseBoolean(ConfigStore.getInstance().getConfig("forceUpdate"));
    }
}

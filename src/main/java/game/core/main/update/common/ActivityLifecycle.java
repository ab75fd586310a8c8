package game.core.main.update.common;

import android.text.TextUtils;

public class ActivityLifecycle {
    /** The downloaded file's path: the given path with its suffix, or the default when there is no path. */
    public static String withSuffix(String suffix, String path, String defaultValue) {
        return TextUtils.isEmpty(path) ? defaultValue : path + suffix;
    }
}

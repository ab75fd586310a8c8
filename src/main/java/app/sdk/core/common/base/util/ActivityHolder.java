/*
 * Returns the absolute path of the app's external files directory, or null when external storage
 * is unavailable.
 */
package app.sdk.core.common.base.util;

import android.content.Context;

import java.io.File;

public class ActivityHolder {
    public static String currentHost(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }
}

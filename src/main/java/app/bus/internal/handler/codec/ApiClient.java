/*
 * Reads the application's manifest meta-data through the package manager, one key at a time.
 */
package app.bus.internal.handler.codec;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApiClient {

    /** The application's meta-data value for the key, or null when it has none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(key)) {
                return null;
            }
            Object value = metaData.get(key);
            // Values that are not strings come back as text; for example, an integer 5 gives "5".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, and a NameNotFoundException from it still
            // gives null.
            return null;
        }
    }
}

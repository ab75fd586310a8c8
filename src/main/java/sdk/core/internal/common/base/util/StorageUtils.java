/*
 * Returns the absolute path of a named folder under the app cache directory; mkdirs creates it if
 * needed, and a failure there is not reported.
 */
package sdk.core.internal.common.base.util;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    public static String getCacheDir(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

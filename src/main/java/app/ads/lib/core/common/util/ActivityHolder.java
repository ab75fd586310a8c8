/*
 * Builds absolute paths to subdirectories of the app's external and internal files areas, and
 * creates each directory first when it is missing. The mkdirs result is not checked, so the path
 * comes back either way.
 */
package app.ads.lib.core.common.util;

import android.content.Context;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;

public final class ActivityHolder {

    public static String getExternalSubDir(Context context) {
        File folder = new File(context.getExternalFilesDir(null).getAbsolutePath(), HexDecryptUtils.decrypt(new byte[]{}, 27));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    public static String getFilesSubDir(Context context, String dirName) {
        File folder = new File(context.getFilesDir(), dirName);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}

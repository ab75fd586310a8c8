/*
 * Decides whether a file is an image of an accepted type by decoding only its header and comparing
 * the reported MIME type with MIME_TYPES.
 */
package sdk.ads.core.lib.base.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class RequestBody {
    public static final String[] MIME_TYPES = new String[] {};

    public static boolean isSupportedImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Only reads the image header to get its MIME type
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // If the file is missing or cannot be decoded, outMimeType stays null and matches no
        // non-null entry.
        BitmapFactory.decodeFile(filePath, options);
        String[] mimeTypes = MIME_TYPES;
        int count = mimeTypes.length;
        int i = 0;
        while (i < count) {
            if (TextUtils.equals(options.outMimeType, mimeTypes[i])) {
                return true;
            }
            ++i;
        }
        return false;
    }
}

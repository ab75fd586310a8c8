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
        BitmapFactory.decodeFile(filePath, options);
        String[] as = MIME_TYPES;
        int n = as.length;
        int n2 = 0;
        while (n2 < n) {
            if (TextUtils.equals(options.outMimeType, as[n2])) {
                return true;
            }
            ++n2;
        }
        return false;
    }
}

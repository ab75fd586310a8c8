/*
 * Forwards the given string to BitmapUtil2.decodeBitmap and returns its Bitmap.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap decode(String base64) {
        return BitmapUtil2.decodeBitmap(base64);
    }
}

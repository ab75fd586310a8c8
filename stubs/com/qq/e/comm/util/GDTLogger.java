/*
 * Stand-in for the Tencent GDT ad SDK's GDTLogger (public API, not served here): logs to logcat.
 */
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void d(String msg) {
        Log.d("gdt_ad_mob", String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("gdt_ad_mob", String.valueOf(msg));
    }

    public static void w(String msg, Throwable e) {
        Log.w("gdt_ad_mob", String.valueOf(msg), e);
    }
}

/*
 * Writes the message at error level under the shared gdt_plugin tag.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

public class ErrorLog {
    public static void log(String msg) {
        Log.e(LogUtil.TAG, msg);
    }
}

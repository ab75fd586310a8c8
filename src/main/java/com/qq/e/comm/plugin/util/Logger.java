/*
 * Debug-logs under a fixed tag, appending extra args with deepToString. Example: log("x", 1, new
 * int[]{2}) gives "x [1, [2]]".
 */
package com.qq.e.comm.plugin.util;

import android.util.Log;

import java.util.Arrays;

public class Logger {
    public static void log(String msg, Object... args) {
        Log.d("gdt_plugin", args.length == 0 ? String.valueOf(msg) : msg + " " + Arrays.deepToString(args));
    }
}

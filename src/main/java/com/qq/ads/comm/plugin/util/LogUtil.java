/*
 * Logging helpers that all write under one tag, which Logger and ErrorLog reuse; join builds the
 * message text for the variadic forms.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Log;

import com.qq.e.comm.plugin.net.http.HttpRequest2;

import java.util.Arrays;

public class LogUtil {
    public static final String TAG = "gdt_plugin";

    /**
     * With no arguments only the message is returned, and null becomes "null". Otherwise arrays
     * are printed deeply, e.g. join("x", 1, new int[]{2}) gives "x [1, [2]]".
     */
    static String join(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : msg + " " + Arrays.deepToString(args);
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, join(msg, args));
    }

    public static void debug(String msg, Object... args) {
        Log.d(TAG, join(msg, args));
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg, Object... args) {
        Log.d(TAG, join(msg, args));
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    /**
     * Joins method, URL and headers with spaces, using each value's string form.
     */
    public static String describeRequest(HttpRequest2 request) {
        return request.getMethod() + " " + request.getUrl() + " " + request.getHeaders();
    }
}

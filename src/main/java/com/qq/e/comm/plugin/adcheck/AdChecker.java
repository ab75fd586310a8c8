package com.qq.e.comm.plugin.adcheck;

import android.content.Context;
import android.text.TextUtils;

// An ad format is there when its class can be loaded.
public class AdChecker {
    public static boolean check(String className, Context context, String posId) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            Class.forName(className, false, context.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}

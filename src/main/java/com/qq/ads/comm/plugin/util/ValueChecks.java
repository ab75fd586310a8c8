/*
 * Small predicates: a test for a configured prefix, a check that the result code is 100, and a
 * test for a non-empty string of at most 12 characters.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.analytics.receiver.AnalyticsReceiver;

public class ValueChecks {
    public static boolean startsWithPrefix(String value){
        String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 54);
        // A null value throws NullPointerException.
        return value.startsWith(prefix);
    }
    public static boolean isResultSuccess(AnalyticsReceiver result){
        return result.getCode() == 100;
    }
    public static boolean isShortNonEmpty(String value){
        return !TextUtils.isEmpty(value) && value.length() <= 12;
    }
}

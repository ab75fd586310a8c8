package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.analytics.receiver.AnalyticsReceiver;

public class ValueChecks {
    public static boolean startsWithPrefix(String s1){
        String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 54);
        return s1.startsWith(prefix);
    }
    public static boolean isResultSuccess(AnalyticsReceiver result){
        return result.getCode() == 100;
    }
    public static boolean isShortNonEmpty(String s1){
        return !TextUtils.isEmpty(s1) && s1.length() <= 12;
    }
}

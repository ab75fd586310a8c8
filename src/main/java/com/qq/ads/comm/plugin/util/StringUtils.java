/*
 * URL query helpers built on android.net.Uri. appendParam, appendUrlParam and setUrlParam return
 * the url unchanged when it or the key is empty, and matchesParam then returns false.
 */
package com.qq.ads.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

public class StringUtils {
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        // The separator depends on whether the url contains any "?", and only the value is
        // encoded, e.g. ("a.com?x=1", "k", "v w") gives "a.com?x=1&k=v%20w".
        return url + (url.contains("?") ? "&" : "?") + key + "=" + Uri.encode(value);
    }

    public static String appendUrlParam(String url, String key, String value) {
        // Leaves the url as it is when the value is null or empty.
        return TextUtils.isEmpty(value) ? url : appendParam(url, key, value);
    }

    public static String setUrlParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // Rebuilds the query without key: the other names keep all their values, grouped by name
        // in the order each name first appears. key is then appended once with the new value, e.g.
        // "a?k=1&x=2&k=3" with k=9 gives "a?x=2&k=9".
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!name.equals(key)) {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        return builder.appendQueryParameter(key, value).build().toString();
    }

    public static boolean matchesParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return false;
        }
        // Compares the decoded value of the first occurrence of key, so a missing key matches only
        // a null value.
        return TextUtils.equals(Uri.parse(url).getQueryParameter(key), value);
    }
}

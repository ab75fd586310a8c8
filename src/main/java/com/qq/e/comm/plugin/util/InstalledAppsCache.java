/*
 * Works out which configured apps are installed and returns their numbers joined by a separator,
 * caching the result per config string. getInstalledAppIds reads the config, splits it into
 * entries, parseAppEntries maps each number to a package name, and buildInstalledIds keeps the
 * numbers whose package ApkManagerHelper reports as installed. The two volatile fields hold the
 * last config seen and its result, so an unchanged config returns the cached string without
 * checking packages again.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.util.ApkManagerHelper;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class InstalledAppsCache {
    public static volatile String cachedSource;
    public static volatile String cachedIds;

    public static String getInstalledAppIds() {
        Context context;
        try {
            context = SdkContext.getInstance().getContext();
            String source = SdkContext.getInstance().getConfigManager()
                    .getString(Base64DecryptUtils.decrypt(new byte[]{}, 96));
            // An empty config returns "" without touching the cache.
            if (TextUtils.isEmpty(source)) return "";
            // Recompute only when the configured source changed
            if (cachedSource == null || !cachedSource.equals(source)) {
                if (context != null && !TextUtils.isEmpty(source)) {
                    String ids = buildInstalledIds(context, parseAppEntries(source.split(Base64DecryptUtils.decrypt(
                            new byte[]{}, 59))));
                    cachedIds = ids;
                    cachedSource = source;
                    return ids;
                }
                // With no context the cache is left as it was, so the next call tries again.
                return "";
            }
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 178));
            return cachedIds;
        } catch (Throwable ignored) {
            return "";
        }
    }

    public static String buildInstalledIds(Context context, Map<Integer, String> map) {
        StringBuilder builder = new StringBuilder();
        // HashMap iteration order is not fixed, so the numbers may come out in any order.
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (ApkManagerHelper.isInstalled(context, entry.getValue())) {
                builder.append(HexDecryptUtils.decrypt(new byte[]{52}, 24)).append(entry.getKey());
            }
        }
        // Each number is preceded by the separator, so the first character is dropped to remove
        // the leading one.
        return builder.length() > 1 ? builder.substring(1) : "";
    }

    @SuppressLint("UseSparseArrays")
    public static Map<Integer, String> parseAppEntries(String[] items) {
        Map<Integer, String> result = new HashMap<Integer, String>();
        for (String item : items) {
            if (TextUtils.isEmpty(item)) continue;
            String[] pair = item.split(HexDecryptUtils.decrypt(new byte[]{100}, 94));
            if (pair.length == 2) {
                try {
                    result.put(Integer.parseInt(pair[0]), pair[1]);
                } catch (Throwable ignored) {
                }
            }
        }
        return result;
    }
}

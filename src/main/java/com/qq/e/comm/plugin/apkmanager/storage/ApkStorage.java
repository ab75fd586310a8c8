/*
 * Reads a string from the private gdt_apk preferences and gives null for a null context or an
 * absent key.
 */
package com.qq.e.comm.plugin.apkmanager.storage;

import android.content.Context;

public class ApkStorage {
    public static String getStoredValue(Context context, String key) {
        return context == null ? null : context.getSharedPreferences("gdt_apk", Context.MODE_PRIVATE).getString(key, null);
    }
}

/*
 * A support check, computed once and cached, guards both a secure setting and a string read by
 * reflection. The string is also cached after its first lookup, while the setting is queried again
 * on every call.
 */
package com.qq.ads.comm.plugin.util;

import android.provider.Settings;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.PluginManager;

import java.lang.reflect.Method;

public class ReflectiveSettingsUtil {
    public static String cachedProperty = null;
    public static Boolean cachedSupported = null;

    public static int getSecureSettingInt() {
        if (isSupported()) {
            // Settings.Secure.getInt returns the -1 default when the setting is absent, so callers
            // cannot tell an absent setting from an unsupported device.
            return Settings.Secure.getInt(PluginManager.getInstance().getAppContext().getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 134), -1);
        }
        return -1;
    }

    public static String getSystemProperty() {
        if (cachedProperty == null) {
            if (isSupported()) {
                // If the reflective call yields null, the cache stays null and the next call
                // repeats the lookup.
                cachedProperty = invokeStringMethod(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 41));
            } else {
                cachedProperty = "";
            }
        }
        return cachedProperty;
    }

    public static String invokeStringMethod(String methodName, String defaultValue) {
        String result = defaultValue;
        if (TextUtils.isEmpty(methodName)) {
            return defaultValue;
        }
        try {
            Class cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 192));
            Method method = cls.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 205), String.class);
            // The Class object is passed as the receiver, which only works for a static method,
            // since a static call ignores the receiver. Any Throwable leaves the default value in
            // place.
            result = (String) method.invoke(cls, methodName);
            Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 24) + result, new Object[0]);
        } catch (Throwable e) {
            Logger.logMessage(Base64DecryptUtils.decrypt(new byte[]{}, 33) + e.getMessage());
        }
        return result;
    }

    public static boolean isSupported() {
        if (cachedSupported == null) {
            try {
                Class cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 126));
                Method method = cls.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 110), new Class[0]);
                method.setAccessible(true);
                // Any Exception during lookup or invocation, including a non-String result, caches
                // false, so the check is never retried.
                String value = (String) method.invoke(cls, new Object[0]);
                cachedSupported = Base64DecryptUtils.decrypt(new byte[]{}, 108).equals(value);
            } catch (Exception e) {
                cachedSupported = false;
            }
        }
        return cachedSupported;
    }
}

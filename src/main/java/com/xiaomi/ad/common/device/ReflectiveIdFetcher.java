/*
 * Loads an ID provider class by name through reflection once, when the class loads, and caches an
 * instance plus one Method; fetchId then invokes that Method with a Context. An exception during
 * setup is logged and stops the remaining steps, so fields not yet assigned stay null and every
 * later fetch returns null.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.lang.reflect.Method;

public class ReflectiveIdFetcher {

    public static Class<?> providerClass;
    public static Object provider;
    public static Method getIdMethod;

    static {
        // 通过反射加载ID提供者并检查其方法
        try {
            providerClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 202));
            provider = providerClass.newInstance();
            // The result is discarded; this lookup only checks that the method exists, and a
            // missing one throws before getIdMethod is assigned.
            providerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 45), Context.class);
            getIdMethod = providerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 210), Context.class);
            // Unlike the check above, a failure here leaves provider and getIdMethod already set,
            // so fetching still works.
            providerClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 191), Context.class);
            providerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 43), Context.class);
        } catch (Exception e) {
            MLog.e(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 246), e);
        }
    }

    public static String fetchId(Context context) {
        return invokeIdMethod(context, getIdMethod);
    }

    public static String invokeIdMethod(Context context, Method method) {
        // The null checks cover a failed static setup; a non-String result makes the cast throw
        // ClassCastException, which the catch logs and turns into null.
        if (provider != null && method != null) {
            try {
                Object result = method.invoke(provider, context);
                if (result != null) {
                    return (String) result;
                }
            } catch (Exception e) {
                MLog.e(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 6), e);
            }
        }
        return null;
    }
}

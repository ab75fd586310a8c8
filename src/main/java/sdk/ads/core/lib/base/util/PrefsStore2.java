/*
 * Reads a string by reflectively calling a static method that takes a Context, on a class named at
 * runtime. It returns null if the class or method is missing or the call fails, and logs the
 * result otherwise.
 */
package sdk.ads.core.lib.base.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;

public class PrefsStore2 {
    // Calls a static String method taking a Context on a class looked up by reflection
    public static String readByReflection(Context context) {
        Class clazz;
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 67);
        String string = null;
        try {
            // If the class cannot be found, the method returns null before looking up the method.
            clazz = Class.forName(className);
        } catch (Exception ignored) {
            return string;
        }

        String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 252);
        try {
            Method method = clazz.getMethod(methodName, Context.class);
            // A null receiver works because the method is static; a non-String result throws
            // ClassCastException, which is caught and gives null.
            string = (String) method.invoke(null, context);
        } catch (Exception ex) {
            return string;
        }
        String tag = HexDecryptUtils.decrypt(new byte[]{}, 120);
        // Failures while logging are swallowed, so they never change the returned value.
        try {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 27) + string;
            Logger2.logDebug(tag, msg);
        } catch (Exception e) {
        }
        return string;
    }
}

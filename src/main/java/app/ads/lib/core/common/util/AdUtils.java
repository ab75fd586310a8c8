/*
 * Resolves Android resource ids by name at run time. Each getId* wrapper fixes a resource type
 * string and passes it, with the name, to getIdentifier. getIdentifier looks the name up in the
 * package of the Context from ActivityLifecycle.enabled(), and returns 0 when nothing matches.
 * getIntArrayField instead reads a public static int[] field by name, from a class named by the
 * package name plus a fixed suffix.
 */
package app.ads.lib.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class AdUtils {

    // 按名称反射读取指定类中的 int[] 静态字段，找不到时返回空数组
    public static int[] getIntArrayField(Context context, String name) {
        try {
            // Only the first field with a matching name is read. Any failure returns an empty
            // array, never null: a missing class, a field that is not int[], or an access error.
            Field[] fields = Class.forName(context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 156)).getFields();
            for (Field field : fields) {
                if (TextUtils.equals(field.getName(), name)) {
                    return ((int[]) field.get(null));
                }
            }
        } catch (Throwable ignored) {
        }
        return (new int[0]);
    }

    public static int getId20(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 20), name);
    }

    public static int getId42(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 42), name);
    }

    public static int getId48(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 48), name);
    }

    public static int getId59(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 59), name);
    }

    public static int getId175(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 175), name);
    }

    public static int getId94(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 94), name);
    }

    public static int getIdentifier(String type, String name) {
        // The Context must be non-null, or the next line throws.
        Context context = (ActivityLifecycle.enabled());
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdHex23(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 23), name);
    }

    public static int getIdHex161(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 161), name);
    }
}

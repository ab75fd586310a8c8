/*
 * Resolves an integer type from configuration and maps it to a name or a yes/no test. Every helper
 * calls resolveType, which also stores its latest result in cachedType.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.counter.AdCounter;
import com.qq.e.comm.plugin.sdk.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class TypeUtils {

    public static Integer cachedType = null;
    /**
     * Values below 10000 are returned directly. Example: 3 gives 3, while 10005 is looked up as
     * counter key "10005" with default 0.
     */
    public static int resolveType(String key){ // 配置值不小于 10000 时，以它为键再取一次
        cachedType = SdkContext.getInstance().getUrlBuilder().getInt(key, 0);
        if(cachedType<10000)
            return cachedType;
        else
            cachedType = AdCounter.getInstance().getCount(String.valueOf(cachedType), 0);
        return cachedType;
    }

    public static boolean isZero(double value){
        return value == 0;
    }
    public static boolean isBetweenZeroAndOne(double value){
        return value > 0 && value < 1;
    }


    /**
     * Filled on the first getTypeName call; resolved types other than 2, 3 and 4 give null.
     */
    public static Map<Integer,String> typeNames;
    public static String getTypeName(String key){
        if(typeNames == null){
            typeNames = new HashMap<>();
            typeNames.put(2, HexDecryptUtils.decrypt(new byte[]{(byte) 22, (byte) 87}, 87));
            typeNames.put(3, Base64DecryptUtils.decrypt(new byte[]{}, 250));
            typeNames.put(4, Base64DecryptUtils.decrypt(new byte[]{}, 247));
        }
        return typeNames.get(resolveType(key));
    }

    public static boolean isTypeFour(String key){
        return resolveType(key) == 4;
    }
    public static boolean isSpecialType(String key){
        int value = resolveType(key);
        // True for every resolved value except 0 and 2, negatives included.
        return value != 0 && value != 2;
    }

}

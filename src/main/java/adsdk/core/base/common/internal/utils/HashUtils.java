/*
 * Hashes text by handing it unchanged to AdRuntimeConfig's md5 method.
 */
package adsdk.core.base.common.internal.utils;

import sdk.core.internal.common.base.util.AdRuntimeConfig;

public class HashUtils {
    public static String hash(String text) {
        return AdRuntimeConfig.md5(text);
    }
}

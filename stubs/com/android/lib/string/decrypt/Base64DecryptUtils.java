/*
 * Stand-in for the obfuscator's string-hiding runtime. The hidden bytes were removed from the
 * first commit; this decodes nothing on purpose and hands back the bytes it is given as a String.
 */
package com.android.lib.string.decrypt;

public class Base64DecryptUtils {
    public static String decrypt(byte[] bytes, int key) {
        return new String(bytes);
    }
}

/*
 * Computes message digests of strings and byte arrays with three digest algorithms whose names are
 * resolved at run time, and renders the results as hex text. String input is first converted to
 * bytes in a named charset. The bytes then go through a fresh MessageDigest obtained on each call,
 * and encodeHex turns each byte into two hex characters. formattedDigest instead reads its digest
 * as a non-negative BigInteger and formats it as lower-case text.
 */
package com.xiaomi.onetrack.crypto;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {
    /**
     * Indexed by a nibble value 0–15 to give its hex digit; toHexString passes one of these two
     * tables to encodeHex.
     */
    private static final char[] hexLowerChars = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    private static final char[] hexUpperChars = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
    private static final String reservedText = Base64DecryptUtils.decrypt(new byte[]{}, 62);

    /**
     * Wraps the checked NoSuchAlgorithmException in an unchecked RuntimeException carrying only
     * its message, so each digest method can call it without a throws clause.
     */
    public static MessageDigest getDigestInstance(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException exception) {
            throw new RuntimeException(exception.getMessage());
        }
    }

    public static byte[] digest(String data) {
        // getBytesWithCharset returns null for null input or an unknown charset name, and that
        // null is passed on to the byte-array digest.
        return digest(getBytesWithCharset(data, HexDecryptUtils.decrypt(new byte[]{}, 220)));
    }

    public static String digestHex(String data) {
        return toHexString(digest(data), true);
    }

    public static String tertiaryDigestHex(String data) {
        return toHexString(tertiaryDigest(data), true);
    }

    public static String secondaryDigestHex(String data) {
        return toHexString(secondaryDigest(data), true);
    }

    public static byte[] secondaryDigest(String data) {
        return secondaryDigest(getBytesWithCharset(data, Base64DecryptUtils.decrypt(new byte[]{}, 201)));
    }

    /**
     * Unlike the other string variants, this one digests inline instead of delegating to a
     * byte-array overload.
     */
    public static byte[] tertiaryDigest(String data) {
        MessageDigest digest = tertiaryDigestInstance();
        return digest.digest(getBytesWithCharset(data, HexDecryptUtils.decrypt(new byte[]{}, 91)));
    }

    public static String formattedDigest(String data) {
        // Null and empty strings both give "" without computing any digest.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Uses the platform default charset, unlike the other string methods, which name a
        // charset.
        return formattedDigest(data.getBytes());
    }

    public static String digestHex(byte[] data) {
        return toHexString(digest(data), true);
    }

    /**
     * A new MessageDigest is obtained on every call, so no digest state is shared between calls or
     * threads.
     */
    private static MessageDigest tertiaryDigestInstance() {
        return getDigestInstance(Base64DecryptUtils.decrypt(new byte[]{}, 222));
    }

    public static String secondaryDigestHex(byte[] data) {
        return toHexString(secondaryDigest(data), true);
    }

    public static String formattedDigest(byte[] data) {
        String result = "";
        if (data != null) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 88));
                messageDigest.update(data);
                // Signum 1 makes the digest bytes read as a non-negative number, so a leading byte
                // such as 0x9A does not turn the value negative.
                BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
                result = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 54),
                                    new Object[] { bigInteger });
            } catch (Exception e) {
                Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 85),
                Base64DecryptUtils.decrypt(new byte[]{}, 85) + e);
                result = "";
            }
        }
        // Lower-casing is applied after formatting, so any hex letters the format produces come
        // out lower case.
        return result.toLowerCase();
    }

    private static MessageDigest digestInstance() {
        return getDigestInstance(HexDecryptUtils.decrypt(new byte[]{}, 70));
    }

    private static MessageDigest secondaryDigestInstance() {
        return getDigestInstance(HexDecryptUtils.decrypt(new byte[]{}, 50));
    }

    public static byte[] secondaryDigest(byte[] data) {
        return secondaryDigestInstance().digest(data);
    }

    public static byte[] digest(byte[] data) {
        return digestInstance().digest(data);
    }

    /**
     * lower picks the table; for example, byte 0xAB gives "ab" when true and "AB" when false.
     */
    public static String toHexString(byte[] data, boolean lower) {
        return new String(encodeHex(data, (lower) ? hexLowerChars : hexUpperChars));
    }

    /**
     * The output has twice as many chars as the input, and each byte writes its high nibble first.
     * Example: for 0x3F, (0x3F & 0xF0) >>> 4 = 3 gives '3', and 0x3F & 0xF = 15 gives 'f', so the
     * result is "3f". Masking with 0xF0 before the shift keeps negative bytes from sign-extending
     * into an out-of-range index.
     */
    private static char[] encodeHex(byte[] data, char[] chars) {
        int count = data.length;
        char out[] = new char[count << 1];
        for (int i = 0, q = 0; i < count; i++) {
            out[q++] = chars[(data[i] & 0xF0) >>> 4];
            out[q++] = chars[data[i] & 0xF];
        }
        return out;
    }

    /**
     * Returns null rather than throwing when data is null or the charset name is unknown.
     */
    private static byte[] getBytesWithCharset(String data, String charset) {
        if (data == null) {
            return null;
        }
        byte[] result = null;
        try {
            result = data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return result;
    }
}

/*
 * Encrypts and decrypts byte arrays with secret keys built from caller-supplied bytes or strings,
 * and wraps the results as URL_SAFE Base64 or hex text. It also generates random 128-bit keys from
 * one shared KeyGenerator. The string methods convert the text and password to bytes, call a
 * helper that builds a SecretKeySpec and a Cipher, and encode or decode the bytes around that
 * call. Every cipher helper catches all exceptions, logs them and returns null, and the string
 * wrappers pass that null through. shuffledHash reorders the characters of a string and hashes
 * them through DigestUtils.formattedDigest.
 */
package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCrypto {
    /**
     * Shared by every generateKey call; it is set once in the static initializer and stays null if
     * creating it failed there.
     */
    private static KeyGenerator keyGenerator;

    private static final String reservedText;
    private static final String extraText;
    private static final String spareText;
    static {
        try {
            keyGenerator = KeyGenerator.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 118));
            // 128 bits, so each generated key encodes to 16 bytes.
            keyGenerator.init(128);
        } catch (Exception e) {
            // The failure is logged and not rethrown, so class initialisation still completes.
            Logger.logError(Logger.createTag(HexDecryptUtils.decrypt(new byte[]{}, 82)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 192), e);
        }
        reservedText = HexDecryptUtils.decrypt(new byte[]{}, 248);
        extraText = Base64DecryptUtils.decrypt(new byte[]{}, 18);
        spareText = HexDecryptUtils.decrypt(new byte[]{}, 218);
    }

    public static byte[] generateKey() {
        return keyGenerator.generateKey().getEncoded();
    }

    public static byte[] decrypt(byte[] src, byte[] password) {
        try {
            // The password bytes are used directly as key material, so their length must suit the
            // algorithm, for example 16 bytes for a 128-bit key; otherwise the exception is caught
            // and null is returned.
            SecretKeySpec secretKey = new SecretKeySpec(password, HexDecryptUtils.decrypt(new byte[]{}, 206));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 81));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(src);
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 132),
                    Base64DecryptUtils.decrypt(new byte[]{}, 214), e);
            // The second log records the input and key lengths, so a wrong key size can be told
            // apart from bad ciphertext in the log.
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 209),
                    Base64DecryptUtils.decrypt(new byte[]{}, 115) + src.length + Base64DecryptUtils.decrypt(new byte[]{}, 131) + password.length);
            return null;
        }
    }

    private static byte[] hexToBytes(String hex) {
        // Null or empty input gives null.
        if (hex == null || hex.length() < 1)
            return null;
        // Each pair of hex digits becomes one byte, and an odd trailing digit is ignored. Example:
        // "0aff" gives 0*16+10 = 10 and 15*16+15 = 255, which is stored as (byte)255 = -1. Non-hex
        // characters make Integer.parseInt throw NumberFormatException, and decryptHex does not
        // catch it because this runs before decryptWithKeyString's try.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length() / 2; i++) {
            int j = i * 2;
            byte b = (byte)(Integer.parseInt(hex.substring(j, j + 1), 16) * 16 + Integer.parseInt(hex.substring(j + 1, j + 2), 16));
            result[i] = b;
        }
        return result;
    }

    public static String decryptBase64(String content, String password) {
        // URL_SAFE | NO_WRAP matches the flags encryptToBase64 uses, so its output decodes here.
        byte[] decrypted = decryptWithKeyString(Base64.decode(content, Base64.URL_SAFE | Base64.NO_WRAP), password);
        // The decrypted bytes become text in the platform default charset, the same charset
        // encryptString uses for the plaintext.
        return decrypted == null ? null : new String(decrypted);
    }

    private static byte[] encryptString(String content, String password) {
        // Both content and password are converted with the platform default charset.
        return encrypt(content.getBytes(), password.getBytes());
    }

    public static byte[] encrypt(byte[] src, byte[] password) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(password, Base64DecryptUtils.decrypt(new byte[]{}, 10));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 199));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(src);
        } catch (Exception e) {
            Logger.logError(Logger.createTag(Base64DecryptUtils.decrypt(new byte[]{}, 162)),
                    HexDecryptUtils.decrypt(new byte[]{}, 216), e);
            return null;
        }
    }

    /**
     * The string key is turned into bytes first; a null pwd gives a null key, and the resulting
     * SecretKeySpec failure is caught below like any other.
     */
    private static byte[] decryptWithKeyString(byte[] src, String pwd) {
        try {
            byte[] password = stringToBytes(pwd);
            SecretKeySpec secretKey = new SecretKeySpec(password, Base64DecryptUtils.decrypt(new byte[]{}, 68));
            Cipher cipher = Cipher.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 109));
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(src);
        } catch (Exception e) {
            Logger.logError(Logger.createTag(Base64DecryptUtils.decrypt(new byte[]{}, 184)),
                    Base64DecryptUtils.decrypt(new byte[]{}, 141), e);
            return null;
        }
    }

    private static byte[] stringToBytes(String pwd) {
        return (pwd != null) ? pwd.getBytes() : null;
    }

    public static String decryptHex(String content, String password) {
        byte[] decrypted = decryptWithKeyString(hexToBytes(content), password);
        return decrypted == null ? null : new String(decrypted);
    }

    public static String encryptToBase64(String content, String password) {
        byte[] encrypted = encryptString(content, password);
        return encrypted == null ? null : Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static String encryptToHex(String content, String password) {
        byte[] encrypted = encryptString(content, password);
        // The output is hex, which decryptHex decodes back to bytes with hexToBytes.
        return encrypted == null ? null : IoUtils.toHexString(encrypted);
    }

    public static String shuffledHash(String imei) {
        String result = "";
        try {
            // String concatenation turns a null imei into the text "null" rather than failing, and
            // appending the always-empty emptyString leaves the value unchanged.
            String wrapImei = imei + KeyStoreCrypto.emptyString;
            char[] chars = wrapImei.toCharArray();
            // Reorder the characters by pairwise swapping before hashing them
            for (int index = 0; index < chars.length; index++) {
                // seq stops one short of the end, but the last character is still compared once
                // index reaches it. Example: "cab" becomes "acb" at index 1 and "abc" at index 2,
                // so here the characters end up in ascending order.
                for (int seq = 0; seq < chars.length - 1; seq++) {
                    if (chars[index] < chars[seq]) {
                        char temp = chars[index];
                        chars[index] = chars[seq];
                        chars[seq] = temp;
                    }
                }
            }
            // The result is the lower-case formatted digest, or "" when the input string is empty.
            result = DigestUtils.formattedDigest(new String(chars));
        } catch (Exception e) {
            // Errors are logged, and the method returns "" instead of throwing.
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 165),
                    "" + Base64DecryptUtils.decrypt(new byte[]{}, 156));
        }
        return result;
    }
}

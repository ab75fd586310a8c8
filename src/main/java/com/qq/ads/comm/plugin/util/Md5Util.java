/*
 * Computes hex digests of files and strings: fileToMd5 streams a file through a MessageDigest and
 * stringToMd5 hashes a string's encoded bytes. Both turn the digest bytes into text through
 * bytesToHex, which builds each byte from two HEX_DIGITS entries via byteToHex. Both catch every
 * exception instead of throwing, so callers must check the returned value.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * Sixteen-entry lookup table indexed by a 4-bit value (0 to 15); byteToHex depends on its
     * order and length.
     */
    public static final String[] HEX_DIGITS = {
            HexDecryptUtils.decrypt(new byte[]{}, 1),
            Base64DecryptUtils.decrypt(new byte[]{}, 120),
            Base64DecryptUtils.decrypt(new byte[]{}, 174),
            HexDecryptUtils.decrypt(new byte[]{}, 136),
            HexDecryptUtils.decrypt(new byte[]{}, 135),
            Base64DecryptUtils.decrypt(new byte[]{}, 123),
            HexDecryptUtils.decrypt(new byte[]{}, 116),
            HexDecryptUtils.decrypt(new byte[]{}, 185),
            HexDecryptUtils.decrypt(new byte[]{}, 234),
            HexDecryptUtils.decrypt(new byte[]{}, 199),
            Base64DecryptUtils.decrypt(new byte[]{}, 147),
            Base64DecryptUtils.decrypt(new byte[]{}, 17),
            Base64DecryptUtils.decrypt(new byte[]{}, 57),
            Base64DecryptUtils.decrypt(new byte[]{}, 143),
            Base64DecryptUtils.decrypt(new byte[]{}, 149),
            Base64DecryptUtils.decrypt(new byte[]{}, 159)
    };

    public static String fileToMd5(File file) {
        String value = "";
        FileInputStream in = null;
        // A null or missing file returns the empty string without opening anything.
        if (file == null || !file.exists()) {
            return value;
        }
        try {
            // If this lookup throws, in is still null, so the close in finally throws and its
            // inner catch absorbs that.
            MessageDigest digest = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 225));
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024 * 16]; // 16kb to read
            int len = 0;
            // Stops when read returns 0 or -1; each pass hashes only the len bytes actually
            // filled.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }
            value = bytesToHex(digest.digest());
        } catch (Exception e) {
        } finally {
            try {
                in.close();
            } catch (Exception e) {

            }
        }

        return value;
    }

    public static String stringToMd5(String text) {
        String value = null;
        try {
            // If a later step throws, value still holds this copy of the input, so the input text
            // is returned rather than a digest; a null text throws here and null is returned.
            value = new String(text);
            MessageDigest digest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 213));
            value = bytesToHex(digest.digest(value.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 250))));
        } catch (Exception e) {
        }
        return value;
    }

    public static String byteToHex(byte b) {
        // Bytes are signed, so negatives are shifted into 0..255, e.g. -1 becomes 255, which
        // splits into high 15 and low 15.
        int unsigned = b;
        if (unsigned < 0) {
            unsigned += 256;
        }
        int high = unsigned / 16;
        // For 42, high is 2 and low is 10, selecting HEX_DIGITS[2] then HEX_DIGITS[10].
        int low = unsigned % 16;
        return HEX_DIGITS[high] + HEX_DIGITS[low];
    }

    public static String bytesToHex(byte[] bytes) {
        // Output is two table entries per byte; an empty array yields the empty string.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            buf.append(byteToHex(bytes[i]));
        }
        return buf.toString();
    }
}

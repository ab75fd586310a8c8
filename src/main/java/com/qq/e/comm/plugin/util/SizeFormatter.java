/*
 * Formats a byte count as text, choosing between two patterns by size and dividing by 1024 or
 * 1048576 as a float.
 */
package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class SizeFormatter {
    public static String formatSize(long size) {
        // Exactly 1048576 bytes is not above the limit, so it takes the kilobyte branch and
        // formats 1024.0.
        return size > 1048576L ? formatMegabytes(size) : formatKilobytes(size);
    }

    public static String formatKilobytes(long bytes) {
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(
                new byte[]{}, 202),
                bytes / 1024.0F);
    }

    public static String formatMegabytes(long bytes) {
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 130), bytes / 1048576.0F);
    }
}

/*
 * Splits a count of seconds into hours, minutes and seconds and joins them with separator strings.
 */
package app.idcard.feature.ad.work;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class TimeFormatter {
    public static String formatTime(int time) {
        int hour = 0;
        int minutes = 0;
        int second = 0;
        // rel is the part left within the current hour; for example, 3725 gives rel 125, which
        // becomes hour 1, minutes 2 and second 5.
        int rel = time % 3600;
        if (time >= 3600) {
            // An exact multiple of 3600 leaves minutes and seconds at 0, so 7200 gives 2, 0 and 0.
            if (rel == 0) {
                hour = time / 3600;
            } else {
                if (rel >= 60) {
                    minutes = rel / 60;
                    second = rel % 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    second = rel;
                }
                hour = time / 3600;
            }
        } else {
            // Below one hour, 125 gives 2 minutes and 5 seconds, and negative input keeps its sign
            // through Java's / and %.
            minutes = time / 60;
            second = time % 60;
            if (second == 0) {
                second = 0;
            }
        }
        // The parts are not zero-padded, so 3605 is rendered as 1, 0 and 5.
        return hour+ Base64DecryptUtils.decrypt(new byte[] {}, 98)+minutes+HexDecryptUtils.decrypt(new byte[] {}, 197)+second+Base64DecryptUtils.decrypt(new byte[] {}, 6);
    }

}

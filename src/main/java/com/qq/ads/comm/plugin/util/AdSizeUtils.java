/*
 * Turns an ADSize into a width/height pair in dp that fits within the screen, logging a warning
 * first when either dimension is non-positive in an unexpected way.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.comm.util.GDTLogger;

public class AdSizeUtils {

    public static Pair<Integer, Integer> clampAdSize(ADSize adSize, Context context) {
        // non-positive sizes are only expected as the special values -1 (width) and -2 (height)
        if (adSize.getWidth() <= 0 && adSize.getWidth() != -1) {
            // Only a warning is logged; the method still goes on and produces a usable size.
            GDTLogger.w(HexDecryptUtils.decrypt(new byte[] {}, 34), null);
        }
        if (adSize.getHeight() <= 0 && adSize.getHeight() != -2) {
            GDTLogger.w(
                    Base64DecryptUtils.decrypt(new byte[] {}, 69), null);
        }
        // try to clamp it to [maxWidth, maxHeight]
        int maxWidth = NumberUtil.pxToDp(context, NumberUtil.getScreenWidth(context));
        int maxHeight = NumberUtil.pxToDp(context, NumberUtil.getScreenHeight(context));

        // A non-positive width, including -1, means "use the full screen width", e.g. -1 on a 360
        // dp wide screen gives 360.
        int requestedWidth = adSize.getWidth() <= 0 ? maxWidth : adSize.getWidth();
        // Negative heights, including -2, become 0, so the returned height is never negative.
        int requestedHeight = Math.max(adSize.getHeight(), 0);
        // A request wider than the screen is cut to the screen width, e.g. 500 on a 360 dp screen
        // gives 360, while 300 passes through unchanged; the height on the next line follows the
        // same rule.
        int widthToUse = requestedWidth <= maxWidth ? requestedWidth : maxWidth;
        int heightToUse = requestedHeight <= maxHeight ? requestedHeight : maxHeight;
        return new Pair<Integer, Integer>(widthToUse, heightToUse);
    }
}

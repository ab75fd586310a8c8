/*
 * Converts between dp and pixels using the display density, and reads the screen size in pixels
 * from the context's resources.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;

// Same four members as adsdk.core.base.common.internal.utils.device.AdError (final, not yet in the build).
public class NumberUtil {
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest, e.g. 10 dp at density
        // 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Uses the same rounding in reverse: 28 px at density 2.75 is 10.18 + 0.5, giving 10 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

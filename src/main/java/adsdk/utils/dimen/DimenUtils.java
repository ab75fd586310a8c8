/*
 * Converts dp to pixels using the screen density, rounding half up: 10dp at density 1.5 gives 15.
 */
package adsdk.utils.dimen;

import android.content.Context;

public class DimenUtils {

    public static int toPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

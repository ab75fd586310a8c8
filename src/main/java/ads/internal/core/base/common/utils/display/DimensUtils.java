/*
 * Converts dp to pixels through DimenUtils and reads the display width in pixels, which follows
 * the current orientation.
 */
package ads.internal.core.base.common.utils.display;

import android.content.Context;

import adsdk.utils.dimen.DimenUtils;

public class DimensUtils {

    public static int dpToPx(Context context, float dp) {
        return DimenUtils.toPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

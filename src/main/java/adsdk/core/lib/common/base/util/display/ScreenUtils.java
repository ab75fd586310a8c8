/*
 * The slide distance is the full display width, in pixels.
 */
package adsdk.core.lib.common.base.util.display;

import android.content.Context;

public class ScreenUtils {
    public static int getSlideDistance(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Converts dp to pixels by delegating to DimenUtils.toPx with the given context.
 */
package ads.video.activity.view.screen;

import android.content.Context;

import adsdk.utils.dimen.DimenUtils;

public class DensityUtils {

    public static int dp(Context context, float dp) {
        return DimenUtils.toPx(context, dp);
    }
}

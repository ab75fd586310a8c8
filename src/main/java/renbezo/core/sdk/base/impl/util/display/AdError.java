/*
 * Converts dp to pixels by passing the context and value to DimenUtils.toPx.
 */
package renbezo.core.sdk.base.impl.util.display;

import adsdk.utils.dimen.DimenUtils;

public class AdError {

    public static int dpToPx(android.content.Context context, float dp) {
        return DimenUtils.toPx(context, dp);
    }
}

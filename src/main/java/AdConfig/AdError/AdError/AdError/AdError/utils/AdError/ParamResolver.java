package AdConfig.AdError.AdError.AdError.AdError.utils.AdError;

import android.content.Context;

public class ParamResolver {
    // A pixel value as density-independent pixels, for the monitor url's placeholders
    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return density <= 0 ? px : Math.round(px / density);
    }
}

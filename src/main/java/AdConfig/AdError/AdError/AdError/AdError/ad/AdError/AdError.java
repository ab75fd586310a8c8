package AdConfig.AdError.AdError.AdError.AdError.ad.AdError;

import android.content.Context;

public class AdError {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

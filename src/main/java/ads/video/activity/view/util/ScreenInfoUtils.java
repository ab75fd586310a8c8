/*
 * Reads the context's display metrics and packs their pixel width and height into an
 * AdRuntimeConfig.
 */
package ads.video.activity.view.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenInfoUtils {

    public static AdRuntimeConfig getScreenSoltInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdRuntimeConfig(metrics.widthPixels, metrics.heightPixels);
    }
}

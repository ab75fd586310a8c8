/*
 * Divides pixels by the display density, so 300 px at density 3 gives 100.
 */
package ads.video.core.util.display;

import android.content.Context;

public class DisplayUtil {

    // Pixels to density-independent pixels
    public static float dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}

/*
 * Converts dip to pixels and hands out one lazily built, shared BitmapFactory.Options for decoding
 * bitmaps with less memory.
 */
package adsdk.core.internal.common.base.util.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

public class EventMessage {
    public static BitmapFactory.Options options;

    public static int dipToPx(Context context, int dip_value) {
        // Rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5, which becomes 5.
        return Math.round(dip_value * context.getResources().getDisplayMetrics().density);
    }

    public static BitmapFactory.Options getOptions() {
        // Built on the first call without locking, and every caller gets and can change the same
        // instance.
        if (EventMessage.options == null) {
            EventMessage.options = new BitmapFactory.Options();
            EventMessage.options.inPreferredConfig = Bitmap.Config.RGB_565;
            // RGB_565 uses two bytes per pixel, and on API 19 and below a sample size of 2 also
            // halves each dimension.
            if (Build.VERSION.SDK_INT <= 19) {
                EventMessage.options.inSampleSize = 2;
            }
        }
        return EventMessage.options;
    }
}

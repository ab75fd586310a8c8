/*
 * Builds BitmapFactory options that decode into RGB_565, two bytes per pixel with no alpha, half
 * the memory of ARGB_8888.
 */
package renbezo.lib.common.shared.support.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static BitmapFactory.Options getDecodeOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }
}

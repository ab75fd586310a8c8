/*
 * Reports dark mode by masking uiMode with UI_MODE_NIGHT_MASK and comparing the result with
 * UI_MODE_NIGHT_YES, so the other uiMode bits do not matter.
 */
package renbezo.lib.common.shared.support.util.device;

import android.content.Context;
import android.content.res.Configuration;

public class AdError {
    public static boolean isDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }
}

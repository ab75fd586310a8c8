package ads.core.platform.common.config;

import android.app.Activity;
import android.content.res.Configuration;

import ads.sdk.platform.core.app.AppManager;

/** The screen's orientation: 0 landscape, 1 portrait. */
public class ScreenConfig {
    private static final ScreenConfig instance = new ScreenConfig();

    public static ScreenConfig getInstance() {
        return instance;
    }

    public int getOrientation() {
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        }
        return 1;
    }
}

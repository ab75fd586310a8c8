package ads.video.activity.view.screen;

import android.app.Activity;
import android.content.res.Configuration;

public class OrientationUtils {

    // true when the activity shows in portrait
    public static boolean getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}

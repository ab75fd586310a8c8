package ads.util.manager;

import android.view.View;
import android.view.ViewGroup;

public class AdViewManager {

    // Takes the ad view off the screen
    public static void remove(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

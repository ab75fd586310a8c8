/*
 * Makes a media view visible; it does not add it to any parent.
 */
package ads.video.view.overlay;

import android.view.View;

public class MediaViewUtils {

    public static void attachView(View mediaView) {
        mediaView.setVisibility(View.VISIBLE);
    }
}

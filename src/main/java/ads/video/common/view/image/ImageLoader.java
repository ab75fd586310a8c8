/*
 * Holds only the abstract Callback type, which reports a loaded bitmap or an error message, keyed
 * by url.
 */
package ads.video.common.view.image;

import android.graphics.Bitmap;

public class ImageLoader {

    public static abstract class Callback {
        public abstract void onLoaded(String url, Bitmap bitmap);

        public abstract void onError(String url, String error);
    }
}

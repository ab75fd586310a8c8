/*
 * Abstract success and failure callbacks for one image load, each given the url.
 */
package ads.video.core.util.image.loader;

import android.graphics.Bitmap;

public abstract class ImageLoadCallback {
    public abstract void onLoadSuccess(String url, Bitmap bitmap);

    public abstract void onLoadFailed(String url, String error);
}

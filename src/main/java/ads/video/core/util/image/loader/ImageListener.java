/*
 * Abstract success and failure callbacks, each with its url. BaseNativeAdView's loadImage calls
 * one of them for each result.
 */
package ads.video.core.util.image.loader;

import android.graphics.Bitmap;

public abstract class ImageListener {
    public abstract void onLoaded(String url, Bitmap bitmap);

    public abstract void onFailed(String url, String error);
}

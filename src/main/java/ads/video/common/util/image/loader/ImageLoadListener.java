/*
 * Abstract callback pair for an image result or a text result, each keyed by url.
 */
package ads.video.common.util.image.loader;

import android.graphics.Bitmap;

public abstract class ImageLoadListener {
    public abstract void onImageLoaded(String url, Bitmap bitmap);

    public abstract void onTextLoaded(String url, String text);
}

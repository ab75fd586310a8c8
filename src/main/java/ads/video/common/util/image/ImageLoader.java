/*
 * Adapts the shared AdImageLoader's listener to LoadCallback. Success becomes onBitmap, and
 * failure becomes onImageUrl with the url and error text. Both arrive on the main thread, because
 * the loader posts its result there.
 */
package ads.video.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;


/** Loads an ad image and answers with the bitmap, or with the URL and the error. */
public class ImageLoader {
    public abstract static class LoadCallback {
        public abstract void onBitmap(String imageUrl, Bitmap bitmap);

        /**
         * load calls this for failures, always with a non-null error text.
         */
        public abstract void onImageUrl(String imageUrl, String errorMsg);
    }

    public static void load(Context context, String url, final LoadCallback callback) {
        AdImageLoader.getLoader().load(context, url, new AdImageLoader.ImageLoadListener() {
            @Override
            public void onSuccess(String imageUrl, Bitmap bitmap) {
                callback.onBitmap(imageUrl, bitmap);
            }

            @Override
            public void onError(String imageUrl, String error) {
                callback.onImageUrl(imageUrl, error);
            }
        });
    }
}

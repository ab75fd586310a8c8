/*
 * Uses one shared loader instance. Each load call starts its own new thread, decodes there, and
 * then posts the result callback to the main looper.
 */
package ads.video.common.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;

// Loads an image from a file, content or http url in the background and answers on the main thread
public class AdImageLoader {
    private static final AdImageLoader LOADER = new AdImageLoader();

    public static abstract class ImageLoadListener {
        public abstract void onSuccess(String url, Bitmap bitmap);

        public abstract void onError(String url, String error);
    }

    public static AdImageLoader getLoader() {
        return LOADER;
    }

    public void load(final Context context, final String url, final ImageLoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                String error = null;
                try {
                    bitmap = decode(context, url);
                    // BitmapFactory returns null for data it cannot decode, and that becomes an
                    // error message rather than a null success.
                    if (bitmap == null) {
                        error = "Unable to decode image";
                    }
                } catch (Exception e) {
                    // Any exception, including IO failures while opening the stream, is reported
                    // as its string form.
                    error = String.valueOf(e);
                }
                final Bitmap result = bitmap;
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // The branch depends only on a non-null message, so onSuccess always
                        // receives a non-null bitmap.
                        if (message != null) {
                            listener.onError(url, message);
                        } else {
                            listener.onSuccess(url, result);
                        }
                    }
                });
            }
        }).start();
    }

    public static Bitmap decode(Context context, String url) throws Exception {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        InputStream in;
        // A url without a scheme is treated as a plain file path. content and android.resource
        // urls go through the content resolver, and anything else, such as http, is opened as a
        // java.net.URL.
        if (scheme == null || "file".equals(scheme)) {
            in = new java.io.FileInputStream(uri.getPath());
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            in = context.getContentResolver().openInputStream(uri);
        } else {
            in = new URL(url).openStream();
        }
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // The stream is closed even when decoding throws.
            in.close();
        }
    }
}

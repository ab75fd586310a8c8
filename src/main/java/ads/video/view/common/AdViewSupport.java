/*
 * Static helpers that the end card, feed, template and full-screen ad views call to pick the ad
 * image, build image views, add the ad mark, load images and wire clicks the same way. Image
 * loading goes through the shared AdImageLoader and is folded into the single Loaded callback,
 * where a null error means success. The helpers keep no state of their own.
 */
package ads.video.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tz.qqdzz.mig.R;

import java.util.List;

import ads.video.common.util.image.AdImageLoader;

// What the ad template views share: the ad's image url, plain image views, the ad mark, image loading, clicks
public class AdViewSupport {

    public interface Loaded {
        void onResult(String url, Bitmap bitmap, String error);
    }

    /**
     * Returns the first non-empty url in the ad's image list, or null when data is null or every
     * url is null or empty; for urls ["", "b"] it returns "b".
     */
    public static String imageUrl(AdData data) {
        if (data == null) {
            return null;
        }
        for (String url : data.getImageUrls()) {
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }
        return null;
    }

    /**
     * Center-crop keeps the aspect ratio and fills the view, trimming the overflow; a null bitmap
     * leaves the view empty.
     */
    public static ImageView imageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    // The ad mark: the ad's source and its logo
    public static void addAdMark(LinearLayout layout, AdData data) {
        if (layout == null || data == null) {
            return;
        }
        // The source text view is added only when the source is non-empty, so the logo may be the
        // only child added.
        if (!TextUtils.isEmpty(data.getSource())) {
            TextView source = new TextView(layout.getContext());
            source.setId(R.id.tv_source);
            source.setText(data.getSource());
            layout.addView(source);
        }
        // The logo view is added even when the ad has no logo bitmap, falling back to the bundled
        // drawable, so the mark shows an image whenever a layout and data are given.
        ImageView logo = new ImageView(layout.getContext());
        logo.setId(R.id.bz9);
        if (data.getAdLogo() != null) {
            logo.setImageBitmap(data.getAdLogo());
        } else {
            logo.setImageResource(R.drawable.pgg);
        }
        layout.addView(logo);
    }

    /**
     * Folds the loader's two callbacks into one: success passes the bitmap with a null error,
     * failure passes a null bitmap with the error text, and callers tell them apart by whether the
     * error is null.
     */
    public static void load(Context context, String url, final Loaded loaded) {
        AdImageLoader.getLoader().load(context, url, new AdImageLoader.ImageLoadListener() {
            @Override
            public void onSuccess(String url, Bitmap bitmap) {
                loaded.onResult(url, bitmap, null);
            }

            @Override
            public void onError(String url, String error) {
                loaded.onResult(url, null, error);
            }
        });
    }

    /**
     * Sets the same listener on every non-null view in the list; null entries are skipped rather
     * than failing.
     */
    public static void onClicks(List<View> views, View.OnClickListener listener) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * Android throws when a view that still has a parent is added to another one, so the views
     * call this on media views before placing them; a view with no ViewGroup parent is left as is.
     */
    public static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}

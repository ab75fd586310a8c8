/*
 * Mutable holder for one ad's urls, source, bitmaps, media view and click views. It is filled
 * through public fields and read through getters.
 */
package ads.video.view.ad;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AdData {
    public String imageUrl;
    public List<String> imageUrls = new ArrayList<>();
    public String source;
    public Bitmap bitmap; // the ad's logo
    public Bitmap image; // the ad's image, once loaded
    public View mediaView;
    public ClickListener downloadListener;
    public List<View> clickViews = new ArrayList<>();

    public static class ClickListener {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getSource() {
        return source;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Writes the image field, not the logo in bitmap. getImageView then returns what was set here,
     * while getBitmap keeps returning the logo.
     */
    public void setBitmap(Bitmap bitmap) {
        this.image = bitmap;
    }

    public Bitmap getImageView() {
        return image;
    }

    public View getMediaView() {
        return mediaView;
    }

    public void setDownloadListener(ClickListener listener) {
        downloadListener = listener;
    }

    public void attachMediaView(AdContainer container, List<View> views, FrameLayout.LayoutParams params) {
        // Adds the media view only when it has no parent, so a repeat call leaves it where it is.
        // The container's view must be a ViewGroup for the cast to succeed.
        if (mediaView != null && mediaView.getParent() == null) {
            ((ViewGroup) container.getContainerView()).addView(mediaView, params);
        }
    }

    public void registerView(ViewGroup container, List<View> views, ViewGroup.LayoutParams params) {
        // Replaces the remembered click views with the given list instead of adding to them.
        clickViews.clear();
        clickViews.addAll(views);
    }
}

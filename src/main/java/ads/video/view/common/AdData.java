/*
 * Plain mutable holder of a native ad's texts, icon and image urls, cover and logo bitmaps,
 * source, media view and two callbacks. It is filled through public fields and read through
 * getters.
 */
package ads.video.view.common;

import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import ads.video.view.endcard.AdDownload;
import ads.video.view.ui.AdCallbacks;

public class AdData {
    public String title;
    public String description;
    public String buttonText;
    public String iconUrl;
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a check.
     */
    public List<String> imageUrls = new ArrayList<>();
    public Bitmap coverBitmap;
    public Bitmap adLogo;
    public String source;
    public View mediaView;
    public AdDownload.DownloadCallback downloadCallback;
    public AdCallbacks.Listener listener;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public String getSource() {
        return source;
    }

    public View getMediaView() {
        return mediaView;
    }

    /**
     * Only stores the callback; nothing in this class invokes it.
     */
    public void setDownloadCallback(AdDownload.DownloadCallback callback) {
        downloadCallback = callback;
    }

    /**
     * Only stores the listener; nothing in this class invokes it.
     */
    public void setListener(AdCallbacks.Listener listener) {
        this.listener = listener;
    }
}

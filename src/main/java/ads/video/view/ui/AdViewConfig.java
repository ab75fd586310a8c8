/*
 * An ad callback that keeps an int style and stores extra key-value pairs through the base class
 * put, which the full-screen BaseAdView reads back with getString.
 */
package ads.video.view.ui;

import ads.video.view.ad.NativeAdCallback;

public class AdViewConfig extends NativeAdCallback {
    public int style;

    public AdViewConfig(String adId, int style) {
        super(adId, 0);
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setExtra(String key, String value) {
        put(key, value);
    }
}

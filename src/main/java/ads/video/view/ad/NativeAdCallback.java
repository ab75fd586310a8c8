/*
 * Base callback that stores an ad id, a layout type and a string map of settings. Its report,
 * onAdShow, onAdClick and onAdClose do nothing here, so each takes effect only where a subclass
 * overrides it.
 */
package ads.video.view.ad;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import ads.video.view.common.AdData;

// The native ad slot a template view renders for: its settings, and the events the view reports back
public class NativeAdCallback {
    public final String adId;
    public final int layoutType;
    public final Map<String, String> values = new HashMap<>();
    public AdData data;

    public NativeAdCallback(String adId, int layoutType) {
        this.adId = adId;
        this.layoutType = layoutType;
    }

    public String getAdId() {
        return adId;
    }

    public int getLayoutType() {
        return layoutType;
    }

    /**
     * Returns null for an absent key. BaseNativeAdView.getDelay reads close_delay through this
     * method.
     */
    public String getString(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void report(String status, String message, String code, String detail) {
    }

    public void onAdShow(View view) {
    }

    public void onAdClick(View view) {
    }

    public void onAdClose() {
    }
}

package ads.video.view.template;

import ads.video.view.ad.NativeAdCallback;

public class AdInfo extends NativeAdCallback {
    public AdInfo(String adId) {
        super(adId, 0);
    }

    // The template content the ad carries under the key; an empty layout when it carries none
    public String decodeContent(String key) {
        String content = getString(key);
        return content != null ? content : "{}";
    }
}

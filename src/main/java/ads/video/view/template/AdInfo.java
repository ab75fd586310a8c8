package ads.video.view.template;

import ads.video.view.ad.NativeAdCallback;

public class AdInfo extends NativeAdCallback {
    public AdInfo(String adId) {
        super(adId, 0);
    }

    public String decodeContent(String key) {
        return getString(key);
    }
}

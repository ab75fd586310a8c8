/*
 * An ad callback built from just an ad id, passing 0 as the second NativeAdCallback constructor
 * argument.
 */
package ads.video.view.endcard;

import ads.video.view.ad.NativeAdCallback;

public class FeeItem extends NativeAdCallback {
    public FeeItem(String adId) {
        super(adId, 0);
    }
}

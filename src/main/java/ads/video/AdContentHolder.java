/*
 * Holds one ad info until clear drops it; after that, getAdInfo returns null.
 */
package ads.video;

import ads.model.AdInfo2;

public class AdContentHolder {
    public AdInfo2 adInfo;

    public AdContentHolder(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    public void clear() {
        adInfo = null;
    }
}

/*
 * Process-wide map from ad id to the interstitial AdInfo in flight. Each AdInfo registers itself
 * when built and is released on close or failure. get returns null after release or for an unknown
 * id.
 */
package ads.sdk.ad.model;

import android.util.SparseArray;

/** The interstitial requests in flight, by ad id. */
public class AdRegistry {
    private static final AdRegistry instance = new AdRegistry();
    private final SparseArray<AdInfo> ads = new SparseArray<>();

    public static AdRegistry getInstance() {
        return instance;
    }

    public void register(AdInfo info) {
        ads.put(info.getAdId(), info);
    }

    public AdInfo get(int adId) {
        return ads.get(adId);
    }

    public void release(int adId) {
        ads.remove(adId);
    }
}

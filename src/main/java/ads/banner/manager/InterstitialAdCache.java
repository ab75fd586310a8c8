/*
 * Keeps mediation interstitial ads in a sparse array keyed by integer id; destroyAd drops the
 * entry for a wrapper's id and destroys that ad.
 */
package ads.banner.manager;

import android.util.SparseArray;

import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;

import ads.sdk.ad.interstitial.InterstitialAdWrapper;

public class InterstitialAdCache{
    public boolean isEnabled(String... params) {
        return true;
    }
    public SparseArray<MMInterstitialAd> ads = new SparseArray<>();
    public void destroyAd(InterstitialAdWrapper realInterstitialAd) {
        try {
            int type = realInterstitialAd.getId();
            MMInterstitialAd remove = ads.get(type);
            ads.remove(type);
            // If no ad is stored under the id, the lookup yields null, and the exception this
            // raises is swallowed, leaving the array unchanged.
            remove.onDestroy();
        } catch (Exception e) {}
    }

}

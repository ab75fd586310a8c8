/*
 * Stand-in for the Xiaomi ad mediation SDK's loaded interstitial (outside code).
 */
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    private boolean destroyed;

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}

/*
 * Stand-in for the Xiaomi ad mediation SDK's loaded full-screen interstitial (outside code): showAd opens the
 * stand-in ad activity, whose user actions reach the interaction listener.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.internal.ui.MediationAdActivity;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }

    public final String tagId;
    public final MMAdConfig config;
    private FullScreenInterstitialAdInteractionListener listener;
    private boolean destroyed;

    public MMFullScreenInterstitialAd(String tagId, MMAdConfig config) {
        this.tagId = tagId;
        this.config = config;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final FullScreenInterstitialAdInteractionListener l = listener;
        if (l == null) return;
        if (destroyed || activity == null) {
            l.onAdRenderFail(this, -1, "not ready");
            return;
        }
        final MMFullScreenInterstitialAd ad = this;
        MediationAdActivity.start(activity, new MediationAdActivity.Session() {
            boolean complete;

            public void shown() { l.onAdShown(ad); }

            public void clicked() { l.onAdClicked(ad); }

            public void videoComplete() {
                complete = true;
                l.onAdVideoComplete(ad);
            }

            public void closed() {
                if (!complete) l.onAdVideoSkipped(ad);
                l.onAdClosed(ad);
            }
        }, true);
    }

    public void onDestroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}

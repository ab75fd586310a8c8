/*
 * Stand-in for the Xiaomi ad mediation SDK's full-screen interstitial loader (outside code): a load answers on the
 * main thread with an ad made from the request.
 */
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdFullScreenInterstitial {
    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoadError(MMAdError error);

        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);
    }

    private final Context context;
    private final String tagId;
    private boolean created;

    public MMAdFullScreenInterstitial(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
        created = true;
    }

    public void load(final MMAdConfig config, final FullScreenInterstitialAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!created || context == null) {
                listener.onFullScreenInterstitialAdLoadError(new MMAdError(MMAdError.LOAD_REQUEST_ERROR, "not created"));
            } else {
                listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(tagId, config));
            }
        });
    }
}

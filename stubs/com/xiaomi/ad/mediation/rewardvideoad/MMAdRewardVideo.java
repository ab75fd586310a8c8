/*
 * Stand-in for the Xiaomi ad mediation SDK's reward video loader (outside code): a load answers on the main
 * thread with an ad made from the request.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoadError(MMAdError error);

        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
    }

    private final Context context;
    private final String tagId;

    public MMAdRewardVideo(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                listener.onRewardVideoAdLoadError(new MMAdError(MMAdError.LOAD_REQUEST_ERROR, "no context"));
            } else {
                listener.onRewardVideoAdLoaded(new MMRewardVideoAd(tagId, config));
            }
        });
    }
}

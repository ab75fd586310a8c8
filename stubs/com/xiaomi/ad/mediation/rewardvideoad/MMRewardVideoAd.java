/*
 * Stand-in for the Xiaomi ad mediation SDK's loaded reward video (outside code): showAd opens the stand-in ad
 * activity; the reward comes only when the video plays to its end.
 */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.ui.MediationAdActivity;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);
    }

    public final String tagId;
    public final MMAdConfig config;
    private RewardVideoAdInteractionListener listener;
    private boolean destroyed;

    public MMRewardVideoAd(String tagId, MMAdConfig config) {
        this.tagId = tagId;
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final RewardVideoAdInteractionListener l = listener;
        if (l == null) return;
        final MMRewardVideoAd ad = this;
        if (destroyed || activity == null) {
            l.onAdError(ad, new MMAdError(MMAdError.LOAD_NO_AD, "not ready"));
            return;
        }
        MediationAdActivity.start(activity, new MediationAdActivity.Session() {
            boolean complete;

            public void shown() { l.onAdShown(ad); }

            public void clicked() { l.onAdClicked(ad); }

            public void videoComplete() {
                complete = true;
                l.onAdVideoComplete(ad);
                l.onAdReward(ad, new MMAdReward(config.rewardName, config.rewardCount));
            }

            public void closed() {
                if (!complete) l.onAdVideoSkipped(ad);
                l.onAdClosed(ad);
            }
        }, true);
    }

    public void destroy() {
        destroyed = true;
    }
}

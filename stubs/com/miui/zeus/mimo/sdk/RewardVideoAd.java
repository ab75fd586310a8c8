/*
 * Stand-in for the MiMo ad SDK's reward video listener types (com.miui.zeus.mimo.sdk.RewardVideoAd, outside code).
 */
package com.miui.zeus.mimo.sdk;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoComplete();

        void onVideoSkip();

        void onReward();
    }
}

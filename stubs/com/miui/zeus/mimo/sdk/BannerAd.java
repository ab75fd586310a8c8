/*
 * Stand-in for the MiMo ad SDK's banner listener types (com.miui.zeus.mimo.sdk.BannerAd, outside code).
 */
package com.miui.zeus.mimo.sdk;

public class BannerAd {
    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }
}

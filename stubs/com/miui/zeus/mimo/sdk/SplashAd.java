/*
 * Stand-in for the MiMo ad SDK's splash listener type (com.miui.zeus.mimo.sdk.SplashAd, outside code).
 */
package com.miui.zeus.mimo.sdk;

public class SplashAd {
    public interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdLoadFailed(int code, String msg);

        void onAdRenderFailed();
    }
}

/*
 * Stand-in for the MiMo ad SDK's native ad listeners (com.miui.zeus.mimo.sdk.NativeAd, outside code).
 */
package com.miui.zeus.mimo.sdk;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(Object content);

        void onAdLoadFailed(String message, int code);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }
}

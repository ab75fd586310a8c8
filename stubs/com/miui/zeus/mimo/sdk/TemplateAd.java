/*
 * Stand-in for the MiMo ad SDK's template ad listeners (com.miui.zeus.mimo.sdk.TemplateAd, outside code).
 */
package com.miui.zeus.mimo.sdk;

public class TemplateAd {
    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }
}

/*
 * Stand-in for the MiMo ad SDK's native ad listeners (com.miui.zeus.mimo.sdk.NativeAd, outside code).
 */
package com.miui.zeus.mimo.sdk;

import adsdk.mediation.adapter.core.internal.nativead.loader.NativeAdContent;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdContent content);

        void onAdLoadFailed(String message, int code);
    }

    public interface NativeAdInteractionListener {
        void onAdShow();

        void onAdClick();
    }
}

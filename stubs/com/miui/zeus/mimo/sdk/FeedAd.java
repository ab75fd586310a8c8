/*
 * Stand-in for the MiMo ad SDK's feed ad listener (com.miui.zeus.mimo.sdk.FeedAd, outside code).
 */
package com.miui.zeus.mimo.sdk;

public class FeedAd {
    public interface FeedInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String message);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}

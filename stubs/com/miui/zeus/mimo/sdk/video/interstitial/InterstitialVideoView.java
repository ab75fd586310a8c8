/*
 * Stand-in for the MiMo ad SDK's interstitial video view (outside code): the clock-driven player of a_2;
 * k() stops playback, p() releases it.
 */
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.view.View;

import c.a.a.a.a.n.a_2;

public class InterstitialVideoView extends a_2 {
    public interface d_2 {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    private boolean released;

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public void k() {
        pause();
    }

    public void p() {
        released = true;
        release();
    }

    public boolean isReleased() {
        return released;
    }
}

/*
 * Stand-in for the MiMo ad SDK's feed video view (outside code): starts the ad's video (no decoder here),
 * pauses (i) and resumes (l), reports start, pause, resume, clicks and the close button to its listener.
 */
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class FeedVideoView extends FrameLayout {
    public static abstract class f {
        public abstract void a(View view);

        public abstract void a();

        public abstract void onVideoStart();

        public abstract void onVideoPause();

        public abstract void onVideoResume();
    }

    private f listener;
    private BaseAdInfo adInfo;
    private boolean mute;
    private boolean playing;

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.a(v);
            }
        });
    }

    public void setInteractionListener(f listener) {
        this.listener = listener;
    }

    public void setVideoMute(boolean mute) {
        this.mute = mute;
    }

    public void a(BaseAdInfo info) {
        adInfo = info;
        playing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && playing) {
                listener.onVideoStart();
            }
        });
    }

    public void i() {
        if (playing) {
            playing = false;
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    public void l() {
        if (!playing && adInfo != null) {
            playing = true;
            if (listener != null) {
                listener.onVideoResume();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void close() {
        if (listener != null) {
            listener.a();
        }
    }
}

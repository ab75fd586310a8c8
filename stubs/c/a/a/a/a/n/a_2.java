/*
 * Stand-in for the MiMo ad SDK's minified video player view (c.a.a.a.a.n.a_2, outside code): plays the ad video
 * by the clock (no decoder here), reports progress each second, start, pause, resume and end to its listener,
 * and keeps its mute state in f.
 */
package c.a.a.a.a.n;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class a_2 extends FrameLayout {
    public interface u6b1au8975u6b1au8070u8070u8975u7e92u8070_2 {
        void a();

        void a(int position, int duration);

        void b();

        void b(boolean muted);

        void d();

        void e();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }

    public static final int TICK_MS = 1000;
    public boolean f;
    protected BaseAdInfo adInfo;
    protected u6b1au8975u6b1au8070u8070u8975u7e92u8070_2 videoListener;
    protected int duration = 15000;
    protected int position;
    protected boolean playing;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position = Math.min(position + TICK_MS, duration);
            if (videoListener != null) videoListener.a(position, duration);
            if (position >= duration) {
                playing = false;
                if (videoListener != null) videoListener.onVideoEnd();
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public a_2(Context context) {
        super(context);
    }

    public void setAdInfo(BaseAdInfo adInfo, int durationMs) {
        this.adInfo = adInfo;
        this.duration = durationMs;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    public void setMute(boolean mute) {
        f = mute;
        if (videoListener != null) videoListener.b(mute);
    }

    public void setOnVideoAdListener(u6b1au8975u6b1au8070u8070u8975u7e92u8070_2 listener) {
        videoListener = listener;
    }

    public void play() {
        if (playing) return;
        boolean resumed = position > 0 && position < duration;
        if (position >= duration) position = 0;
        playing = true;
        if (videoListener != null) {
            if (resumed) videoListener.onVideoResume();
            else videoListener.onVideoStart();
        }
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) return;
        playing = false;
        handler.removeCallbacks(tick);
        if (videoListener != null) videoListener.onVideoPause();
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPosition() {
        return position;
    }

    public void release() {
        playing = false;
        handler.removeCallbacks(tick);
    }
}

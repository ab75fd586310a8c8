/*
 * Stand-in for the full-screen activity the Xiaomi ad mediation SDK shows its interstitial and reward video ads in
 * (outside code): shows the ad, reports it shown, a tap on the ad (tag "ad_content") is a click, the close button
 * (tag "ad_close") closes it; a video ad reports completion after VIDEO_MS.
 */
package com.xiaomi.ad.mediation.internal.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class MediationAdActivity extends Activity {
    /**
     * A real video ad completes when its playback ends; here completion fires on this fixed
     * 15-second timer, whatever was shown.
     */
    public static final long VIDEO_MS = 15000L;
    private static final String EXTRA_KEY = "mediation_ad_key";
    private static final String EXTRA_VIDEO = "mediation_ad_video";
    private static final Map<Integer, Session> SESSIONS = new HashMap<>();
    private static int nextKey;

    public interface Session {
        void shown();

        void clicked();

        void videoComplete();

        void closed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session;
    private boolean shown;
    private boolean closed;

    public static void start(Activity from, Session session, boolean video) {
        int key = ++nextKey;
        SESSIONS.put(key, session);
        Intent intent = new Intent(from, MediationAdActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_VIDEO, video);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = SESSIONS.remove(getIntent().getIntExtra(EXTRA_KEY, 0));
        if (session == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        View content = new View(this);
        content.setTag("ad_content");
        content.setBackgroundColor(Color.DKGRAY);
        content.setOnClickListener(v -> session.clicked());
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setTag("ad_close");
        close.setText("X");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setContentView(root);
        if (getIntent().getBooleanExtra(EXTRA_VIDEO, false)) {
            handler.postDelayed(() -> {
                if (!closed) session.videoComplete();
            }, VIDEO_MS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!shown && session != null) {
            shown = true;
            session.shown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (session != null && !closed) {
            closed = true;
            session.closed();
        }
    }
}

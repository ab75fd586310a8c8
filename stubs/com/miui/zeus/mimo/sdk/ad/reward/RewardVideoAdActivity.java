/*
 * Stand-in for the MiMo ad SDK's reward video activity (outside code): plays the ad for VIDEO_MS by the clock,
 * reports it presented, a tap on it (tag "ad_content") as a click, completion plus the reward at the end, and
 * on close (tag "ad_close") a skip if it had not completed; the listener is found by the ad id it is started with.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import adsdk.core.internal.impl.ads.reward.loader.AdDispatcher;

public class RewardVideoAdActivity extends Activity {
    public static final long VIDEO_MS = 15000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoAd.RewardVideoInteractionListener listener;
    private long adId;
    private boolean presented;
    private boolean complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (extras.get(key) instanceof Long) adId = extras.getLong(key);
            }
        }
        listener = AdDispatcher.getInstance().getInteractionListener(adId);
        if (listener == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        View content = new View(this);
        content.setTag("ad_content");
        content.setBackgroundColor(Color.BLACK);
        content.setOnClickListener(v -> listener.onAdClick());
        root.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setTag("ad_close");
        close.setText("X");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setContentView(root);
        handler.postDelayed(() -> {
            complete = true;
            listener.onVideoComplete();
            listener.onReward();
        }, VIDEO_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!presented && listener != null) {
            presented = true;
            listener.onAdPresent();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (listener != null) {
            if (!complete) listener.onVideoSkip();
            listener.onAdDismissed();
            AdDispatcher.getInstance().remove(adId);
            listener = null;
        }
    }
}

/*
 * Overlay controls for a video of type a_2: attach inflates a layout into a root view, binds a
 * countdown text and a mute icon, and registers this object as the video's listener. Progress
 * callbacks to a(int, int) store position and duration and refresh the countdown text, adding a
 * suffix when the ad info says the skip button is shown. Start and end callbacks toggle the ended
 * flag read by canSkip. attach must run before any callback that touches the views.
 */
package adsdk.platform.core.base.common.view.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.platform.core.base.common.util.AdCache;
import adsdk.platform.core.base.common.util.AdUtils;

public class VideoControlsView implements View.OnClickListener,
        a_2.u6b1au8975u6b1au8070u8070u8975u7e92u8070_2 {
    public Context            context;
    public a_2                video;
    public TextView           countdownText;
    /**
     * Milliseconds, written only by a(int, int) and read by isSkipShown and canSkip.
     */
    public long               position;
    public long               duration;
    public boolean            videoEnded;
    public ImageView          muteIcon;
    public View               container;

    public VideoControlsView(Context context, a_2 video) {
        this.context = context;
        this.video = video;
    }

    /**
     * The null check makes repeated calls no-ops, even with a different root.
     */
    public void attach(ViewGroup root) {
        if (container == null) {
            container = AdCache.inflate(this.context, AdUtils.getLayoutId(
                    HexDecryptUtils.decrypt
                            (new byte[]{}, 188)), root);
            countdownText = (TextView) AdCache.bindCountdown(container, AdUtils.getResId(
                    Base64DecryptUtils.decrypt
                            (new byte[]{}, 255)), ClickAreaType.TYPE_COUNTDOWN);
            muteIcon = (ImageView) AdCache.findView(container,
                    AdUtils.getResId(HexDecryptUtils.decrypt
                            (new byte[]{}, 241)));
            muteIcon.setOnClickListener(this);
            // The click listener is set before the video listener, so the icon is in place once
            // callbacks begin.
            video.setOnVideoAdListener(this);
        }
    }

    @Override public void a(int position, int duration) {
        this.position = position;
        this.duration = duration;
        // For example, duration 15000 and position 12400 give 2600, which rounds to 3 seconds; a
        // position past the duration clamps to 0.
        long countdown = Math.max(duration - this.position, 0);
        countdown = Math.round(countdown / 1000.0);
        String countdownStr = countdown + HexDecryptUtils.decrypt
                (new byte[]{}, 93);
        if (isSkipShown()) {
            countdownStr += Base64DecryptUtils.decrypt
                    (new byte[]{}, 148);
        }
        countdownText.setText(countdownStr);
    }

    public boolean isSkipShown() {
        // Returns false without a video or ad info; otherwise it asks the ad info using the
        // current progress.
        if (video == null) {
            return false;
        }
        BaseAdInfo adInfo = video.getAdInfo();
        if (adInfo == null) {
            return false;
        }
        return adInfo.isShowSkipButton(position, duration, 30L, 30L, false);
    }

    /**
     * Does nothing if attach has not run yet.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        if (countdownText != null) {
            countdownText.setOnClickListener(onClickListener);
        }
    }

    @Override public void onVideoStart() {
        videoEnded = false;
    }

    @Override public void a() {
    }

    @Override public void b() {
    }

    /**
     * Mirrors a mute change reported by the video onto the icon.
     */
    @Override public void b(boolean muted) {
        applyMute(muted);
    }

    @Override public void onVideoEnd() {
        videoEnded = true;
    }

    @Override public void d() {
    }

    @Override public void onVideoPause() {
    }

    @Override public void onVideoResume() {
    }

    @Override public void e() {
        if (muteIcon != null) {
            muteIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles by passing the negation of video.f to applyMute.
     */
    @Override public void onClick(View v) {
        if (v.getId() == AdUtils.getResId(HexDecryptUtils.decrypt
                (new byte[]{}, 24)))
            applyMute(!video.f);
    }

    public void applyMute(boolean muted) {
        video.setMute(muted);
        // The icon is selected while sound is on; muteIcon must already be set by attach.
        muteIcon.setSelected(!muted);
    }

    // Skippable once the video has ended or 30 seconds have been reached.
    public boolean canSkip() {
        // Because position comes from the last progress callback, 29999 gives false unless
        // onVideoEnd has run; onVideoStart clears the ended flag.
        return videoEnded || position >= 30000L;
    }
}

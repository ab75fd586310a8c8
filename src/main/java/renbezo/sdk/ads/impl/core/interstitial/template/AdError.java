/*
 * Runs one interstitial video ad template: it inflates a layout chosen by the ad's template type,
 * finds its views, fills them from the ad info and wires their clicks. It also registers itself as
 * the video view's listener, so playback events arrive here. Progress updates refresh the
 * countdown text and the skip state, while start, pause, resume, end and clicks are passed on to
 * the callback. Call initViews before bindAdInfo or setMute, because those methods use the view
 * fields without null checks; the callback may be set at any time, since every use of it is
 * null-checked.
 */
package renbezo.sdk.ads.impl.core.interstitial.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import renbezo.sdk.ads.impl.core.util.AdCache;
import renbezo.sdk.ads.impl.core.util.graphics.EventMessage;
import renbezo.sdk.ads.impl.core.util.AdDispatcher;
import renbezo.sdk.ads.impl.core.util.AdUtils;
import renbezo.sdk.ads.impl.core.util.AdManager;
import renbezo.sdk.ads.impl.core.track.AdPresenter;

public class AdError implements a_2.u6b1au8975u6b1au8070u8070u8975u7e92u8070_2 {

    /**
     * Skip threshold in seconds, passed to the ad info's skip-mode and skip-button checks;
     * LIMIT_MS is the same 5 s in milliseconds, compared against position.
     */
    private static final int LIMIT = 5;
    private static final int LIMIT_MS = LIMIT * 1000;
    private static final int ICON_CORNER_DP = 30;

    /**
     * Playback total and current position in milliseconds, taken from the last progress update;
     * isSkippableNow reads them, and onVideoStart sets position back to 0.
     */
    public long duration;
    public long position;
    public Context context;
    public View adView;
    public TextView countdownView;
    public ImageView muteButton;
    public ViewGroup container;
    public InterstitialVideoView videoView;
    public BaseAdInfo adInfo;
    public TextView brandView;
    public TextView summaryView;
    public TextView buttonView;
    public TextView adMarkView;
    public ImageView iconView;
    public ImageView closeButton;
    public InterstitialVideoView.d_2 callback;

    public AdPresenter<BaseAdInfo> presenter;

    public AdError(Context context, InterstitialVideoView videoView, BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = videoView;
        this.adInfo = adInfo;
        // The presenter is used only to report the SKIP event when the countdown is tapped while
        // skipping is allowed.
        presenter = new AdPresenter<>(context, HexDecryptUtils.decrypt(new byte[]{}, 228));
    }

    @Override
    public void a() {

    }

    @Override
    public void a(int position, int duration) {
        // For a persistent video the stored position and duration stop updating and the countdown
        // text is left unchanged.
        if (AdManager.isVideoPersistent(adInfo)) {
            return;
        }
        this.position = position;
        this.duration = duration;

        // The parameter is reused to hold the remaining milliseconds, clamped at 0 so an overrun
        // never shows a negative count; e.g. position 3200 and duration 15000 give 11800, which
        // rounds to 12 seconds.
        duration = Math.max(duration - position, 0);
        long remain = Math.round(duration / 1000D);
        String countdown = String.valueOf(Math.round((double) remain));

        // Once skipping is allowed, a fixed suffix is added after the number.
        if (isSkippableNow()) {
            countdown += HexDecryptUtils.decrypt(new byte[]{}, 28);
        }

        countdownView.setText(countdown);

    }

    @Override
    public void b() {
        finishVideo();
    }

    @Override
    public void b(boolean isMute) {
        setMute(isMute);
    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        // The mute button is hidden here only if the layout provided one.
        if (null != muteButton) {
            muteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVideoEnd() {
        doSkip();
    }

    @Override
    public void onVideoPause() {
        if (null != callback) {
            callback.onVideoPause();
        }
    }

    @Override
    public void onVideoResume() {
        if (null != callback) {
            callback.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        // Starting playback resets the position, so the skip check falls back to its
        // not-yet-past-5-s state until the next progress update.
        this.position = 0;
        if (null != callback) {
            callback.onVideoStart();
        }
    }

    // skip mode 0 closes the video right away, any other mode runs the end flow
    public final void doSkip() {
        // A persistent video always takes the finishVideo branch, whatever its skip mode.
        if (BaseAdInfo.getSkipMode(adInfo, LIMIT) == 0 &&
                !AdManager.isVideoPersistent(adInfo)) {
            if (null != videoView) {
                videoView.k();
                videoView.setVisibility(View.GONE);
            }
            if (null != callback) {
                callback.a();
            }
        } else {
            finishVideo();
        }
    }

    public final void finishVideo() {
        // The end is reported before the player is released, so the callback still sees the video
        // view intact.
        if (null != callback) {
            callback.onVideoEnd();
        }

        releaseVideo();

        // With reward auto-skip enabled, the callback gets a(null) with no view, unlike real
        // clicks, which pass the tapped view.
        if (adInfo.rewardAutoSkip() && null != callback) {
            callback.a(null);
        }
    }

    public void initViews(ViewGroup container) {

        // Inflating happens only once; later calls return right away and keep the first set of
        // views and listeners.
        if (null != adView) {
            return;
        }

        adView = AdCache.inflate(context, AdDispatcher.getLayoutId(adInfo.getTemplateType()), container);

        this.container = (ViewGroup) AdCache.findViewWithClickArea(adView, AdUtils.getIdByName(Base64DecryptUtils.decrypt(new byte[]{}, 253)), ClickAreaType.TYPE_OTHER);

        countdownView = (TextView) AdCache.findViewWithClickArea(adView, AdUtils.getIdByName(HexDecryptUtils.decrypt(new byte[]{}, 189)), ClickAreaType.TYPE_COUNTDOWN);

        muteButton = (ImageView) AdCache.findView(adView, AdUtils.getIdByName(Base64DecryptUtils.decrypt(new byte[]{}, 236)));

        brandView = (TextView) AdCache.findViewWithClickArea(adView, AdUtils.getIdByName(Base64DecryptUtils.decrypt(new byte[]{}, 38)), ClickAreaType.TYPE_BRAND);

        summaryView = (TextView) AdCache.findViewWithClickArea(adView, AdUtils.getIdByName(Base64DecryptUtils.decrypt(new byte[]{}, 71)), ClickAreaType.TYPE_SUMMARY);

        adMarkView = (TextView) AdCache.findViewWithClickArea(adView, AdUtils.getIdByName(HexDecryptUtils.decrypt(new byte[]{}, 76)), ClickAreaType.TYPE_ADMARK);

        buttonView = (TextView) AdCache.findViewWithClickArea(adView, AdUtils.getIdByName(Base64DecryptUtils.decrypt(new byte[]{}, 26)), ClickAreaType.TYPE_BUTTON);

        iconView = (ImageView) AdCache.findViewWithClickArea(adView, AdUtils.getIdByName(Base64DecryptUtils.decrypt(new byte[]{}, 56)), ClickAreaType.TYPE_ICON);

        closeButton = (ImageView) AdCache.findView(adView, AdUtils.getIdByName(Base64DecryptUtils.decrypt(new byte[]{}, 180)));

        // mute listener
        muteButton.setOnClickListener(v -> setMute(!videoView.f));

        // skip listener
        countdownView.setOnClickListener(v -> {
            // Before skipping is allowed, a tap on the countdown is reported as an ordinary ad
            // click.
            if (isSkippableNow()) {
                doSkip();
                presenter.trackEvent(AdEvent.SKIP, adInfo);
            } else if (null != callback) {
                callback.a(v);
            }
        });

        // close listener
        closeButton.setOnClickListener(v -> {
            videoView.k();
            videoView.setVisibility(View.GONE);
            if (null != callback) {
                callback.a();
            }
        });

        // Registering this object is what makes the video view send its progress and playback
        // events to the methods above.
        videoView.setOnVideoAdListener(this);

        // Each click-area view gets its own listener, and a view missing from the layout is
        // skipped by bindClick.
        bindClick(this.container, createClickListener());
        bindClick(this.brandView, createClickListener());
        bindClick(this.summaryView, createClickListener());
        bindClick(this.adMarkView, createClickListener());
        bindClick(this.buttonView, createClickListener());
        bindClick(this.iconView, createClickListener());

    }

    public void bindAdInfo(BaseAdInfo adInfo) {

        // Text comes from the argument rather than the adInfo field, so the ad shown on screen can
        // differ from the one used for skip logic.
        this.brandView.setText(adInfo.getBrand());

        this.summaryView.setText(adInfo.getSummary());

        this.buttonView.setText(adInfo.getButtonName());

        this.adMarkView.setText(adInfo.getAdMark());

        AdCache.decorateButton(buttonView);

        String iconPath = adInfo.getIconLocalPath();

        // With no local icon path the icon view keeps whatever image the layout gave it.
        if (!TextUtils.isEmpty(iconPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(iconPath, EventMessage.decodeOptions());
            // Corners are rounded by a 30 dp radius converted to pixels for the current screen
            // density.
            bitmap = BitmapUtil.a(bitmap, EventMessage.dpToPx(context, ICON_CORNER_DP), BitmapUtil.HalfType.ALL);
            iconView.setImageBitmap(bitmap);
        }

    }

    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.a(v);
                }
            }
        };
    }

    public void setMute(boolean mute) {
        videoView.setMute(mute);
        // The button is selected when sound is on, the inverse of the mute flag.
        muteButton.setSelected(!mute);
    }

    public final void bindClick(View view, View.OnClickListener clickListener) {
        if (null != view) {
            view.setOnClickListener(clickListener);
        }
    }

    public void setCallback(InterstitialVideoView.d_2 callback) {
        this.callback = callback;
    }

    public final void releaseVideo() {
        // A persistent video is never released here, matching the early returns elsewhere for that
        // case.
        if (null != videoView && !AdManager.isVideoPersistent(adInfo)) {
            videoView.k();
            videoView.p();
        }
    }

    // the skip button shows once the ad allows it for the current position
    public final boolean isSkippableNow() {
        // For example, at position 6000 ms the last argument is true, because 6000 exceeds
        // LIMIT_MS of 5000; the final decision belongs to the ad info's isShowSkipButton.
        return !AdManager.isVideoPersistent(adInfo)
                && null != adInfo && adInfo.isShowSkipButton(position, duration,
                LIMIT, position > LIMIT_MS);
    }

}

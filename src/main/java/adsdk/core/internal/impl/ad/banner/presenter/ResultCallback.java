/*
 * Drives one banner ad slot. bind stores the ad, activity and listener, then has a BannerAdView2
 * render the ad on the main thread; that view reports back through onShow, onFailed, onAdClick,
 * onClose, pause and resume. On show, the banner is placed in the host container, scaled and, in
 * landscape, resized. An AnalyticsReceiver and an ExposureChecker are attached so that exposure
 * leads to a VIEW event and onAdShow. attachBanner renders a replacement that slides in over the
 * current banner, so it needs the banner that bind's render task created.
 */
package adsdk.core.internal.impl.ad.banner.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ad.banner.BannerAdView2;
import sdkcore.impl.ad.base.internal.widget.AnalyticsReceiver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.internal.impl.ad.click.ClickHandler;
import adsdk.core.internal.impl.ad.event.AdEventTracker;
import adsdk.core.internal.common.base.model.EventMessage;
import adsdk.core.internal.impl.ad.exposure.ExposureChecker;
import adsdk.core.internal.impl.ad.utils.AdCache;
import adsdk.core.internal.impl.ad.utils.Logger2;
import adsdk.core.internal.impl.ad.utils.display.ScreenUtils;
import adsdk.core.internal.impl.ad.utils.monitor.RenderReporter;

public class ResultCallback implements BannerAdView2.BannerViewListener, AnalyticsReceiver.OnShownListener {

    /**
     * Activity from bind; used to render replacements and to read the orientation in adjustLayout,
     * so it must be set before onShow lays out a banner.
     */
    public Activity launchActivity;
    /**
     * Scale passed to bind; addBannerView clamps it before applying it to the banner root on both
     * axes.
     */
    public float scale;
    public ViewGroup container;
    /**
     * Banner on screen: set by bind's render task, replaced when a slide-in animation ends or is
     * cancelled, and nulled by release.
     */
    public BannerAdView2 currentBanner;
    public BaseAdInfo adInfo;
    public BannerAd.BannerInteractionListener interactionListener;
    public Context appContext;
    /**
     * Set once attachBanner starts a replacement and never cleared here, so from then on
     * addBannerView slides banners in instead of just swapping them.
     */
    public boolean refreshing;
    public AnalyticsReceiver analyticsReceiver;
    public ExposureChecker exposureChecker;
    /**
     * Main-looper handler: renders run on it, and the ExposureChecker is posted to it and removed
     * from it.
     */
    public Handler handler;
    public ClickHandler<BaseAdInfo> clickHandler;
    public AdEventTracker<BaseAdInfo> eventTracker;
    /**
     * Time of the bind call in epoch milliseconds; passed to RenderReporter for both success and
     * failure reports.
     */
    public long startTime = 0L;

    /**
     * New banner views and the click handler get the application context of the given context, and
     * the handler is bound to the main looper whichever thread calls this.
     */
    public ResultCallback(Context context, AdEventTracker<BaseAdInfo> tracker) {
        this.appContext = context.getApplicationContext();
        this.eventTracker = tracker;
        this.handler = new Handler(Looper.getMainLooper());
        this.clickHandler = new ClickHandler<>(this.appContext, tracker);
    }

    /**
     * startTime is taken first so render timing covers the whole bind. A null ad fails at once
     * with ERROR_2001 via notifyRenderFail, which also drops the listener. Otherwise the activity
     * is stored on the ad, and the view is created and rendered in a task posted to the main
     * thread, so bind returns before rendering starts.
     */
    public void bind(final Activity activity, final BaseAdInfo info, ViewGroup viewGroup, float scale, BannerAd.BannerInteractionListener bannerViewListener) {
        startTime = System.currentTimeMillis();
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 214));
        this.adInfo = info;
        this.launchActivity = activity;
        this.interactionListener = bannerViewListener;
        if (this.adInfo == null) {
            MimoAdError error = MimoAdError.ERROR_2001;
            notifyRenderFail(error.ERROR_CODE, error.ERROR_MSG);
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 148));
            return;
        }
        this.adInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.container = viewGroup;

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 55));
                    currentBanner = new BannerAdView2(appContext);
                    currentBanner.setViewListener(ResultCallback.this);
                    currentBanner.render(activity, info);
                } catch (Exception e) {
                    // Any exception while creating or rendering the view counts as a render
                    // failure and goes through onFailed, which reports ERROR_3000.
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 66), e);
                    onFailed();
                }
            }
        });
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    /**
     * Renders a replacement banner for info, but only logs when the container, info or the current
     * banner is missing. The new view is rendered on the main thread with refreshing set, so its
     * onShow makes addBannerView slide it in. adInfo switches to info only after render returns
     * without throwing.
     */
    public void attachBanner(final BaseAdInfo info) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 105));
        if (this.container == null || info == null || this.currentBanner == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 80) + (this.container == null) + HexDecryptUtils.decrypt(new byte[]{}, 63) + (info == null) + HexDecryptUtils.decrypt(new byte[]{}, 242) + (this.currentBanner == null));
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshing = true;
                        BannerAdView2 bannerView = new BannerAdView2(appContext);
                        bannerView.setViewListener(ResultCallback.this);
                        bannerView.render(launchActivity, info);
                        adInfo = info;
                    } catch (Exception e) {
                        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 210), e);
                        onFailed();
                    }
                }
            });
        }
    }

    /**
     * Puts banner into the container at full size, centred horizontally. In refresh mode it starts
     * one screen width to the right, and animateIn moves it to 0. Layout adjustment runs before
     * scaling, and scaling is skipped when the banner has no root.
     */
    public final void addBannerView(BannerAdView2 banner) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 70));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (!this.refreshing) {
            this.container.removeAllViews();
            this.container.addView(banner, layoutParams);
        } else {
            banner.setTranslationX(ScreenUtils.getScreenWidth(this.appContext));
            this.container.removeAllViews();
            this.container.addView(banner, layoutParams);
            animateIn(banner);
        }
        adjustLayout(banner);
        // Negative scales become 0.01, scales above 1 are capped at 1
        BigDecimal scaleValue = BigDecimal.valueOf(this.scale);
        BigDecimal minScale = BigDecimal.valueOf(0.0);
        BigDecimal maxScale = BigDecimal.valueOf(1.0);
        // Exactly 0 is neither below 0 nor above 1, so it is kept; for example -0.5 becomes 0.01,
        // 1.5 becomes 1 and 0.7 stays 0.7.
        if (scaleValue.compareTo(minScale) < 0) {
            this.scale = 0.01f;
        }
        if (scaleValue.compareTo(maxScale) > 0) {
            this.scale = 1.0f;
        }
        if (banner.getBannerRoot() != null) {
            banner.getBannerRoot().setScaleX(this.scale);
            banner.getBannerRoot().setScaleY(this.scale);
        }
    }

    /**
     * The click area of view decides whether the click counts; when clickHandler refuses it, no
     * event, action or callback follows. Otherwise CLICK is tracked with the view's event data
     * before the click action runs, and then the listener hears onAdClick.
     */
    @Override
    public void onAdClick(View view, EventMessage viewEventInfo) {
        ClickAreaType clickAreaType = AdCache.getClickAreaType(view);
        if (!this.clickHandler.canHandleClick(this.adInfo, clickAreaType)){
            return;
        }
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 134), HexDecryptUtils.decrypt(new byte[]{}, 186));
        this.eventTracker.trackEvent(AdEvent.CLICK, this.adInfo, viewEventInfo);
        this.clickHandler.handleClick(this.adInfo, clickAreaType);
        notifyAdClick();
    }

    /**
     * Called when a banner has rendered; it reads adInfo, so bind must have stored a non-null ad.
     * Success is reported with startTime. With a container, the banner is added, and a fresh
     * AnalyticsReceiver and an ExposureChecker that calls notifyAdShow are attached.
     * onRenderSuccess reaches the listener even without a container.
     */
    @Override
    public void onShow(BannerAdView2 view) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 5));
        String upId = this.adInfo.getUpId();
        RenderReporter.reportRenderResult(upId, this.adInfo, HexDecryptUtils.decrypt(new byte[]{}, 63), Base64DecryptUtils.decrypt(new byte[]{}, 11), this.startTime, "");
        if (this.container != null) {
            addBannerView(view);
            // Replace any receiver view left in the container by a new one
            this.analyticsReceiver = findAnalyticsReceiver(this.container);
            if (this.analyticsReceiver != null) {
                this.container.removeView(this.analyticsReceiver);
            }
            this.analyticsReceiver = new AnalyticsReceiver(this.container);
            this.exposureChecker = new ExposureChecker(this.handler, this.container, new ExposureChecker.AdShowListener() {
                @Override
                public void onAdShow() {
                    notifyAdShow();
                }
            });
            // This object receives the receiver's shown callbacks.
            this.analyticsReceiver.setOnShownListener(this);
            // Added after the banner, so the receiver is the last child of the container.
            this.container.addView(this.analyticsReceiver);
        }
        if (this.interactionListener != null) {
            this.interactionListener.onRenderSuccess();
        }
    }

    /**
     * Reports a failed render with startTime and passes ERROR_3000 to the listener. Unlike
     * notifyRenderFail, it keeps the listener, so later callbacks still reach it. It reads adInfo,
     * so bind must have stored a non-null ad.
     */
    @Override
    public void onFailed() {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 218));
        String upId = this.adInfo.getUpId();
        RenderReporter.reportRenderResult(upId, this.adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 252), HexDecryptUtils.decrypt(new byte[]{}, 11), this.startTime, HexDecryptUtils.decrypt(new byte[]{}, 228));
        if (this.interactionListener != null) {
            MimoAdError error = MimoAdError.ERROR_3000;
            this.interactionListener.onRenderFail(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * Stops pending exposure checks by removing the checker from the handler queue; nothing
     * happens before onShow has created a checker.
     */
    @Override
    public void pause() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 5));
        if (this.exposureChecker != null) {
            this.handler.removeCallbacks(this.exposureChecker);
        }
    }

    /**
     * Removing before posting leaves a single queued copy of the checker, so repeated resume calls
     * don't stack checks.
     */
    @Override
    public void resume() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 72));
        if (this.exposureChecker != null) {
            this.handler.removeCallbacks(this.exposureChecker);
            this.handler.post(this.exposureChecker);
        }
    }

    /**
     * CLOSE is tracked and onAdDismiss is sent while adInfo and the listener still exist; only
     * then does release tear down the views.
     */
    @Override
    public void onClose() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 13));
        this.eventTracker.trackEvent(AdEvent.CLOSE, this.adInfo, null);
        notifyDismiss();
        release();
    }

    /**
     * Stops exposure checks, removes the banner and receiver views from the container, releases
     * the click handler and forgets the current banner; adInfo, the container and the listener
     * fields are left as they are.
     */
    public void release() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 89));
        if (this.exposureChecker != null) {
            this.handler.removeCallbacks(this.exposureChecker);
        }
        if (this.container != null) {
            this.container.removeAllViews();
        }
        this.clickHandler.release();
        this.currentBanner = null;
    }

    /**
     * Called by the ExposureChecker: tracks a VIEW event for the current ad, then tells the
     * listener.
     */
    public final void notifyAdShow() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 185), Base64DecryptUtils.decrypt(new byte[]{}, 187));
        this.eventTracker.trackAdEvent(AdEvent.VIEW, this.adInfo);
        if (this.interactionListener != null) {
            this.interactionListener.onAdShow();
        }
    }

    public final void notifyAdClick() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 237));
        if (this.interactionListener != null) {
            this.interactionListener.onAdClick();
        }
    }

    /**
     * The listener is cleared after onAdDismiss, so once dismissed it receives no further
     * callbacks from this object.
     */
    public final void notifyDismiss() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 138));
        if (this.interactionListener != null) {
            this.interactionListener.onAdDismiss();
            this.interactionListener = null;
        }
    }

    /**
     * Logs the code and message, then forwards them. Like notifyDismiss, it clears the listener
     * afterwards, so a failure ends every later callback to it.
     */
    public final void notifyRenderFail(int code, String message) {
        String log = HexDecryptUtils.decrypt(new byte[]{}, 193) + code
                + Base64DecryptUtils.decrypt(new byte[]{}, 39) + message;
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 102), log);
        if (this.interactionListener != null) {
            this.interactionListener.onRenderFail(code, message);
            this.interactionListener = null;
        }
    }

    // Animates the current and the new banner together; afterwards the new banner becomes the current one
    public final void animateIn(final BannerAdView2 newBanner) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 82));
        // Without a current banner there is nothing to swap with, so no animation runs and
        // currentBanner stays unchanged.
        if (this.currentBanner == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 76));
            return;
        }
        int screenWidth = ScreenUtils.getScreenWidth(this.appContext);
        // The old banner moves from its current offset to one screen width left, while the new one
        // enters from one screen width right to 0; with a 1080 px screen, old goes 0 to -1080 and
        // new goes 1080 to 0, both in one AnimatorSet.
        float[] outValues = new float[]{this.currentBanner.getTranslationX(), (float) (-screenWidth)};
        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(this.currentBanner, HexDecryptUtils.decrypt(new byte[]{}, 57), outValues);
        float[] inValues = new float[]{(float) screenWidth, 0.0f};
        ObjectAnimator inAnimator = ObjectAnimator.ofFloat(newBanner, Base64DecryptUtils.decrypt(new byte[]{}, 199), inValues);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(outAnimator, inAnimator);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The old banner is destroyed only here, after it has slid out; on cancel it is
                // replaced without being destroyed.
                if (currentBanner != null) {
                    currentBanner.destroy();
                }
                currentBanner = newBanner;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                currentBanner = newBanner;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    // In landscape, banners other than TEMPLATE_1 are kept within a width range derived from the screen width
    public final void adjustLayout(final BannerAdView2 bannerView) {
        BannerAdTemplateType bannerType = BannerAdTemplateType.typeOf(this.adInfo);
        if (bannerType == BannerAdTemplateType.TEMPLATE_1) {
            return;
        }
        Configuration configuration = this.launchActivity.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hidden until the posted task runs after layout, so the banner is never seen at its
            // unadjusted width.
            bannerView.setVisibility(View.INVISIBLE);
            bannerView.post(new Runnable() {
                @Override
                public void run() {
                    // Bounds scale with screen width by 1560/2340 and 1080/2340: a 2340 px wide
                    // screen keeps the banner width within 1080..1560 px, and a 1170 px screen
                    // within 540..780. imageMinHeight serves as the upper width bound.
                    int imageMinHeight = ScreenUtils.getScreenWidth(ResultCallback.this.launchActivity) * 1560 / 2340;
                    int imageMinWidth = ScreenUtils.getScreenWidth(ResultCallback.this.launchActivity) * 1080 / 2340;
                    TextView h5DownloadBtnView = bannerView.getDownLoadView();
                    if (h5DownloadBtnView != null) {
                        RelativeLayout.LayoutParams downloadBtnLayoutParams = (RelativeLayout.LayoutParams) h5DownloadBtnView.getLayoutParams();
                        // The left margin grows linearly from 7.3 dp at the lower bound to 12.4 dp
                        // at the upper, using the width before clamping. With bounds 1080..1560
                        // and width 1320 it is the px of 5.1 dp times 240/480 plus the px of 7.3
                        // dp; integer division truncates.
                        downloadBtnLayoutParams.leftMargin = ScreenUtils.dip2px(bannerView.getContext(), 5.1f) * (bannerView.getWidth() - imageMinWidth) / (imageMinHeight - imageMinWidth) + ScreenUtils.dip2px(bannerView.getContext(), 7.3f);
                        downloadBtnLayoutParams.rightMargin = ScreenUtils.dip2px(bannerView.getContext(), 10.9f);
                        h5DownloadBtnView.setLayoutParams(downloadBtnLayoutParams);
                    }
                    ViewGroup.LayoutParams bannerLayoutParams = bannerView.getLayoutParams();
                    // Widths inside the range keep their layout width; only widths outside it are
                    // clamped, and then the banner is shown again.
                    if (bannerView.getWidth() > imageMinHeight) {
                        bannerLayoutParams.width = imageMinHeight;
                    } else if (bannerView.getWidth() < imageMinWidth) {
                        bannerLayoutParams.width = imageMinWidth;
                    }
                    bannerView.setLayoutParams(bannerLayoutParams);
                    bannerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Returns the first direct child that is an AnalyticsReceiver, or null; nested children are
     * not searched.
     */
    public AnalyticsReceiver findAnalyticsReceiver(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof AnalyticsReceiver) {
                return (AnalyticsReceiver) childAt;
            }
        }
        return null;
    }
}

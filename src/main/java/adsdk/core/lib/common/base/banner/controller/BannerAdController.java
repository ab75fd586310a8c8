/*
 * Drives a single banner slot. show() checks the ad info and builds a BannerAdView on the
 * main-thread handler, with this controller as its ViewListener. When that view reports it is
 * shown, it is placed full-size in the caller's container and scaled. It is then paired with an
 * AnalyticsReceiver and a ViewShowChecker, which report the impression once the container is
 * visible. showBanner() later swaps in new ad info with a slide animation and depends on an
 * earlier show() having set container and bannerView. Clicks, close and failures go to the event
 * tracker and are forwarded to the caller's interaction listener.
 */
package adsdk.core.lib.common.base.banner.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ad.banner.BannerAdView;
import adlib.core.common.impl.module.exposure.AnalyticsReceiver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.math.BigDecimal;

import adsdk.core.lib.common.base.click.AdClickHandler;
import adsdk.core.lib.common.base.event.AdEventTracker;
import renbezo.lib.common.shared.support.event.EventMessage;
import adsdk.core.lib.common.base.util.AdCache;
import adsdk.core.lib.common.base.util.Logger2;
import adsdk.core.lib.common.base.util.analytics.AdUtils;
import adsdk.core.lib.common.base.util.display.ScreenUtils;
import adsdk.core.lib.common.base.view.ViewShowChecker;

/**
 * 描述:横幅广告控制
 */
public class BannerAdController implements BannerAdView.ViewListener, AnalyticsReceiver.OnShownListener {
    public Context context;
    public ViewGroup container;
    public float scale;
    /**
     * The banner currently on screen; during a replacement it remains the outgoing view until the
     * slide animation ends and replaces it.
     */
    public BannerAdView bannerView;
    public BaseAdInfo adInfo;
    public BannerAd.BannerInteractionListener interactionListener;
    public AdClickHandler<BaseAdInfo> contentHolder;
    public ViewShowChecker viewShowChecker;
    public AdEventTracker<BaseAdInfo> adContentHolder;
    /**
     * Bound to the main looper, so view creation and the visibility checker run on the UI thread
     * whichever thread calls in.
     */
    public Handler handler;
    /**
     * Set at the start of show() and passed with each tracked load event; stays 0 until show() is
     * first called.
     */
    public long createTime = 0;
    public AnalyticsReceiver analyticsReceiver;
    /**
     * Selects how addBannerView inserts the next view: false for the first banner from show(),
     * true for replacements from showBanner(), which slide in.
     */
    public boolean useSlideIn;

    public BannerAdController(Context context, AdEventTracker<BaseAdInfo> adContentHolder) {
        // Only the application context is kept, so the controller holds no reference to the
        // caller's own Context.
        this.context = context.getApplicationContext();
        this.adContentHolder = adContentHolder;
        handler = new Handler(Looper.getMainLooper());
        contentHolder = new AdClickHandler<>(this.context, adContentHolder);

    }

    /**
     * The listener is stored before the null check so that failRender can reach it with error
     * 2001. In that case nothing is posted. Otherwise the view is built later on the main thread,
     * and rendering continues in onBannerShown or onLoadFailed.
     */
    public void show(Activity mActivity, BaseAdInfo adInfo, ViewGroup container, float scale, BannerAd .BannerInteractionListener interactionListener) {
        createTime =  System.currentTimeMillis();
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 202), Base64DecryptUtils.decrypt(new byte[]{}, 207));
        this.adInfo = adInfo;
        this.interactionListener = interactionListener;
        if (adInfo == null) {
            failRender(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 152));
            return;
        }
        adInfo.setLaunchActivity(mActivity);
        this.scale = scale;
        this.container = container;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 229));
                    // Marks a first show, so addBannerView attaches the view without animation.
                    useSlideIn = false;
                    bannerView = new BannerAdView(context);
                    bannerView.setViewListener(BannerAdController.this);
                    bannerView.setAdInfo(adInfo);
                } catch (Exception e) {
                    // A failure while building the view is handled the same way as a load failure.
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 120), e);
                    onLoadFailed();
                }
            }
        });
    }

    @Override
    public void onLoadFailed() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 26));
        AdUtils.trackAdEvent(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 137), createTime, HexDecryptUtils.decrypt(new byte[]{}, 174));
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onBannerShown(BannerAdView view) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 20));
        AdUtils.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 22), Base64DecryptUtils.decrypt(new byte[]{}, 116), createTime,"");
        if (container != null) {
            addBannerView(view);
            // Any receiver already among the container's direct children is taken out, so the
            // container ends up with a single one.
            analyticsReceiver = findAnalyticsReceiver(container);
            if (analyticsReceiver != null) {
                container.removeView(analyticsReceiver);
            }
            analyticsReceiver = new AnalyticsReceiver(container);
            // The checker is only created here. onShown queues it on the handler, and its onAdShow
            // callback triggers reportShow.
            viewShowChecker = new ViewShowChecker(handler, container, new ViewShowChecker.Listener() {
                @Override
                public void onAdShow() {
                    reportShow();
                }
            });
            analyticsReceiver.setOnShownListener(this);
            container.addView(analyticsReceiver);
        }
        // Render success is reported even when there is no container to place the view in.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess();
        }
    }

    public final void addBannerView(BannerAdView view) {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 158));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (!useSlideIn) {
            container.removeAllViews();
            container.addView(view, layoutParams);
        } else {
            // A replacement starts one slide distance to the right, so that slideIn can move it to
            // 0.
            view.setTranslationX(ScreenUtils.getSlideDistance(context));
            container.removeAllViews();
            container.addView(view, layoutParams);
            slideIn(view);
        }

        // 限制缩放比例范围
        BigDecimal scaleBig = BigDecimal.valueOf(scale);
        BigDecimal zero = BigDecimal.valueOf(0.0d);
        BigDecimal one = BigDecimal.valueOf(1.0d);
        if (scaleBig.compareTo(zero) < 0) {
            scale = 0.01f;
        }
        if (scaleBig.compareTo(one) > 0) {
            scale = 1.0f;
        }
        // Scaling goes on the banner's root view, not the BannerAdView itself, and is skipped when
        // there is no root.
        if (view.getBannerRoot() != null) {
            view.getBannerRoot().setScaleX(scale);
            view.getBannerRoot().setScaleY(scale);
        }
    }

    @Override
    public void onBannerClick(View view, EventMessage eventMessage) {
        // The click area is looked up for the clicked view. When canClick rejects it, nothing is
        // reported or forwarded.
        ClickAreaType type = AdCache.getClickArea(view);
        if (!contentHolder.canClick(adInfo, type)) {
            return;
        }
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 128));
        // The click event is reported with its message first, then the click handler acts on the
        // ad, then the caller is told.
        adContentHolder.report(AdEvent.CLICK, adInfo, eventMessage);
        contentHolder.onClick(adInfo, type);
        notifyClick();
    }

    /** 视图不可见时停止曝光检测 */
    @Override
    public void onHidden() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 56), Base64DecryptUtils.decrypt(new byte[]{}, 129));
        // Only a pending run is removed; the checker itself is kept so onShown can restart it.
        if (viewShowChecker != null) {
            handler.removeCallbacks(viewShowChecker);
        }
    }

    /** 视图可见时重新开始曝光检测 */
    @Override
    public void onShown() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 201));
        if (viewShowChecker != null) {
            // Removing before posting keeps at most one queued run of the checker, however often
            // onShown fires.
            handler.removeCallbacks(viewShowChecker);
            handler.post(viewShowChecker);
        }
    }

    /** 点击关闭，关闭广告*/
    @Override
    public void onCloseClicked() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 100));
        // Close is reported and the caller notified before close() removes the views.
        adContentHolder.report(AdEvent.CLOSE, adInfo, null);
        notifyDismissed();
        close();
    }

    /** 移除横幅并释放资源*/
    public void close() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 167));
        // Stops pending visibility checks and empties the whole container, including any
        // AnalyticsReceiver. The interaction listener stays set.
        if (viewShowChecker != null) {
            handler.removeCallbacks(viewShowChecker);
        }
        if (container != null) {
            container.removeAllViews();
        }
        contentHolder.close();
        bannerView = null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Called from the ViewShowChecker listener created in onBannerShown; records a VIEW event,
     * then forwards onAdShow.
     */
    public final void reportShow() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 252));
        adContentHolder.reportEvent(AdEvent.VIEW, adInfo);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public final void notifyClick() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 22));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    /**
     * The listener is cleared after onAdDismiss, so dismissal is delivered once and no later
     * shows, clicks or failures are forwarded.
     */
    public final void notifyDismissed() {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 41));
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            interactionListener = null;
        }
    }

    /**
     * Like notifyDismissed, this clears the listener, so only the first render failure reaches the
     * caller.
     */
    public final void failRender(int errorCode, String msg) {
        String logMsg = HexDecryptUtils.decrypt(new byte[]{}, 39) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 1) + msg;
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 39), logMsg);
        if (interactionListener != null) {
            interactionListener.onRenderFail(errorCode, msg);
            interactionListener = null;
        }
    }


    /**
     * Scans only direct children and returns the first AnalyticsReceiver, or null when there is
     * none or the parent is empty.
     */
    public AnalyticsReceiver findAnalyticsReceiver(ViewGroup parent) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = parent.getChildAt(i);
            if (view instanceof AnalyticsReceiver) {
                return (AnalyticsReceiver) view;
            }
        }
        return null;
    }

    /**
     * Replaces the current banner with one built from new ad info. If container, bannerView or
     * adInfo is missing, it only logs and returns without notifying the listener. The new view is
     * not stored here; it arrives through onBannerShown, which slides it in.
     */
    public void showBanner(final BaseAdInfo adInfo) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 44));
        if (container == null || adInfo == null || bannerView == null) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 249), HexDecryptUtils.decrypt(new byte[]{}, 109) + (container == null) + HexDecryptUtils.decrypt(new byte[]{}, 241) + (adInfo == null) + HexDecryptUtils.decrypt(new byte[]{}, 95) + (bannerView == null));

            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before the new view is built, so addBannerView takes the sliding path
                    // when this view is shown.
                    useSlideIn = true;

                    BannerAdView bannerAdView = new BannerAdView(context);
                    bannerAdView.setViewListener(BannerAdController.this);
                    bannerAdView.setAdInfo(adInfo);
                    // The field changes only after the view is built, so a construction failure
                    // leaves the previous ad info for onLoadFailed to report.
                    BannerAdController.this.adInfo = adInfo;

                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 138), e);
                    onLoadFailed();
                }
            }
        });
    }

    /** 旧横幅滑出，新横幅滑入 */
    public final void slideIn(final BannerAdView view) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 139));
        // With no current banner to move out, there is nothing to animate and the method returns.
        if (bannerView == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 131));
            return;
        }
        int slideDistance = ScreenUtils.getSlideDistance(context);
        // With a slide distance of 1080, the outgoing animator runs from the old banner's current
        // translationX to -1080 and the incoming one from 1080 to 0, both played together.
        ObjectAnimator out = ObjectAnimator.ofFloat(bannerView, Base64DecryptUtils.decrypt(new byte[]{}, 163), bannerView.getTranslationX(), -slideDistance);
        ObjectAnimator in = ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 99), slideDistance, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(out, in);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // When the animation ends, the outgoing banner is destroyed and the incoming one
                // becomes current.
                if (bannerView != null) {
                    bannerView.destroy();
                }
                bannerView = view;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                bannerView = view;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        set.start();
    }
}

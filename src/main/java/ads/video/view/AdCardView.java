/*
 * Abstract FrameLayout base for ad cards, built around an AdContentHolder whose ad becomes
 * currentAd. The constructor chain runs initView only when the holder carries an ad. show() checks
 * that an ad exists and that the view has no parent, then hands off to the subclass render.
 * destroy() goes through release(1), which tears down the views and the animator, fires the close
 * listener and close tracking, and drops the held references.
 */
package ads.video.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ads.model.AdInfo2;
import ads.model.AdResources;
import ads.util.log.Logger;
import ads.util.manager.AdViewManager;
import ads.video.AdContentHolder;

public abstract class AdCardView extends FrameLayout implements ResultCallback {

    public List<AdInfo2> adInfo;
    public List<AdContentHolder> contentHolders;
    public AdContentHolder contentHolder;
    public Bitmap cacheBitmap;
    public boolean loaded;
    public Animator animator;
    public EventMessage onCloseListener;
    public AdResources adResources;
    public List<View> childViews = new ArrayList<>();
    /**
     * When null, show() logs and returns without rendering.
     */
    public AdInfo2 currentAd;

    public AdCardView(Context context, AdContentHolder layoutResId) {
        this(context, null, layoutResId);
    }

    public AdCardView(Context context, AttributeSet attrs, AdContentHolder layoutResId) {
        this(context, attrs, 0, layoutResId);
    }

    /**
     * contentHolder is stored even when it has no ad, so release can still clear it later.
     */
    public AdCardView(Context context, AttributeSet attrs, int defStyleAttr, AdContentHolder layoutResId) {
        super(context, attrs, defStyleAttr);
        this.contentHolder = layoutResId;
        if (layoutResId != null && layoutResId.getAdInfo() != null) {
            this.contentHolder = layoutResId;
            this.currentAd = layoutResId.getAdInfo();
            // initView runs during construction, before any subclass field initializers have run.
            initView();
        }
    }

    public abstract void initView();

    public abstract void cacheCallback(AdResources layoutResId, String structuredCallback);

    public abstract void setMediaViewParams(View mediaView);

    public abstract void setImageViewParams(Bitmap drawable);

    public abstract void setAdResources(AdResources layoutResId);

    public abstract void render(AdResources layoutResId);

    public abstract boolean isReady();

    public abstract String getAdTag();

    public abstract void bind(ResultCallback resultCallback);

    /**
     * Only defers to super; detaching does not release anything, so destroy() must still be
     * called.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void setOnCloseListener(EventMessage onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    @Override
    public void destroy() {
        // Status 1 selects the full teardown, including close callbacks and tracking.
        release(1);
    }

    /**
     * Clears the views; with status 1 also notifies the close listener,
     * reports the close tracking and drops the held references.
     */
    public void release(int callbackStatus) {
        // Each step has its own try, so a failure is logged and the later cleanup still runs.
        try {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        } catch (Exception e) {
            Logger.e(
                    HexDecryptUtils.decrypt(new byte[]{}, 192),
                    Base64DecryptUtils.decrypt(new byte[]{}, 204),
                    e
            );
        }
        // These three calls share one try, so if one throws, the ones after it are skipped.
        try {
            removeAllViews();
            AdViewManager.remove(this);
            childViews.clear();
        } catch (Exception e) {
            Logger.e(
                    Base64DecryptUtils.decrypt(new byte[]{}, 225),
                    HexDecryptUtils.decrypt(new byte[]{}, 157),
                    e
            );
        }
        // Only drops the reference without calling recycle; a bitmap that is already recycled
        // keeps its reference.
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap = null;
        }

        // Any other status only clears the views and the bitmap, leaving the listener, ad, holder
        // and resources in place.
        if (callbackStatus == 1) {
            try {
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
                if (currentAd != null) {
                    // A close state of -1 sends three separate tracking reports (primary,
                    // secondary, tertiary), each with the ad id, instead of trackClose.
                    if (currentAd.getCloseState() != -1) {
                        currentAd.trackClose();
                    } else {
                        AdInfo2.report(currentAd.getTrackUrl(HexDecryptUtils.decrypt(new byte[]{}, 167)),
                                AdInfo2.TrackEvent.PRIMARY,
                                currentAd.getAdId());
                        AdInfo2.report(currentAd.getTrackUrl(HexDecryptUtils.decrypt(new byte[]{}, 20)),
                                AdInfo2.TrackEvent.SECONDARY,
                                currentAd.getAdId());
                        AdInfo2.report(currentAd.getTrackUrl(HexDecryptUtils.decrypt(new byte[]{}, 58)),
                                AdInfo2.TrackEvent.TERTIARY,
                                currentAd.getAdId());
                    }
                    // The ad is recycled only after its tracking URLs and id have been read.
                    currentAd.recycle();
                }
            } catch (Exception e) {
                // If the listener or tracking throws, recycle is skipped, but the reference
                // clearing below still runs.
                Logger.e(
                        Base64DecryptUtils.decrypt(new byte[]{}, 111),
                        Base64DecryptUtils.decrypt(new byte[]{}, 77),
                        e);
            }
            try {
                if (contentHolder != null) {
                    contentHolder.clear();
                    contentHolder = null;
                }
                // Once these are null, a second release(1) makes no close callback and sends no
                // tracking.
                onCloseListener = null;
                adResources = null;
                currentAd = null;
            } catch (Exception e) {
                Logger.e(
                        HexDecryptUtils.decrypt(new byte[]{}, 232),
                        Base64DecryptUtils.decrypt(new byte[]{}, 154),
                        e);
            }
        }
    }

    @Override
    public void show(AdResources layoutResId) {
        if (currentAd == null) {
            Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 237),
                    HexDecryptUtils.decrypt(new byte[]{}, 255));
            return;
        }
        // Already attached to a parent: report it instead of rendering again
        if (getParent() != null) {
            Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 31),
                    HexDecryptUtils.decrypt(new byte[]{}, 254) + this);
            // The view is not rendered again; the ad itself records the error.
            currentAd.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 222),
                    HexDecryptUtils.decrypt(new byte[]{}, 80), "", "");
            return;
        }
        // The resources go straight to render; show does not store them in adResources.
        this.render(layoutResId);
    }

    /**
     * Default does nothing; subclasses override it to react to clicks.
     */
    @Override
    public void onClick() {}
}

/*
 * Reports a native ad's show once per ad, and its clicks, to the tracker and the app's listener.
 * bind(view, listener) installs the click handler and calls execute. execute reports the show if
 * the view is on screen. Otherwise it registers a pre-draw listener that checks again on each
 * frame until the view is visible. bind(adInfo) only swaps the ad, so whoever binds the ad after
 * the view must call execute.
 */
package adsdk.mediation.adapter.core.internal.nativead.loader;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import adsdk.core.common.shared.internal.click.AdClickHandler;
import adsdk.core.common.shared.internal.tracker.AdEventTracker;
import adsdk.core.common.shared.internal.util.ActivityLifecycle;
import adsdk.core.common.shared.internal.util.AdCache;

// A native ad's tracking: the view the app drew it in reports its show and clicks
public class ResultCallback {
    public BaseAdInfo adInfo;
    public View view;
    public NativeAd.NativeAdInteractionListener listener;
    public final AdEventTracker<BaseAdInfo> tracker = new AdEventTracker<>(ActivityLifecycle.enabled(), "native");
    public final AdClickHandler<BaseAdInfo> clickHandler = new AdClickHandler<>(ActivityLifecycle.enabled(), tracker);
    /**
     * True once the show is reported for the current adInfo. Only binding a different ad resets
     * it.
     */
    private boolean shown;
    /**
     * The view that preDrawListener is registered on, or null. Keeping it lets the listener be
     * removed from that same view after view is rebound.
     */
    private View watchedView;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            // Fires when the view has become visible, when the view was rebound, or when the show
            // was already sent. In each case the listener removes itself and execute decides; if
            // the new view is still hidden, execute registers on it.
            if (shown || watchedView != view || isVisible()) {
                stopWatching();
                execute();
            }
            // Returning true lets the frame draw.
            return true;
        }
    };

    public void bind(BaseAdInfo adInfo) {
        // A different ad resets the show flag, so the same view reports a show again for the new
        // ad.
        if (this.adInfo != adInfo) {
            shown = false;
        }
        this.adInfo = adInfo;
    }

    private boolean isVisible() {
        // The view must be shown with its ancestors, and some part of it must lie on screen; if
        // getGlobalVisibleRect returns false, no part is visible.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void stopWatching() {
        if (watchedView != null) {
            ViewTreeObserver observer = watchedView.getViewTreeObserver();
            // Removing a listener from a dead observer throws, so this is skipped when the
            // observer is no longer alive.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(preDrawListener);
            }
            watchedView = null;
        }
    }

    public void bind(View view, NativeAd.NativeAdInteractionListener listener) {
        this.view = view;
        this.listener = listener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click area comes from the clicked view each time. A click that canClick
                // refuses sends no event and no callback.
                if (!clickHandler.canClick(adInfo, AdCache.resolveClickArea(v))) {
                    return;
                }
                clickHandler.handleClick(adInfo, AdCache.resolveClickArea(v));
                tracker.trackEvent(AdEvent.CLICK, adInfo);
                if (ResultCallback.this.listener != null) {
                    ResultCallback.this.listener.onAdClick();
                }
            }
        });
        // The ad may already be bound, so binding the view can report the show at once.
        execute();
    }

    public void execute() {
        // Needs both the ad and the view, and stops after the first report.
        if (adInfo == null || view == null || shown) {
            return;
        }
        if (!isVisible()) {
            // Registers at most once per view, and moves the listener when the view has changed.
            if (watchedView != view) {
                stopWatching();
                watchedView = view;
                view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            }
            return;
        }
        // Drops any pending pre-draw listener before reporting, so the show is sent only once.
        stopWatching();
        shown = true;
        tracker.trackEvent(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }
}

/*
 * Renders a feed video ad into a host container and connects it to click handling, event tracking
 * and the caller's interaction listener. renderAdView stores the ad, inflates the layout and
 * routes the video view's callbacks to clickHandler, eventTracker and interactionListener. bind
 * records the activity, container and listener, hooks activity lifecycle callbacks, then posts an
 * AdRenderTask on the main-thread handler whose show callback runs notifyAdShow. Clicks need
 * eventRecordLayout from inflateViews, and the lifecycle hook reads activity, so renderAdView and
 * bind must both run before these paths fire. closeAd and destroy release the click handler,
 * cancel the pending render task and drop the lifecycle hook.
 */
package adsdk.core.common.shared.internal.feed.video;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import adsdk.core.common.shared.internal.click.AdClickHandler;
import adsdk.core.common.shared.internal.config.AdInfo2;
import adsdk.core.common.shared.internal.render.AdRenderTask;
import adsdk.core.common.shared.internal.tracker.AdEventTracker;
import adsdk.core.common.shared.internal.util.ActivityLifecycle;
import adsdk.core.common.shared.internal.util.AdCache;
import adsdk.core.common.shared.internal.util.AdUtils;
import adsdk.core.common.shared.internal.util.Logger2;
import adsdk.core.common.shared.internal.util.monitor.AdMonitor;

public class HttpResponse {
    /**
     * Created in the constructor around eventTracker, and released by destroy.
     */
    public AdClickHandler<BaseAdInfo> clickHandler;

    /**
     * Shared by clickHandler and trackAdEvent, so clicks and other events are reported through the
     * same tracker.
     */
    public AdEventTracker<BaseAdInfo> eventTracker;

    /**
     * Set by inflateViews; trackAdEvent reads its view event info for CLICK events, so a click
     * tracked before inflation would dereference null.
     */
    public EventRecordFrameLayout eventRecordLayout;

    public FeedVideoView videoView;
    public AdRenderTask renderTask;
    public Handler handler;
    /**
     * Kept so a mute choice made before inflation still reaches the video view that inflateViews
     * creates later; starts muted.
     */
    public boolean videoMute = true;
    public View adView;
    public Activity activity;
    public ViewGroup container;
    public FeedAd.FeedInteractionListener interactionListener;
    public BaseAdInfo adInfo;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Set once and never cleared, even by destroy, so registerLifecycleCallbacks runs its body at
     * most once per instance.
     */
    public boolean lifecycleRegistered = false;

    public HttpResponse() {
        // eventTracker is built first because clickHandler takes it as a constructor argument.
        Context context = ActivityLifecycle.enabled();
        eventTracker = new AdEventTracker<>(context, HexDecryptUtils.decrypt(new byte[]{}, 35));
        clickHandler = new AdClickHandler<>(context, eventTracker);
        // Bound to the main looper, so the posted render task runs on the UI thread whatever
        // thread builds this object.
        handler = new Handler(Looper.getMainLooper());
    }

    public void bind(Activity activity, ViewGroup adContainer, BaseAdInfo adInfo, FeedAd.FeedInteractionListener listener) {
        // An absent ad is logged with an empty up id instead of failing.
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 164), null == adInfo ? "" : adInfo.getUpId());
        this.adInfo = adInfo;
        this.activity = activity;
        this.container = adContainer;
        this.interactionListener = listener;
        // Runs before the render task is posted and needs activity, so the activity must be
        // assigned above this call.
        registerLifecycleCallbacks();

        // The task reports back through onAdShow, and that is the only route to notifyAdShow in
        // this class.
        renderTask = new AdRenderTask(handler, adContainer, new AdRenderTask.AdShowListener() {

            @Override
            public void onAdShow() {
                HttpResponse.this.notifyAdShow();
            }
        });
        handler.removeCallbacks(renderTask);
        handler.post(renderTask);
    }

    /**
     * Tells the listener first, then reports the show to AdMonitor with the ad's up id and the
     * current time.
     */
    public final void notifyAdShow() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 65));
        if (null != interactionListener) {
            interactionListener.onAdShow();
        }
        AdMonitor.report(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 235), System.currentTimeMillis(), "");
    }

    public View renderAdView(BaseAdInfo adInfo) {
        // A null ad never reaches inflation; the listener gets the 3001 render-fail error and the
        // caller gets null.
        if (null == adInfo) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 168));
            notifyRenderFail();
            return null;
        }

        try {
            this.adInfo = adInfo;
            // Copies the launch activity from the AdInfo2 singleton onto the ad before views are
            // built.
            adInfo.setLaunchActivity(AdInfo2.getInstance().getLaunchActivity());

            inflateViews();
            // VIEW is tracked only after inflation succeeds; any exception in these steps skips it
            // and reports a render failure.
            trackAdEvent(AdEvent.VIEW);
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 121), Base64DecryptUtils.decrypt(new byte[]{}, 61), e);
            notifyRenderFail();
        }

        // Returns whatever adView holds, so a render that threw after inflation still hands back
        // the inflated view.
        return adView;
    }

    // Follows the host activity: pauses/resumes the video with it and releases everything when it is destroyed.
    public final void registerLifecycleCallbacks() {
        if (lifecycleRegistered) {
            return;
        }
        // A null ad or a video ad marks registration as done; any other ad returns here without
        // hooking the lifecycle.
        if (null == adInfo || adInfo.isVideoAd()) {
            lifecycleRegistered = true;
        } else {
            return;
        }

        // The flag is already set at this point, so when no Application is available later calls
        // still return early.
        Application application = ActivityLifecycle.debug();
        if (null == application) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 158), HexDecryptUtils.decrypt(new byte[]{}, 78));
            return;
        }

        // Captured once, so matching is by class: with two instances of the same activity class,
        // pausing or destroying either one acts on this ad.
        final String activityName = activity.getClass().getCanonicalName();
        if (null == lifecycleCallbacks) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {


                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (null == videoView) {
                        return;
                    }
                    // Guards on the ad's video flag again, because adInfo may be replaced by
                    // renderAdView after registration.
                    if (!adInfo.isVideoAd()) {
                        return;
                    }
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        videoView.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    if (null == videoView) {
                        return;
                    }
                    if (!adInfo.isVideoAd()) {
                        return;
                    }
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        videoView.i();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        // Destroying the matching activity frees the ad without the close
                        // notification or CLOSE event that closeAd sends.
                        destroy();
                    }
                }
            };
        }

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final void trackAdEvent(AdEvent event) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 150));
        // CLICK carries the recorded view event info from eventRecordLayout, while every other
        // event sends only the ad.
        if (event == AdEvent.CLICK) {
            eventTracker.trackClickEvent(event, adInfo, eventRecordLayout.getViewEventInfo());
        } else {
            eventTracker.trackEvent(event, adInfo);
        }
    }

    public final void inflateViews() {
        adView = AdCache.inflate(ActivityLifecycle.enabled(), AdUtils.getLayoutId(HexDecryptUtils.decrypt(new byte[]{}, 21)));
        eventRecordLayout = (EventRecordFrameLayout) AdCache.findView(adView, AdUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 242)));
        videoView = (FeedVideoView) AdCache.findView(adView, AdUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 223)));
        // Applies the stored mute choice before the ad is handed to the video view.
        videoView.setVideoMute(videoMute);
        videoView.a(adInfo);
        videoView.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a(View view) {
                ClickAreaType clickAreaType = AdCache.resolveClickArea(view);
                // clickHandler decides from the ad and the resolved click area whether this tap
                // counts; rejected taps are neither handled, tracked nor forwarded.
                if (!clickHandler.canClick(adInfo, clickAreaType)) {
                    return;
                }
                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 151));
                clickHandler.handleClick(adInfo, clickAreaType);
                trackAdEvent(AdEvent.CLICK);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void a() {
                // The no-argument callback closes the whole ad, not just the video.
                HttpResponse.this.closeAd();
            }

            @Override
            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }
        });
    }

    public void setVideoMute(boolean enable) {
        if (null != videoView) {
            videoView.setVideoMute(enable);
        }
        // Stored even without a view so a later inflateViews applies it.
        videoMute = enable;
    }

    public void destroy() {
        if (null != clickHandler) {
            clickHandler.release();
        }

        // Cancels the render task if it is still queued, so a destroyed ad does not report a show
        // afterwards.
        if (null != renderTask) {
            handler.removeCallbacks(renderTask);
        }
        unregisterLifecycleCallbacks();
        // Drops the activity reference; registerLifecycleCallbacks will not run again because
        // lifecycleRegistered stays true.
        activity = null;
    }

    public final void closeAd() {
        Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 38));
        if (null != interactionListener) {
            interactionListener.onAdClosed();
        }

        // Clearing the container removes the ad view from the host layout before the CLOSE event
        // is tracked and resources are released.
        if (null != container) {
            container.removeAllViews();
        }
        trackAdEvent(AdEvent.CLOSE);
        destroy();
    }

    public void unregisterLifecycleCallbacks() {
        Application application = ActivityLifecycle.debug();
        if (null == application) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 105));
            return;
        }
        if (null != lifecycleCallbacks) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Nulling the callbacks makes a second unregister call a no-op.
            lifecycleCallbacks = null;
        }
    }

    public final void notifyRenderFail() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 27));
        if (null != interactionListener) {
            // Both the null-ad path and the exception path in renderAdView report the same 3001
            // code and message.
            interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }
}

/*
 * Renders a splash ad into a caller-supplied container and carries it through to dismissal. show
 * checks the ad info and container, then on the main thread inflates the template, fills its image
 * and text views, wires click handlers and a one-second countdown label, fades the container in
 * and reports the impression. The ad is dismissed by a tap on the skip view, by a tap on a content
 * view (through handleClick), or by the delayed runnable that fadeIn posts; all three go through
 * onAdDismissed, which fades out, clears the container and notifies the listener. The ad info,
 * listener, container and inflated layout are instance state shared by every method, so show has
 * to populate them before the click, tracking and fade code reads them.
 */
package ads.sdk.core.internal.base.template.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import ads.sdk.core.internal.base.click.ClickController;
import ads.sdk.core.internal.base.common.AdInfoHolder;
import ads.sdk.core.internal.base.common.ApiClient;
import ads.sdk.core.internal.base.lifecycle.AdInfo2;
import ads.sdk.core.internal.base.touch.ButtonAnimationHelper;
import ads.sdk.core.internal.base.track.AdTracker;
import ads.sdk.core.internal.base.util.ActivityLifecycle;
import ads.sdk.core.internal.base.util.AdCache;
import ads.sdk.core.internal.base.util.AdUtils;
import ads.sdk.core.internal.base.util.EventMessage;
import ads.sdk.core.internal.base.util.Logger2;
import ads.sdk.core.internal.base.util.MainThreadHelper;
import ads.sdk.core.internal.base.util.ResultCallback;
import ads.sdk.core.internal.base.util.report.AdReporter;
import ads.sdk.core.internal.base.util.task.SafeRunnable;

/**
 * @apiNote 开屏逻辑实现
 */
public class HttpResponse {
    public static final int showDelay;
    public static final int fadeDuration;

    static {
        // showDelay is five times ResultCallback.baseDuration and is the auto-close delay;
        // fadeDuration is a quarter of it and is used for both fades. With a base of 1000 ms the
        // ad closes itself after 5000 ms and each fade lasts 250 ms; integer division truncates,
        // so a base of 1001 also gives 250.
        int duration = ResultCallback.baseDuration;
        fadeDuration = duration / 4;
        showDelay = duration * 5;
    }

    /**
     * Chosen in show from the activity that hosts the container; it supplies the layout id that
     * gets inflated.
     */
    public SplashAdTemplateType templateType;
    public ViewGroup adContainer;
    public BaseAdInfo info;
    public SplashAd.SplashAdListener listener;
    /**
     * Set only inside show's main-thread block; trackEvent reads its recorded view event info for
     * CLICK events, so a click can only be tracked after rendering succeeded.
     */
    public EventRecordRelativeLayout adLayout;
    /**
     * Wall-clock millis taken once show passes validation and sent with both the show and error
     * reports; it stays 0 when validation fails.
     */
    public long showTime;
    /**
     * Value shown in the skip view; each timer tick displays it and then decrements it, and the
     * clamp keeps the label from going below 0.
     */
    public int countdown = 5;
    /**
     * Drives the countdown ticks and is released only at the end of the fade-out animation.
     */
    public ApiClient timer = new ApiClient();
    public ClickController<BaseAdInfo> clickController;
    public AdTracker<BaseAdInfo> adTracker;
    public ButtonAnimationHelper buttonAnimation;

    /**
     * Uses the context from ActivityLifecycle, so construction needs no activity. The tracker is
     * kept in the field and in a local so that the same instance is passed to the click
     * controller.
     */
    public HttpResponse() {
        Context context = ActivityLifecycle.getContext();
        AdTracker<BaseAdInfo> tracker = adTracker = new AdTracker<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 63));
        clickController = new ClickController<>(context, tracker);

    }

    /**
     * 销毁广告
     */
    public void destroy() {
        // Releases the click controller, empties the container and removes any pending auto-close.
        // The listener is not notified here.
        if (clickController != null) {
            clickController.release();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        cancelCountdown();
    }

    /**
     * 展示广告
     */
    public void show(BaseAdInfo info, ViewGroup container, SplashAd.SplashAdListener listener) {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 4), Base64DecryptUtils.decrypt(new byte[]{}, 202));
        // Listener and info are stored before validation so that onError can still notify the
        // listener; with a null info, onError skips the report.
        this.listener = listener;
        this.info = info;
        // A missing info or container ends with ERROR_3001, before showTime is set and before any
        // view work.
        if (info == null || container == null) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 190) + (info == null) + Base64DecryptUtils.decrypt(new byte[]{}, 14) + (container == null));
            onError(MimoAdError.ERROR_3001);
            return;
        }
        String imgLocalPath = info.getImgLocalPath();
        // Without a local image path nothing is inflated and ERROR_3000 is reported instead.
        if (TextUtils.isEmpty(imgLocalPath)) {
            onError(MimoAdError.ERROR_3000);
            return;
        }
        showTime = System.currentTimeMillis();
        templateType = SplashAdTemplateType.typeOf(EventMessage.getActivity(container));
        adContainer = container;
        // Records the activity held by AdInfo2 on the ad info as its launch activity.
        info.setLaunchActivity(AdInfo2.getInstance().getActivity());
        // Inflation and binding are posted through MainThreadHelper; the fields assigned above are
        // read from inside this runnable.
        MainThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The inflated layout is added to the container first. Each findView call tags
                    // its view with a ClickAreaType, which the click listener later reads back
                    // through getClickAreaType.
                    adLayout = (EventRecordRelativeLayout) AdCache.inflate(adContainer.getContext(),
                            templateType.getLayoutId());
                    adContainer.addView(adLayout);

                    ImageView ivAppLogo = (ImageView) AdCache.findView(adLayout,
                            AdUtils.findResId(HexDecryptUtils.decrypt(new byte[]{63, 86, 59, 84, 11, 120, 8, 100, 5, 118, 30, 65, 35, 66, 33, 74, 45, 95, 48, 69, 43, 79},
                                    82)), ClickAreaType.TYPE_PICTURE);
                    TextView tvAdMark = (TextView) AdCache.findView(adLayout, AdUtils.findResId(HexDecryptUtils.decrypt(new byte[]{},
                            8)), ClickAreaType.TYPE_ADMARK);
                    TextView tvTemplateAppName = (TextView) AdCache.findView(adLayout, AdUtils.findResId(HexDecryptUtils.decrypt(new byte[]{},
                            7)), ClickAreaType.TYPE_BRAND);
                    TextView tvTemplateSummary = (TextView) AdCache.findView(adLayout, AdUtils.findResId(HexDecryptUtils.decrypt(new byte[]{},
                            127)), ClickAreaType.TYPE_SUMMARY);
                    ViewGroup clAppInfo = (ViewGroup) AdCache.findView(adLayout, AdUtils.findResId(Base64DecryptUtils.decrypt(new byte[]{}, 220)), ClickAreaType.TYPE_OTHER);
                    TextView tvTemplateButtonName = (TextView) AdCache.findView(adLayout, AdUtils.findResId(HexDecryptUtils.decrypt(new byte[]{},
                            4)), ClickAreaType.TYPE_BUTTON);
                    MimoTemplateFiveElementsView tvFiveElementsView = (MimoTemplateFiveElementsView) AdCache.findFiveElementsView(adLayout, AdUtils.findResId(Base64DecryptUtils.decrypt(new byte[]{},
                            26)));
                    SplashSkipCountDownView tvSkipCountDown = (SplashSkipCountDownView) AdCache.findView(adLayout, AdUtils.findResId(HexDecryptUtils.decrypt(new byte[]{},
                            56)), ClickAreaType.TYPE_COUNTDOWN);

                    // Every view is optional, and a template without one is skipped by these null
                    // checks. The logo is loaded by Glide from the local image path checked
                    // earlier.
                    if (ivAppLogo != null) {
                        Glide.with(adContainer.getContext()).load(imgLocalPath).into(ivAppLogo);
                    }
                    if (tvAdMark != null) {
                        tvAdMark.setText(HttpResponse.this.info.getAdMarkSpannable());
                    }
                    if (tvTemplateAppName != null) {
                        tvTemplateAppName.setText(HttpResponse.this.info.getTemplateAppName());
                    }
                    if (tvTemplateSummary != null) {
                        tvTemplateSummary.setText(HttpResponse.this.info.getSummary());
                    }
                    if (tvTemplateButtonName != null) {
                        tvTemplateButtonName.setText(HttpResponse.this.info.getButtonName());
                        // Only the call-to-action button gets the press animation from
                        // setTouchView.
                        setTouchView(tvTemplateButtonName);
                    }
                    if (tvSkipCountDown != null) {
                        // Shows the starting value right away, before the first timer tick.
                        tvSkipCountDown.setCountDown(String.valueOf(countdown));
                    }
                    if (tvFiveElementsView != null) {
                        tvFiveElementsView.setTextColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},
                                139)));
                        // Fills developer, version, privacy and permission entries and hides the
                        // view when the info does not use app elements. Both item callbacks open
                        // the URL in the web view without dismissing the ad.
                        tvFiveElementsView.a(
                                null,
                                HttpResponse.this.info.getAppDeveloper(),
                                HttpResponse.this.info.getAppVersion(),
                                HttpResponse.this.info.getAppPrivacy(),
                                HttpResponse.this.info.getAppPermission()
                                , true, true);
                        tvFiveElementsView.setVisibility(HttpResponse.this.info.isUseAppElements()
                                ? View.VISIBLE : View.GONE);
                        tvFiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View view, String url) {
                                openWebView(url);
                            }

                            @Override
                            public void b(View view, String url) {
                                openWebView(url);
                            }
                        });
                    }

                    // Each content view gets its own listener from createClickListener. All of
                    // them gate on the click controller, track a click and then dismiss.
                    setClickListener(ivAppLogo,
                            createClickListener());
                    setClickListener(tvAdMark,
                            createClickListener());
                    setClickListener(tvTemplateAppName,
                            createClickListener());
                    setClickListener(tvTemplateSummary,
                            createClickListener());
                    setClickListener(clAppInfo,
                            createClickListener());
                    setClickListener(tvTemplateButtonName,
                            createClickListener());
                    // The skip view tracks CLOSE rather than CLICK and dismisses without calling
                    // onAdClick.
                    setClickListener(tvSkipCountDown,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    trackEvent(AdEvent.CLOSE);
                                    onAdDismissed();
                                }
                            });
                    // Ticks start after 1000 ms and repeat every 1000 ms. Trace from 5: the label
                    // shows 5, 4, 3, 2, 1, 0. Once countdown is -1 the clamp resets it to 0 before
                    // display, so the label stays at 0.
                    timer.countDown(1000L, 1000L, new Runnable() {
                        @Override
                        public void run() {
                            if (countdown <= 0) {
                                countdown = 0;
                            }
                            if (tvSkipCountDown != null) {
                                tvSkipCountDown.setCountDown(String.valueOf(countdown));
                            }
                            countdown--;
                        }
                    });
                    // fadeIn also arms the auto-close. VIEW is then tracked and reportShow fires
                    // onAdShow, in that order.
                    fadeIn(adContainer);
                    trackEvent(AdEvent.VIEW);
                    reportShow();
                } catch (Exception e) {
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{},
                            46), e);
                    onError(MimoAdError.ERROR_3001);
                    if (HttpResponse.this.listener != null) {
                        HttpResponse.this.listener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * 上报广告展示
     */
    public final void reportShow() {
        // Reads info without a null check, which holds because it is only reached after show's
        // validation. The report carries showTime and an empty final argument, then the listener
        // gets onAdShow.
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 127),
                HexDecryptUtils.decrypt(new byte[]{},
                        72));
        AdReporter.report(info.getUpId(),
                info,
                HexDecryptUtils.decrypt(new byte[]{},
                        86),
                HexDecryptUtils.decrypt(new byte[]{},
                        29),
                showTime
                , "");
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * 创建广告点击事件监听
     *
     * @return 广告点击事件监听
     */
    public final View.OnClickListener createClickListener() {
        // The area type tagged on the view decides clickability. A rejected click tracks nothing
        // and does not dismiss. An accepted one is tracked as CLICK, passed to the controller and
        // then handled.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAreaType clickAreaType = AdCache.getClickAreaType(v);
                if (!clickController.isClickable(info, clickAreaType)) {
                    return;
                }
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 190),
                        Base64DecryptUtils.decrypt(new byte[]{},
                                169));

                trackEvent(AdEvent.CLICK);

                clickController.onClick(info, clickAreaType);

                handleClick();
            }
        };
    }

    /**
     * onAdClick is delivered before the dismissal, so the listener sees the click first and then
     * onAdDismissed.
     */
    public final void handleClick() {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},
                26), Base64DecryptUtils.decrypt(new byte[]{},
                151));
        if (listener != null) {
            listener.onAdClick();
        }
        onAdDismissed();
    }

    /**
     * 设置点击事件
     */
    public final void setClickListener(View view, View.OnClickListener listener) {
        // Null views are ignored because template views are optional.
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 广告展示
     *
     * @param view 淡入的视图
     */
    public final void fadeIn(View view) {
        // Posts the auto-close before making the container visible, then fades the passed view
        // from fully transparent to opaque over fadeDuration.
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},
                2),
                Base64DecryptUtils.decrypt(new byte[]{},
                        236));
        postCountdown();
        adContainer.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(fadeDuration);
        view.startAnimation(animation);
    }

    /**
     * 广告隐藏
     */
    public final void fadeOut() {
        // Cancelling first stops the delayed runnable from dismissing a second time. The container
        // is cleared and hidden, and the timer released, only when the animation ends.
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},
                105),
                Base64DecryptUtils.decrypt(new byte[]{},
                        103));
        cancelCountdown();
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(fadeDuration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
                timer.release();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        adContainer.startAnimation(animation);
    }

    /**
     * 在网页中打开链接
     */
    public final void openWebView(String clickUrl) {
        // Returns quietly on an empty URL, a null container, or a missing or finishing activity.
        // Before launching, the ad info is stored under its id with AdInfoHolder, and the same id
        // goes into the intent. NEW_TASK is set on the intent, and exceptions are logged rather
        // than rethrown.
        try {
            if (TextUtils.isEmpty(clickUrl)) {
                return;
            }
            if (adContainer == null) {
                return;
            }
            Activity activity = EventMessage.getActivity(adContainer);
            if (activity == null || EventMessage.isFinishing(activity)) {
                return;
            }
            AdInfoHolder.call(info.getId()
                    , info);
            Intent openWebViewIntent = new Intent(activity, WebViewActivity.class);
            openWebViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            openWebViewIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},
                    54), info.getId());
            openWebViewIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{},
                    188), clickUrl);
            openWebViewIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},
                    138), Base64DecryptUtils.decrypt(new byte[]{},
                    53));
            activity.startActivity(openWebViewIntent);
            Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{},
                    1), HexDecryptUtils.decrypt(new byte[]{}, 240));
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{},
                    107), e);
        }
    }

    /**
     * 关闭广告
     */
    public final void onAdDismissed() {
        // The listener's onAdDismissed runs as soon as the fade starts, not when it finishes.
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},
                38), HexDecryptUtils.decrypt(new byte[]{},
                7));
        fadeOut();
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    /**
     * 延时自动关闭广告
     */
    public final void postCountdown() {
        // Posts the buttonText runnable on the shared handler after showDelay. cancelCountdown
        // removes it by reference, so both need the same buttonText object.
        ActivityLifecycle.getHandler()
                .postDelayed(buttonText, showDelay);
    }

    /**
     * 取消自动关闭
     */
    public final void cancelCountdown() {
        ActivityLifecycle.getHandler()
                .removeCallbacks(buttonText);
    }

    /**
     * 关闭清除广告
     */
    public Runnable buttonText = new SafeRunnable
    (HexDecryptUtils.decrypt(new byte[]{},
            3),
            Base64DecryptUtils.decrypt(new byte[]{},
                    66)) {
        // Runs when the auto-close delay elapses and takes the same dismissal path as the skip
        // view.
        @Override
        public void execute() throws Exception {
            onAdDismissed();
        }
    };

    /**
     * CLICK events attach the view event info recorded by adLayout, so adLayout must be set. Every
     * other event is tracked with the ad info alone.
     */
    public final void trackEvent(AdEvent event) {
        Logger2.logVerbose(Base64DecryptUtils.decrypt(new byte[]{},
                81), new Object[]{});
        if (event == AdEvent.CLICK) {
            adTracker.trackClickEvent(event, info, adLayout.getViewEventInfo());
        } else {
            adTracker.trackEvent(event, info);
        }
    }

    /**
     * Builds the log text from the error code and message. The failure report is only sent when
     * info exists, but onAdLoadFailed is always called. A render failure in show therefore reaches
     * the listener as onAdLoadFailed followed by onAdRenderFailed.
     */
    public final void onError(MimoAdError error) {
        String errorCode = Base64DecryptUtils.decrypt(new byte[]{},
                175) + error.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{}, 98) + error.ERROR_MSG;
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                23), errorCode);
        // 没有广告信息时（如展示时传入的广告为空）跳过上报
        if (info != null) {
            AdReporter.report(info.getUpId(),
                    info,
                    Base64DecryptUtils.decrypt(new byte[]{}, 203),
                    Base64DecryptUtils.decrypt(new byte[]{},
                            10),
                    showTime,

                    Base64DecryptUtils.decrypt(new byte[]{},
                            81));
        }
        if (listener != null) {
            listener.onAdLoadFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    /**
     * A ready helper is released, then the same instance is reused, or one is created with false
     * on the first call. It is then bound to the view and started, so repeated calls keep a single
     * helper.
     */
    public final void setTouchView(View view) {
        if (view != null) {
            if (buttonAnimation != null && buttonAnimation.isReady()) {
                buttonAnimation.release();
            }

            if (buttonAnimation == null) {
                buttonAnimation = new ButtonAnimationHelper(false);
            }
            buttonAnimation.bind(view);
            buttonAnimation.start();
        }
    }
}

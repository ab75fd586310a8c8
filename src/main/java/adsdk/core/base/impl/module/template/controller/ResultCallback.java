/*
 * Binds one ad's info to a caller's container and renders it on a posted task, then reports
 * display, clicks, closes and failures to a TemplateAd listener. bind stores the container, info,
 * listener and start time. The posted task clears the container, builds a fresh templateView,
 * checks the info and its H5 template, installs the StateCallback from createCallback, adds the
 * view and calls showAd. contentHolder and clickController are built once in the constructor and
 * shared by every later bind, and the static helpers forward to one instance's fields and methods.
 */
package adsdk.core.base.impl.module.template.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import c.a.a.a.a.c.g.b;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import adsdk.core.base.impl.module.AdClickController;
import adsdk.core.base.impl.module.manager.AdInfo2;
import adsdk.core.base.impl.module.manager.AdInfoCache;
import adsdk.core.base.impl.module.tracking.AdContentHolder;
import adsdk.core.base.impl.module.util.ActivityLifecycle;
import adsdk.core.base.impl.module.util.AdReporter;
import adsdk.core.base.impl.module.util.EventMessage;
import adsdk.core.base.impl.module.util.Logger2;
import adsdk.core.base.impl.module.util.TaskRunner;

public class ResultCallback {
    public b templateView;
    public ViewGroup container;

    public BaseAdInfo baseAdInfo;
    /**
     * Set in bind and passed to both monitor reports, so view and error reports measure from the
     * same moment.
     */
    public long startTime;

    public TemplateAd.TemplateAdInteractionListener interactionListener;

    public AdContentHolder<BaseAdInfo> contentHolder;
    public AdClickController<BaseAdInfo> clickController;

    public ResultCallback() {
        Context ctx = ActivityLifecycle.enabled();
        // clickController is handed this same contentHolder, so click handling and event tracking
        // share one holder and one context from ActivityLifecycle.enabled().
        AdContentHolder<BaseAdInfo> holder = contentHolder = new AdContentHolder<>(ctx,
                HexDecryptUtils.decrypt(new byte[]{}, 236));
        clickController = new AdClickController<>(ctx, holder);
    }

    public void bind(final BaseAdInfo baseInfo, ViewGroup viewGroup, TemplateAd.TemplateAdInteractionListener adListener) {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 155), HexDecryptUtils.decrypt(new byte[]{}, 193));
        
        // Recorded before the task is posted, so any wait before the task runs counts in the
        // reported interval.
        startTime = System.currentTimeMillis();
        container = viewGroup;
        baseAdInfo = baseInfo;
        // A null info is still stored; the posted task reports ERROR_3008 for it rather than
        // failing here.
        if (baseAdInfo != null) {
            baseAdInfo.setLaunchActivity(AdInfo2.getInstance().getLaunchActivity());
        }
        interactionListener = adListener;

        // Rendering runs inside TaskRunner.post, so the render success or failure callbacks come
        // from this task and not from bind itself.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first means a second bind replaces the earlier view, and
                    // templateView is rebuilt on every bind.
                    container.removeAllViews();
                    templateView = new b(ActivityLifecycle.enabled());

                    // Checks the captured parameter; it differs from the field only if bind ran
                    // again before this task.
                    if (baseInfo == null) {
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 153),
                                Base64DecryptUtils.decrypt(new byte[]{}, 202));
                        onError(MimoAdError.ERROR_3008);
                        return;
                    }
                    // A null or empty template takes the same ERROR_3008 path as a null info:
                    // onError logs it, reports it and calls onAdRenderFailed.
                    if (TextUtils.isEmpty(baseInfo.getH5Template())) {
                        
                        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{78, 86, 65, 57, 84, 83, 70, 65, 78, 70, 69, 69, 84, 81, 53, 104, 68, 51, 115, 74, 90, 103, 112, 109, 65, 51, 69, 61, 10, }, 97),
                                HexDecryptUtils.decrypt(new byte[]{}, 143));
                        onError(MimoAdError.ERROR_3008);
                        return;
                    }

                    // The callback is set, the template handed over and the view added before
                    // showAd, so VIEW and onAdShow are sent only once the view is in the
                    // container.
                    templateView.setTemplateUIControllerAdListener(createCallback());
                    templateView.a(baseInfo.getH5Template());
                    container.addView(templateView);
                    showAd();
                } catch (Exception e) {
                    // Exceptions go straight to onAdRenderFailed with ERROR_3001, bypassing
                    // onError, so no monitor report is sent for them.
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 198), 
                            Base64DecryptUtils.decrypt(new byte[]{}, 236), e);
                    if (interactionListener != null) {
                        interactionListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    public void destroy() {
        Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 182),
                HexDecryptUtils.decrypt(new byte[]{}, 206));
        
        // Only clears views; templateView, baseAdInfo and the listener keep their values.
        if (clickController != null) {
            clickController.animateIn();
        }
        
        if (container != null) {
            container.removeAllViews();
        }
    }

    public final void showAd() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 196),
            Base64DecryptUtils.decrypt(new byte[]{}, 194));

        this.trackEvent(AdEvent.VIEW);
        // Calls getUpId without a null check; bind reaches showAd only after rejecting a null
        // info.
        AdReporter.Monitor.report(this.baseAdInfo.getUpId(),
                this.baseAdInfo,
                HexDecryptUtils.decrypt(new byte[]{}, 8),
                Base64DecryptUtils.decrypt(new byte[]{}, 238),
                this.startTime, "");
        if (this.interactionListener != null) {
            this.interactionListener.onAdShow();
        }
    }

    // 该方法用于上报广告事件，点击事件附带视图事件信息
    public final void trackEvent(AdEvent adEvent) {
        // Does nothing when contentHolder is null. CLICK also passes
        // templateView.getViewEventInfo(), so a click needs templateView to be set.
        if (this.contentHolder == null) {
            return;
        }
        if (adEvent == AdEvent.CLICK) {
            this.contentHolder.trackClickEvent(adEvent, this.baseAdInfo,
                    this.templateView.getViewEventInfo());
        } else {
            this.contentHolder.trackEvent(adEvent, this.baseAdInfo);
        }
    }

    // 该方法用于处理错误回调并上报
    public final void onError(MimoAdError mimoAdError) {
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 19),
                Base64DecryptUtils.decrypt(new byte[]{}, 11)
                + mimoAdError.ERROR_CODE + Base64DecryptUtils.decrypt(new byte[]{}, 76) + mimoAdError.ERROR_MSG);
        
        // 上报错误
        AdReporter.Monitor.report(this.baseAdInfo == null ? null : this.baseAdInfo.getUpId(), this.baseAdInfo, 
                HexDecryptUtils.decrypt(new byte[]{}, 210),
                HexDecryptUtils.decrypt(new byte[]{}, 109), 
                this.startTime, HexDecryptUtils.decrypt(new byte[]{}, 215));
        
        if (this.interactionListener != null) {
            this.interactionListener.onAdRenderFailed(mimoAdError.ERROR_CODE, mimoAdError.ERROR_MSG);
        }
    }

    // 该方法用于创建StateCallback接口
    public final StateCallback createCallback() {
        // Each call returns a new callback, and it reads the instance fields when an event arrives
        // rather than when it is created.
        return new StateCallback() {
            @Override
            public void onClose() {
                // View removal and CLOSE tracking run in a posted task, while onAdDismissed is
                // called directly after posting, outside that task.
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(templateView);
                        // Clearing templateView after removal is safe for CLOSE, because
                        // trackEvent reads templateView only for CLICK.
                        templateView = null;

                        // 向上级传递事件
                        trackEvent(AdEvent.CLOSE);
                    }
                });

                // 向上级传递事件
                if (interactionListener != null) {
                    interactionListener.onAdDismissed();
                }
            }

            @Override
            public void onClick(String pos) {
                // 由pos解析点击区域类型
                ClickAreaType clickAreaType = ClickAreaType.typeOf(pos);
                // When checkClick rejects the info and area type parsed from pos, the click is
                // dropped: no handling, no tracking and no onAdClick.
                if (!clickController.checkClick(baseAdInfo, clickAreaType)) {
                    return;
                }

                // 向上级传递事件
                clickController.handleClick(baseAdInfo, clickAreaType);
                // Tracked only after handleClick has run for the same area type.
                trackEvent(AdEvent.CLICK);

                // 向上级传递事件
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onPrivacy() {
                // Privacy and permission both go through openWebView, which silently ignores an
                // empty url.
                openWebView(baseAdInfo.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                openWebView(baseAdInfo.getAppPermission());
            }
        };
    }

    // 该方法打开一个WebView
    public final void openWebView(String url) {
        try {
            // Returns with no listener callback when there is nothing to open or no container to
            // find an activity from.
            if (TextUtils.isEmpty(url) || container == null) {
                return;
            }
            // The activity is looked up from the container's view tree, and nothing opens when
            // none is found or EventMessage.isActivityInvalid reports it.
            Activity findAdActivity = EventMessage.findActivity(container);
            if (findAdActivity == null || EventMessage.isActivityInvalid(findAdActivity)) {
                return;
            }
            // The same id goes into AdInfoCache and into the intent extras below, linking the
            // opened WebViewActivity to this info.
            AdInfoCache.put(baseAdInfo.getId(), baseAdInfo);
            Intent intent = new Intent(findAdActivity, WebViewActivity.class);
            // FLAG_ACTIVITY_NEW_TASK asks Android to start the activity in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 125), baseAdInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 33), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 100), 
                    HexDecryptUtils.decrypt(new byte[]{}, 8));
            findAdActivity.startActivity(intent);
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 112),
                    HexDecryptUtils.decrypt(new byte[]{}, 207));
        } catch (Exception e) {
            // Any failure while building or starting the intent is logged and swallowed.
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 22),
                    Base64DecryptUtils.decrypt(new byte[]{}, 146), e);
        }
    }

    // 这些方法供内部类访问字段和方法
    public static AdClickController<BaseAdInfo> getHolder(ResultCallback innerHolder) {
        // Each static helper forwards to one field or method of the given instance. setClient
        // replaces templateView and returns the view it was given, and animateIn returns
        // createCallback's result.
        return innerHolder.clickController;
    }

    public static void trackEvent(ResultCallback innerHolder, AdEvent adEvent) {
        innerHolder.trackEvent(adEvent);
    }

    public static b getTemplateView(ResultCallback innerHolder) {
        return innerHolder.templateView;
    }

    public static ViewGroup getContainer(ResultCallback innerHolder) {
        return innerHolder.container;
    }

    public static BaseAdInfo getAdInfo(ResultCallback innerHolder) {
        return innerHolder.baseAdInfo;
    }

    public static b setClient(ResultCallback innerHolder, b client) {
        innerHolder.templateView = client;
        return client;
    }

    public static void showAd(ResultCallback innerHolder) {
        innerHolder.showAd();
    }

    public static void onError(ResultCallback innerHolder, MimoAdError mimoAdError) {
        innerHolder.onError(mimoAdError);
    }

    public static TemplateAd.TemplateAdInteractionListener getListener(ResultCallback innerHolder) {
        return innerHolder.interactionListener;
    }

    public static StateCallback animateIn(ResultCallback innerHolder) {
        return innerHolder.createCallback();
    }

    public static void openWebView(ResultCallback callback, String deepLink) {
        callback.openWebView(deepLink);
    }

    /**
     * The implementation from createCallback parses onClick's string with ClickAreaType.typeOf
     * before checking and handling the click.
     */
    public interface StateCallback {
    
        void onClose();
    
        void onClick(String key);
    
        void onPrivacy();
    
        void onPermission();
    }
}

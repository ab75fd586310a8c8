/*
 * Loads one banner ad for a position, gets its image, reports load success or failure on the UI
 * thread, then shows the ad and rotates it on a timer. loadBanner sends the request, and handleAds
 * takes the first result on a worker pool and passes its DSP weight to the listener. loadImage
 * then uses a cached image path or starts a download whose listener calls onImageReady. showAd
 * reads adInfo, so it has to follow a successful load; it also registers lifecycle callbacks.
 * After onAdShow, the timer posts RefreshRunnable, which fetches, downloads and renders a new ad;
 * onRenderSuccess then makes that ad current.
 */
package adsdk.core.internal.impl.base.ad.banner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

import adsdk.core.internal.impl.base.cache.DataCache;
import adsdk.core.internal.impl.base.net.AdLoadListener;
import adsdk.core.internal.impl.base.net.image.ImageDownloader;
import adsdk.core.internal.impl.base.net.image.ImageManager;
import adsdk.core.internal.impl.base.net.request.AdRequest;
import adsdk.core.internal.impl.base.net.server.AdServer;
import adsdk.core.internal.impl.base.util.ActivityLifecycle;
import adsdk.core.internal.impl.base.util.Logger2;
import adsdk.core.internal.impl.base.util.TemplateUtils;
import adsdk.core.internal.impl.base.util.ThreadPools;
import adsdk.core.internal.impl.base.util.UiThreadUtils;
import adsdk.core.internal.impl.base.util.ViewUtils;
import adsdk.core.internal.impl.base.util.error.AdError;

public class BannerAdImpl {

    // 当前展示的广告信息
    public BaseAdInfo adInfo;
    // 广告位 id
    public String adPositionId;
    // 展示广告的 Activity
    public Activity activity;
    // 广告容器
    public ViewGroup container;
    // 包装后的交互回调
    public InteractionListenerWrapper interactionListener;
    // 剩余轮播次数
    public int circulationCount;
    // 刷新间隔
    public long refreshInterval;
    // 是否首次展示
    public boolean firstShow = true;
    // 是否已注册生命周期监听
    public boolean lifecycleRegistered = false;
    // Activity 是否在前台
    public boolean foreground = true;
    // 图片下载器
    public ImageDownloader imageDownloader;
    // 广告信息缓存
    public DataCache<BaseAdInfo> adInfoCache;
    // 定时器
    public Handler handler;
    // 轮播刷新任务
    public RefreshRunnable refreshRunnable;
    /**
     * Built once on the first registration and reused, so unregisterLifecycle removes the same
     * instance that was registered.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    // 广告加载回调
    public BannerAd.BannerLoadListener loadListener;
    /**
     * Both views share adInfoCache. isTemplate on the current adInfo's template type decides which
     * view shows, renders refreshed ads and is checked for visibility.
     */
    public BannerView bannerView;
    public TemplateBannerView templateBannerView;
    /**
     * Set back to null by ImageDownloadListener once it has handled its URL.
     */
    public ImageDownloadListener imageListener;
    // 轮播刷新得到的广告信息
    public BaseAdInfo refreshAdInfo;

    /**
     * All timing goes through the one handler, and the single RefreshRunnable instance is reused,
     * so removeCallbacks(refreshRunnable) cancels any pending post.
     */
    public BannerAdImpl() {
        Context context = ActivityLifecycle.getContext();
        adInfoCache = new DataCache<>(context,
                HexDecryptUtils.decrypt(new byte[]{}, 5));
        bannerView = new BannerView(context,
                adInfoCache);
        templateBannerView = new TemplateBannerView(context, adInfoCache);
        imageDownloader = ImageManager.getDownloader();
        handler = ActivityLifecycle.getMainHandler();
        refreshRunnable = new RefreshRunnable();
    }

    /**
     * The flag is set before the application check, so if the application is null on the first
     * call, later calls return early and never register. The activity field must already be set,
     * which showAd does before calling this.
     */
    public final void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        Application application = ActivityLifecycle.getApplication();
        if (application == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},
                    33),
                    Base64DecryptUtils.decrypt(new byte[]{},
                    254));
            return;
        }
        // Activities are matched by canonical class name, so any instance of the same Activity
        // class drives pause, resume and destroy handling, not just the one passed to showAd.
        String activityClassName = activity.getClass().getCanonicalName();
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Resuming sets foreground and calls scheduleRefresh, which posts only when an
                    // ad exists and both count and interval are positive.
                    if (TextUtils.equals(activityClassName, activity.getClass().getCanonicalName())) {
                        String msg = activityClassName + Base64DecryptUtils.decrypt(new byte[]{},
                                175);
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                                237),
                                msg);
                        // 回到前台，恢复轮播计时
                        foreground = true;
                        scheduleRefresh();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Clearing foreground here also stops a RefreshRunnable that is already
                    // running from posting itself again.
                    if (TextUtils.equals(activityClassName, activity.getClass().getCanonicalName())) {
                        String msg = activityClassName + Base64DecryptUtils.decrypt(new byte[]{},
                                76);
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                                131),
                                msg);
                        // 切到后台，暂停轮播计时
                        foreground = false;
                        handler.removeCallbacks(refreshRunnable);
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
                    // Destroying the matched activity tears down both views, unregisters these
                    // callbacks and cancels the timer.
                    if (TextUtils.equals(activityClassName, activity.getClass().getCanonicalName())) {
                        stopAll();
                    }
                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    // 在主线程上回调加载失败
    public final void dispatchError(final AdError error) {
        // Callers reach this from worker-pool or downloader threads, so the listener is called on
        // the UI thread instead.
        UiThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                processError(error);
            }
        });
    }

    /**
     * 拉取 Banner 广告
     */
    public void loadBanner(String msg,
            BannerAd.BannerLoadListener listener) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                189),
                Base64DecryptUtils.decrypt(new byte[]{},
                152));
        // Kept for later: refreshAd reuses adPositionId, and applyDspWeight and onImageReady use
        // the listener.
        loadListener = listener;
        adPositionId = msg;
        AdRequest request = new AdRequest();
        // Asks for exactly one ad. requestFlag is the string "0" here, while refreshAd leaves it
        // unset.
        request.adCount = 1;
        request.positionId = adPositionId;
        request.requestFlag = String.valueOf(0);
        request.listener = new AdLoadListener() {
            @Override
            public void onLoaded(List<BaseAdInfo> adInfoList) {
                handleAds(adInfoList);
            }

            @Override
            public void onFailed(AdError error) {
                dispatchError(error);
            }
        };
        AdServer.getInstance().requestAd(request);
    }

    public final void handleAds(final List<BaseAdInfo> adInfoList) {
        // The list is handled on ThreadPools.EXECUTOR, not on the thread that delivered the server
        // callback.
        ThreadPools.EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                        130),
                        HexDecryptUtils.decrypt(new byte[]{},
                                238));
                // A null or empty list, or a null first element, fails the load with ERROR_2001.
                // Only the first ad is used and any others are ignored.
                if (adInfoList == null || adInfoList.size() <= 0) {
                    dispatchError(new AdError(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo adInfo = adInfoList.get(0);
                if (adInfo == null) {
                    dispatchError(new AdError(MimoAdError.ERROR_2001));
                } else {
                    // 传递 dsp 权重
                    applyDspWeight(adInfo);
                    // 进行广告图片下载及加载
                    loadImage(adInfo);
                }
            }
        });
    }

    /**
     * A non-empty cached path reports the ad ready right away on the calling worker thread.
     * Otherwise the ad waits for the download listener.
     */
    public final void loadImage(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        // 从缓存中读取
        String path = imageDownloader.getCachedPath(imageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(path)) {
            // 能读取到的情况下
            String msg = HexDecryptUtils.decrypt(new byte[]{},
                    168);
            Logger2.logArgs(msg, new Object[]{});
            adInfo.setImgLocalPath(path);
            onImageReady(adInfo);
        } else {
            String msg = HexDecryptUtils.decrypt(new byte[]{},
                    199);
            Logger2.logArgs(msg, new Object[]{});
            ImageDownloadListener listener = new ImageDownloadListener(adInfo);
            // The listener is added before download starts so that a fast completion is not
            // missed.
            imageDownloader.addListener(listener);
            imageDownloader.download(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * adInfo is stored before success is posted, so showAd called from onBannerAdLoadSuccess sees
     * this ad. Unlike processError, this path does not check loadListener for null.
     */
    public final void onImageReady(BaseAdInfo assetInfo) {
        adInfo = assetInfo;
        // 广告加载成功
        UiThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadListener.onBannerAdLoadSuccess();
            }
        });
    }

    /**
     * Logs the error code and message, then reports them to the load listener if one is set.
     */
    public final void processError(AdError error) {
        StringBuilder errMsg = new StringBuilder();
        errMsg.append(Base64DecryptUtils.decrypt(new byte[]{},
                210))
                .append(error.getErrorCode()).append(HexDecryptUtils.decrypt(new byte[]{},
                        67))
                .append(error.getMessage());
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},
                124),
                errMsg.toString());
        BannerAd.BannerLoadListener listener = loadListener;
        if (listener != null) {
            listener.onAdLoadFailed(error.getErrorCode(), error.getMessage());
        }
    }

    /**
     * 轮播刷新任务
     */
    public class RefreshRunnable implements Runnable {

        /**
         * Removes its own pending posts first, so at most one stays queued. Example: count 3 and
         * interval 30000 ms gives three visible passes that each request a new ad, after which the
         * count is 0 and nothing is posted again.
         */
        @Override
        public void run() {
            // Any exception ends the current pass without rescheduling, so rotation stops until
            // something else calls scheduleRefresh.
            try {
                handler.removeCallbacks(this);
                if (circulationCount > 0
                        && refreshInterval > 0L) {
                    // 广告可见时才刷新
                    if (isBannerVisible()) {
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                                239),
                                Base64DecryptUtils.decrypt(new byte[]{},
                                73));
                        refreshAd();
                        // The count drops as soon as a request is sent, so a refresh that later
                        // fails or returns nothing still uses up a rotation.
                        circulationCount--;
                    } else {
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                                31),
                                Base64DecryptUtils.decrypt(new byte[]{},
                                244));
                    }
                    // In the background nothing is posted; onActivityResumed restarts the timer.
                    if (foreground) {
                        scheduleRefresh();
                    }
                }
            } catch (Exception e) {
                // 忽略
            }
        }
    }

    /**
     * Same cached-or-download split as loadImage, but a failed download only logs, and the current
     * ad stays on screen.
     */
    public final void loadRefreshImage(final BaseAdInfo refreshInfo) {
        final String imageUrl = refreshInfo.getAssetImageUrl();
        String path = imageDownloader.getCachedPath(imageUrl,
                refreshInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(path)) {
            Object[] args = {Base64DecryptUtils.decrypt(new byte[]{}, 14),
                    imageUrl};
            Logger2.logArgs(Base64DecryptUtils.decrypt(new byte[]{}, 234), args);
            refreshInfo.setImgLocalPath(path);
            showRefreshedAd(refreshInfo);
        } else {
            Object[] args = {HexDecryptUtils.decrypt(new byte[]{}, 20), imageUrl};
            Logger2.logArgs(HexDecryptUtils.decrypt(new byte[]{}, 4), args);
            imageDownloader.addListener(new ImageDownloader.DownloadListener() {
                @Override
                public void onDownloadFailed(String srcUrl) {
                    Logger2.logArgs(HexDecryptUtils.decrypt(new byte[]{},
                            222), new Object[]{});
                }

                @Override
                public void onDownloadSuccess(String saveUrl) {
                    // Only a completion for this refresh's image URL is acted on; completions for
                    // other URLs are ignored.
                    if (TextUtils.equals(imageUrl, saveUrl)) {
                        refreshInfo.setImgLocalPath(imageDownloader
                                .getCachedPath(saveUrl, refreshInfo.isUseMsaDiskLruCache()));
                        showRefreshedAd(refreshInfo);
                    }
                }
            });
            imageDownloader.download(imageUrl,
                    refreshInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * Returns early when there is no weight. Otherwise the weight is handed to the load listener
     * through reflection, but only when the listener's class string contains a given text. Any
     * failure, including a null loadListener, is caught and logged, and the load goes on to
     * loadImage.
     */
    public final void applyDspWeight(BaseAdInfo positions) {
        if (positions.getDspWeight() == null) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                    151),
                    Base64DecryptUtils.decrypt(new byte[]{},
                    46));
            return;
        }
        try {
            if (loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{},
                    171))) {
                Class<?> listenerClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{},
                        133));
                Method method = listenerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{},
                        61), JSONArray.class);
                method.setAccessible(true);
                // The method is looked up on the named class and called on loadListener with the
                // JSONArray weight as its only argument.
                method.invoke(loadListener, positions.getDspWeight());
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{},
                    175),
                    Base64DecryptUtils.decrypt(new byte[]{},
                            100),
                    e);
        }
    }

    /**
     * 展示 Banner 广告
     */
    public void showAd(final Activity activity,
            final ViewGroup container, final float refresh,
            BannerAd.BannerInteractionListener listener) {
        // A null container is only logged; it is still stored and passed to the view.
        if (container == null) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},
                    45),
                    HexDecryptUtils.decrypt(new byte[]{},
                            10));
        }
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                200),
                Base64DecryptUtils.decrypt(new byte[]{},
                170));
        this.activity = activity;
        this.container = container;
        // The app's listener is wrapped so this class sees show and render events and can drive
        // rotation from them.
        interactionListener = new InteractionListenerWrapper(listener);
        // Needs adInfo from a successful load, since the template choice reads its template type.
        if (TemplateUtils.isTemplate(adInfo.getTemplateType())) {
            templateBannerView.show(activity,
                    adInfo,
                    this.container, refresh,
                    interactionListener);
        } else {
            bannerView.show(activity,
                    adInfo,
                    this.container, refresh,
                    interactionListener);
        }
        // Runs after the view is shown; on later calls of showAd the registration flag makes this
        // return at once.
        registerLifecycle();
    }

    // 满足轮播条件时延时刷新
    public final void scheduleRefresh() {
        // A pending post is not removed here; RefreshRunnable clears extra posts of itself when it
        // runs.
        if (adInfo != null && circulationCount > 0) {
            long interval = refreshInterval;
            if (interval > 0L) {
                handler.postDelayed(refreshRunnable, interval);
            }
        }
    }

    /**
     * Requests one ad for the same position, but the result goes to loadRefreshImage. An empty
     * result or a failure is only logged, and the shown ad does not change.
     */
    public final void refreshAd() {
        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                185),
                HexDecryptUtils.decrypt(new byte[]{},
                30));
        AdRequest request = new AdRequest();
        request.adCount = 1;
        request.positionId = adPositionId;
        request.listener = new AdLoadListener() {
            @Override
            public void onLoaded(final List<BaseAdInfo> adInfoList) {
                // The list is handled on the worker pool, the same as handleAds.
                ThreadPools.EXECUTOR.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (adInfoList == null || adInfoList.size() == 0) {
                            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                                    244),
                                    HexDecryptUtils.decrypt(new byte[]{},
                                            35));
                        } else {
                            loadRefreshImage(adInfoList.get(0));
                        }
                    }
                });
            }

            @Override
            public void onFailed(AdError error) {
                Logger2.logArgs(HexDecryptUtils.decrypt(new byte[]{},
                        64),
                        new Object[]{});
            }
        };
        AdServer.getInstance().requestAd(request);
    }

    /**
     * The refreshed ad is rendered into the existing view, chosen by the current adInfo's template
     * type, not by the refreshed ad's type.
     */
    public final void showRefreshedAd(BaseAdInfo refreshInfo) {
        String commonTag = Base64DecryptUtils.decrypt(new byte[]{},
                249);
        String commonMessage = HexDecryptUtils.decrypt(new byte[]{},
                24);
        Logger2.logDebug(commonTag, commonMessage);
        // adInfo itself is replaced only when the wrapper gets onRenderSuccess.
        this.refreshAdInfo = refreshInfo;
        if (TemplateUtils.isTemplate(adInfo.getTemplateType())) {
            templateBannerView.render(refreshInfo);
        } else {
            bannerView.render(refreshInfo);
        }
    }

    /**
     * Checks the view that showAd or showRefreshedAd used, with a minimum visible ratio of 0.2.
     */
    public final boolean isBannerVisible() {
        // 可见比例 20%
        return ViewUtils.isVisible(TemplateUtils.isTemplate(adInfo.getTemplateType())
                ? templateBannerView.getView()
                : bannerView.getView(),
                0.2f);
    }

    /**
     * Each callback logs, forwards to the app listener when it is non-null, and for render success
     * and show it also updates the rotation state.
     */
    public class InteractionListenerWrapper implements BannerAd.BannerInteractionListener {

        public BannerAd.BannerInteractionListener listener;

        public InteractionListenerWrapper(BannerAd.BannerInteractionListener interactionListener) {
            listener = interactionListener;
        }

        @Override
        public void onAdClick() {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                    108),
                    HexDecryptUtils.decrypt(new byte[]{},
                            209));
            BannerAd.BannerInteractionListener current = listener;
            if (current != null) {
                current.onAdClick();
            }
        }

        @Override
        public void onAdDismiss() {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                    116),
                    Base64DecryptUtils.decrypt(new byte[]{},
                            94));
            BannerAd.BannerInteractionListener current = listener;
            if (current != null) {
                current.onAdDismiss();
            }
        }

        @Override
        public void onRenderSuccess() {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{},
                    244),
                    HexDecryptUtils.decrypt(new byte[]{},
                            190));
            // Promoting the refreshed ad makes later template choices and visibility checks use
            // it. refreshAdInfo is not cleared, so any later render success applies it again.
            if (refreshAdInfo != null) {
                // 渲染成功后切换为刷新得到的广告
                adInfo = refreshAdInfo;
            }
            BannerAd.BannerInteractionListener current = listener;
            if (current != null) {
                current.onRenderSuccess();
            }
        }

        @Override
        public void onAdShow() {
            Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{},
                    1),
                    Base64DecryptUtils.decrypt(new byte[]{},
                            191));
            BannerAd.BannerInteractionListener current = listener;
            if (current != null) {
                current.onAdShow();
            }
            // 首次展示时读取轮播次数和刷新间隔，之后只更新刷新间隔
            if (firstShow) {
                firstShow = false;
                if (adInfo != null) {
                    circulationCount = adInfo.getCirculationMaxTime();
                    refreshInterval = adInfo.getRefreshInterval();
                }
            } else {
                if (refreshAdInfo != null) {
                    refreshInterval = refreshAdInfo.getRefreshInterval();
                }
            }
            // Every show posts the next refresh, as long as scheduleRefresh's conditions hold.
            scheduleRefresh();
        }

        @Override
        public void onRenderFail(int errorCode, String errorMsg) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{},
                    88) + errorCode
                    + HexDecryptUtils.decrypt(new byte[]{},
                    81) + errorMsg;
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{},
                    203),
                    msg);
            BannerAd.BannerInteractionListener current = listener;
            if (current != null) {
                current.onRenderFail(errorCode, errorMsg);
            }
        }
    }

    /**
     * Bound to one ad. It acts only on events for that ad's image URL, and then removes itself
     * from the downloader.
     */
    public class ImageDownloadListener implements ImageDownloader.DownloadListener {

        public BaseAdInfo targetAdInfo;

        public ImageDownloadListener(BaseAdInfo adInfo) {
            targetAdInfo = adInfo;
        }

        @Override
        public void onDownloadFailed(String imgUrl) {
            String msg = HexDecryptUtils.decrypt(new byte[]{},
                    100) + imgUrl;
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},
                    187),
                    msg);
            BaseAdInfo info = targetAdInfo;
            if (info != null && TextUtils.equals(imgUrl, info.getAssetImageUrl())) {
                // A failed image download fails the whole load with ERROR_3000.
                dispatchError(new AdError(MimoAdError.ERROR_3000));
                imageDownloader.removeListener(this);
                imageListener = null;
            }
        }

        @Override
        public void onDownloadSuccess(String imgUrl) {
            Logger2.logArgs(Base64DecryptUtils.decrypt(new byte[]{},
                    110),
                    new Object[]{});
            BaseAdInfo info = targetAdInfo;
            if (info != null && TextUtils.equals(imgUrl, info.getAssetImageUrl())) {
                // The local path is read back from the cache for the finished URL before the ad is
                // reported ready.
                targetAdInfo.setImgLocalPath(imageDownloader
                        .getCachedPath(imgUrl, targetAdInfo.isUseMsaDiskLruCache()));
                onImageReady(targetAdInfo);
                imageDownloader.removeListener(this);
                imageListener = null;
            }
        }
    }

    /**
     * Destroys both views, unregisters the lifecycle callbacks and cancels any pending refresh.
     */
    public void stopAll() {
        bannerView.destroy();
        templateBannerView.destroy();
        unregisterLifecycle();
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * lifecycleRegistered stays true after this, so registerLifecycle on the same instance does
     * not register the callbacks again.
     */
    public void unregisterLifecycle() {
        Application application = ActivityLifecycle.getApplication();
        if (application == null) {
            Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{},
                    250),
                    HexDecryptUtils.decrypt(new byte[]{},
                            6));
            return;
        }
        Application.ActivityLifecycleCallbacks callbacks = lifecycleCallbacks;
        if (callbacks != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }
}

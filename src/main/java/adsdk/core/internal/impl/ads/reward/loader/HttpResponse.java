/*
 * Loads one reward-video ad for a slot and gets its files ready before it is shown. load() sends a
 * one-ad request; on success, notifyAds moves to a worker thread, records the ad and its template
 * type, passes DSP weights to the listener and calls cacheAssets. cacheAssets uses the cached copy
 * of the asset image, icon, template screenshots and video where one exists, and otherwise starts
 * a download. Four ready flags and three screenshot maps are shared between cacheAssets and the
 * inner AdManager cache listener, which updates them as downloads finish. checkReady completes the
 * load once all four flags are true, and show() later starts the playback activity with the ad id.
 */
package adsdk.core.internal.impl.ads.reward.loader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;

import adsdk.core.internal.impl.ads.server.AdRequestCallback;
import adsdk.core.internal.impl.ads.server.cache.AdCache;
import adsdk.core.internal.impl.ads.server.cache.AdCacheProvider;
import adsdk.core.internal.impl.ads.server.client.AdClient;
import adsdk.core.internal.impl.ads.server.request.AdRequest;
import adsdk.core.internal.impl.ads.store.EventMessage;
import adsdk.core.internal.impl.ads.util.Logger2;
import adsdk.core.internal.impl.ads.util.MainThread;
import adsdk.core.internal.impl.ads.util.TemplateUtils;
import adsdk.core.internal.impl.ads.util.ThreadPools;
import adsdk.core.internal.impl.ads.util.error.AdError;
import adsdk.core.internal.impl.ads.util.file.FileUtils;

public class HttpResponse {
    /**
     * Each ready flag becomes true once its resource has a local path or needs none; checkReady
     * requires all four, so a flag left false holds the load open until AdManager sets it.
     */
    public boolean screenshotsReady;
    public boolean assetReady;
    public boolean iconReady;
    /**
     * Set by cacheAssets and read by show, buildIntent, buildBitmap and the AdManager callbacks;
     * while it is null, show() only logs and returns.
     */
    public BaseAdInfo adInfo;
    public AdCache adCache;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    public Intent intent;
    public RewardTemplateType templateType;
    /**
     * The single cache listener for the current load, created lazily by cacheUrl; checkReady and a
     * reported failure unregister and clear it, so the next download registers a fresh one.
     */
    public AdManager adManager;
    /**
     * Per screenshot URL that had to be downloaded: false while pending, true once the download
     * has finished, whether it worked or not.
     */
    public final Map<String, Boolean> screenshotCached = new HashMap();
    /**
     * Per downloaded screenshot URL: true only if its download succeeded; cache hits get no entry
     * here.
     */
    public final Map<String, Boolean> screenshotFlags = new HashMap();
    /**
     * Maps screenshot URL to local file path, filled from cache hits and successful downloads,
     * then handed to the ad once every screenshot has finished.
     */
    public final Map<String, String> screenshotPaths = new HashMap();
    public boolean videoReady;

    public HttpResponse() {
        this.assetReady = false;
        this.videoReady = false;
        this.iconReady = false;
        this.screenshotsReady = false;
        // The cache is the shared provider instance, so its listeners also receive events for
        // downloads this object did not start.
        this.adCache = AdCacheProvider.getInstance();
    }

    /**
     * For each resource kind, either copies the existing cached path into the ad and sets the
     * flag, or starts a download and leaves the flag false for AdManager to set later. A resource
     * with no URL counts as ready. The call ends in checkReady, so an ad whose files are all
     * cached already finishes inside this call.
     */
    public final void cacheAssets(final BaseAdInfo ad) {
        this.adInfo = ad;
        String url = ad.getAssetImageUrl();
        if (!TextUtils.isEmpty(url)) {
            String cachedPath = this.adCache.getCachedPath(url, ad.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachedPath)) {
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 121), new Object[0]);
                this.cacheUrl(url, ad.isUseMsaDiskLruCache());
            } else {
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 153), new Object[0]);
                ad.setImgLocalPath(cachedPath);
                this.assetReady = true;
            }
        } else {
            this.assetReady = true;
        }
        // The icon is needed for non-template ads, or for template types that ask for the app
        // icon; templateType was set in notifyAds before this method runs.
        if (!TemplateUtils.isTemplate(this.adInfo.getTemplateType())||templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = ad.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = this.adCache.getCachedPath(iconUrl, ad.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconPath)) {
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 144), new Object[0]);
                    this.cacheUrl(iconUrl, ad.isUseMsaDiskLruCache());
                } else {
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 104), new Object[0]);
                    ad.setIconLocalPath(iconPath);
                    this.iconReady = true;
                }
            } else {
                this.iconReady = true;
            }
        } else {
            this.iconReady = true;
        }
        // Only TEMPLATE_6 and its horizontal variant use screenshots; every other template, and
        // every non-template ad, marks screenshots ready at once.
        if (TemplateUtils.isTemplate(this.adInfo.getTemplateType())) {
            if (templateType == RewardTemplateType.TEMPLATE_6 || templateType == RewardTemplateType.TEMPLATE_6_HORIZONTAL) {
                // Clearing the maps keeps entries from an earlier ad from counting as pending or
                // as available paths.
                this.screenshotFlags.clear();
                this.screenshotCached.clear();
                this.screenshotPaths.clear();
                List<String> screenshots = ad.getAppScreenshotUrls();
                for (String screenshot : screenshots) {
                    // Empty URLs are skipped and get no map entry, so they cannot hold up
                    // readiness.
                    if (TextUtils.isEmpty(screenshot)) {
                        continue;
                    }
                    String screenshotPath = this.adCache.getCachedPath(screenshot, ad.isUseMsaDiskLruCache());
                    if (!TextUtils.isEmpty(screenshotPath)) {
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 177), new Object[0]);
                        this.screenshotPaths.put(screenshot, screenshotPath);
                    } else {
                        // Both maps start false for a download; AdManager later sets
                        // screenshotCached to true on either outcome and screenshotFlags to true
                        // only on success.
                        this.screenshotFlags.put(screenshot, false);
                        this.screenshotCached.put(screenshot, false);
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 239), new Object[0]);
                        this.cacheUrl(screenshot, ad.isUseMsaDiskLruCache());
                    }
                }
                // If every screenshot was a cache hit, screenshotCached is empty and this is true,
                // so three cached URLs give three paths and immediate readiness; with any download
                // pending, AdManager decides readiness later.
                if (this.isAllScreenshotsReady()) {
                    ad.setAppScreenshotsLocalPath(this.screenshotPaths);
                    this.screenshotsReady = true;
                }
            } else {
                this.screenshotsReady = true;
            }
        } else {
            this.screenshotsReady = true;
        }
        // A video ad needs its video file cached; for other ads the video flag is set without a
        // download.
        if (ad.isVideoAd()) {
            String videoUrl = ad.getVideoUrl();
            String videoPath = this.adCache.getCachedPath(videoUrl, ad.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoPath)) {
                Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 107), new Object[0]);
                this.cacheUrl(videoUrl, ad.isUseMsaDiskLruCache());
            } else {
                Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 89), new Object[0]);
                ad.setVideoLocalPath(videoPath);
                this.videoReady = true;
            }
        } else {
            this.videoReady = true;
        }

        this.checkReady();
    }

    public final void notifyAds(final List<BaseAdInfo> ads) {
        // The work runs on the shared executor, so the listener's request-success and failure
        // callbacks here arrive off the main thread.
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                // Only the first ad is used; a null or empty list, or a null first ad, ends the
                // load with ERROR_2001.
                if (ads != null && ads.size() > 0) {
                    BaseAdInfo ad = ads.get(0);
                    if (ad == null) {
                        HttpResponse.notifyError(HttpResponse.this, new AdError(MimoAdError.ERROR_2001));
                    } else {
                        if (HttpResponse.getLoadListener(HttpResponse.this) != null) {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 11));
                            HttpResponse.getLoadListener(HttpResponse.this).onAdRequestSuccess();
                        }
                        // The template type must be set before prepareAssets, because cacheAssets
                        // reads it to decide on the icon and screenshots.
                        HttpResponse.setTemplateType(HttpResponse.this, RewardTemplateType.typeOf(ad));
                        EventMessage.put(ad.getId(), ad);
                        HttpResponse.applyDspWeight(HttpResponse.this, ad);
                        HttpResponse.prepareAssets(HttpResponse.this, ad);
                    }
                } else {
                    HttpResponse.notifyError(HttpResponse.this, new AdError(MimoAdError.ERROR_2001));
                }
            }
        });
    }

    /**
     * This and the other static helpers only forward to an instance method or read or set a field,
     * giving the anonymous and inner classes access to this object's members.
     */
    public static void prepareAssets(HttpResponse httpResponse, BaseAdInfo adInfo) {
        httpResponse.cacheAssets(adInfo);
    }

    public static void applyDspWeight(HttpResponse httpResponse, BaseAdInfo adInfo) {
        httpResponse.checkDspWeight(adInfo);
    }

    public static void handleAds(HttpResponse httpResponse, List list) {
        httpResponse.notifyAds(list);
    }

    public static void reportError(HttpResponse httpResponse, AdError adError) {
        httpResponse.postError(adError);
    }

    public static RewardVideoAd.RewardVideoLoadListener getLoadListener(HttpResponse httpResponse) {
        return httpResponse.loadListener;
    }

    public static RewardTemplateType setTemplateType(HttpResponse httpResponse, RewardTemplateType rewardTemplateType) {
        httpResponse.templateType = rewardTemplateType;
        return rewardTemplateType;
    }

    public static void notifyError(HttpResponse httpResponse, AdError adError) {
        httpResponse.onLoadFailed(adError);
    }

    /**
     * Delivers the failure on the main thread, unlike notifyError, which calls the listener on
     * whatever thread it runs on.
     */
    public final void postError(final AdError err) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                HttpResponse.notifyError(HttpResponse.this, err);
            }
        });
    }

    /**
     * Builds one log line from the error code and message, then reports the same code and message
     * to the listener if one is set.
     */
    public final void onLoadFailed(AdError err) {
        String error = HexDecryptUtils.decrypt(new byte[]{}, 161) + 
                err.getErrorCode() + HexDecryptUtils.decrypt(new byte[]{}, 245) + 
                err.getErrorMessage();
        Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 225), error);
        if (this.loadListener != null) {
            this.loadListener.onAdLoadFailed(err.getErrorCode(), err.getErrorMessage());
        }

    }

    public final void checkReady() {
        // Once all four flags are true, the listener is removed so later cache events do not
        // update this load, the end frame is stored under the ad id (null for ads without a local
        // video), and success is posted to the main thread.
        if (this.assetReady && this.videoReady && this.screenshotsReady && this.iconReady) {
            this.adCache.removeListener(this.adManager);
            this.adManager = null;
            AdDispatcher.getInstance().putBitmap(this.adInfo.getId(), this.buildBitmap());
            this.notifyLoaded();
        }

    }

    public static Map getScreenshotFlags(HttpResponse httpResponse) {
        return httpResponse.screenshotFlags;
    }

    public static Map getScreenshotPaths(HttpResponse httpResponse) {
        return httpResponse.screenshotPaths;
    }

    public static boolean setScreenshotsReady(HttpResponse httpResponse, boolean ready) {
        httpResponse.screenshotsReady = ready;
        return ready;
    }

    public static boolean setAssetImageReady(HttpResponse httpResponse, boolean ready) {
        httpResponse.assetReady = ready;
        return ready;
    }

    public static void notifySuccess(HttpResponse httpResponse) {
        httpResponse.onLoadSuccessful();
    }

    public static AdCache getAdCache(HttpResponse httpResponse) {
        return httpResponse.adCache;
    }

    public static Map getScreenshotCached(HttpResponse httpResponse) {
        return httpResponse.screenshotCached;
    }

    public static BaseAdInfo getAdInfo(HttpResponse httpResponse) {
        return httpResponse.adInfo;
    }

    public static AdManager setManager(HttpResponse httpResponse, AdManager adManager) {
        httpResponse.adManager = adManager;
        return adManager;
    }

    public static boolean setIconReady(HttpResponse httpResponse, boolean ready) {
        httpResponse.iconReady = ready;
        return ready;
    }

    public static void recheckReady(HttpResponse httpResponse) {
        httpResponse.checkReady();
    }

    public static boolean hasCachedScreenshot(HttpResponse httpResponse) {
        return httpResponse.screenshotsCached();
    }

    public static boolean setVideoReady(HttpResponse httpResponse, boolean ready) {
        httpResponse.videoReady = ready;
        return ready;
    }

    public static boolean areScreenshotsReady(HttpResponse httpResponse) {
        return httpResponse.isAllScreenshotsReady();
    }

    public static boolean isScreenshotsReady(HttpResponse httpResponse) {
        return httpResponse.screenshotsReady;
    }

    /**
     * A missing weight array is only logged. Otherwise, when the listener's class text contains a
     * given fragment, a class is found by name and its one-argument JSONArray method is invoked on
     * the listener with the weights.
     */
    public final void checkDspWeight(final BaseAdInfo ad) {
        if (ad.getDspWeight() == null) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 23));
        } else {
            try {
                // Hands the DSP weights to a matching listener class through reflection
                if (this.loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 184))) {
                    String bidDetailFillerClassName = HexDecryptUtils.decrypt(new byte[]{}, 158);
                    Class mimoDetailFillerClass = Class.forName(bidDetailFillerClassName);
                    String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 218);
                    // The invoke works only if the listener is an instance of the found class; any
                    // lookup or invoke failure, including a null listener, is caught below and
                    // logged as a warning, so asset loading still goes ahead.
                    Method mimoDetailMethod = mimoDetailFillerClass.getMethod(methodName, JSONArray.class);
                    mimoDetailMethod.setAccessible(true);
                    mimoDetailMethod.invoke(this.loadListener, ad.getDspWeight());
                    return;
                }
            } catch (Exception e) {
                Logger2.logWarning(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 7), e);
            }
        }
    }

    /**
     * True when the map is empty or no value is false; null values count as done. For example, {a:
     * true, b: false} stops at b and returns false.
     */
    public final boolean isAllScreenshotsReady() {
        if (this.screenshotCached.isEmpty()) {
            return true;
        } else {
            Iterator iterator = this.screenshotCached.entrySet().iterator();

            Boolean value;
            do {
                if (!iterator.hasNext()) {
                    return true;
                }

                Entry entry = (Entry) iterator.next();
                value = (Boolean) entry.getValue();
            } while (value == null || value);

            return false;
        }
    }

    public void load(String slotId, RewardVideoAd.RewardVideoLoadListener listener) {
        // The listener is kept for every later callback of this load; the asset, video and icon
        // flags are reset before the request goes out.
        this.loadListener = listener;
        this.assetReady = false;
        this.videoReady = false;
        this.iconReady = false;
        AdRequest request = new AdRequest();
        // Exactly one ad is requested, with ad version "0".
        request.adCount = 1;
        request.slotId = slotId;
        request.adVersion = String.valueOf(0);
        request.callback = new AdRequestCallback() {
            @Override
            public void onSuccess(List<BaseAdInfo> list) {
                HttpResponse.handleAds(HttpResponse.this, list);
            }

            @Override
            public void onError(AdError adError) {
                // Request errors go straight to the listener on the thread that calls this
                // callback.
                HttpResponse.notifyError(HttpResponse.this, adError);
            }
        };
        AdClient.getInstance().load(request);
    }

    /**
     * The first download of a load creates and registers one AdManager; later downloads reuse it,
     * and each result arrives through its callbacks.
     */
    public final void cacheUrl(String url, boolean diskLruCache) {
        if (this.adManager == null) {
            AdManager cachePreload = new AdManager();
            this.adManager = cachePreload;
            this.adCache.addListener(cachePreload);
        }

        this.adCache.download(url, diskLruCache);
    }

    /**
     * Success is always delivered to the listener on the main thread.
     */
    public final void notifyLoaded() {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                HttpResponse.notifySuccess(HttpResponse.this);
            }
        });
    }

    public final void onLoadSuccessful() {
        Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 182));
        if (this.loadListener != null) {
            this.loadListener.onAdLoadSuccess();
        }

    }

    /**
     * Needs a loaded ad and a non-null activity; otherwise it logs which of the two is null and
     * returns. Any exception while starting the activity is logged rather than thrown.
     */
    public void show(Activity activity, RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            if (this.adInfo == null || activity == null) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 30) + (this.adInfo == null) + Base64DecryptUtils.decrypt(new byte[]{}, 248) + (activity == null));
                return;
            }

            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 116));
            this.adInfo.setLaunchActivity(activity);
            // The ad is stored again under its id, now carrying the launch activity.
            EventMessage.put(this.adInfo.getId(), this.adInfo);
            this.buildIntent(activity);
            // The interaction listener is keyed by ad id in the dispatcher and is replaced only
            // when a different listener is given.
            if (AdDispatcher.getInstance().getInteractionListener(this.adInfo.getId()) != listener) {
                AdDispatcher.getInstance().setInteractionListener(this.adInfo.getId(), listener);
            }

            activity.startActivity(this.intent);
        } catch (Exception e) {
            Logger2.logException(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 36), e);
        }

    }

    /**
     * Drops the dispatcher entry for this ad's id; before any ad has loaded it does nothing.
     */
    public void release() {
        if (this.adInfo != null) {
            AdDispatcher.getInstance().remove(this.adInfo.getId());
        }

    }

    /**
     * Template ads open RewardVideoAdActivityNew and all others open RewardVideoAdActivity; the ad
     * id is the only extra.
     */
    public final void buildIntent(Activity activity) {
        if (TemplateUtils.isTemplate(this.adInfo.getTemplateType())) {
            this.intent = new Intent(activity, RewardVideoAdActivityNew.class);
        } else {
            this.intent = new Intent(activity, RewardVideoAdActivity.class);
        }

        this.intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 117), this.adInfo.getId());
    }

    /**
     * Returns null when no local video file exists, which is the case for ads without a video. Any
     * failure while reading the file is swallowed, and the result is null.
     */
    public final Bitmap buildBitmap() {
        String localPath = this.adInfo.getVideoLocalPath();
        if (!FileUtils.exists(localPath)) {
            return null;
        } else {
            Bitmap bitmap = null;

            try {
                MediaMetadataRetriever extractor = new MediaMetadataRetriever();
                extractor.setDataSource(localPath);
                String textDuration = extractor.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // If the duration is missing or cannot be parsed, it stays 0 and the frame is
                // taken from the start. A duration of "15000" ms becomes 15,000,000 µs, and the
                // closest sync frame there is used.
                long maxDuration = 0L;

                try {
                    maxDuration = Long.parseLong(textDuration);
                } catch (Exception ignored) {
                }

                // Frame at the end of the video, duration is in milliseconds
                bitmap = extractor.getFrameAtTime(maxDuration * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                Logger2.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 80), Base64DecryptUtils.decrypt(new byte[]{}, 3));
                extractor.release();
            } catch (Exception e) {
            }

            return bitmap;
        }
    }

    /**
     * The opposite test to isAllScreenshotsReady: true when the map is empty or any value is true.
     * For example, {a: false, b: true} returns true, and all false or null returns false.
     */
    public final boolean screenshotsCached() {
        if (this.screenshotFlags.isEmpty()) {
            return true;
        } else {
            Iterator iterator = this.screenshotFlags.entrySet().iterator();

            Boolean value;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                Entry entry = (Entry) iterator.next();
                value = (Boolean) entry.getValue();
            } while (value == null || !value);

            return true;
        }
    }

    /**
     * Registered on the shared cache, it matches each finished URL first against the ad's image,
     * then its icon, then its video URL, and only then against the screenshot maps; a URL matching
     * none of them changes no flag.
     */
    public class AdManager implements AdCache.CacheListener {

        // Marks the resource as not ready and reports the load error
        @Override
        public void onCacheFailure(String url) {
            StringBuilder sb = (new StringBuilder()).append(HexDecryptUtils.decrypt(new byte[]{}, 79));
            sb.append(url);
            String msg = sb.toString();
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 212), msg);
            if (HttpResponse.getAdInfo(HttpResponse.this) != null) {
                if (TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getAssetImageUrl())) {
                    HttpResponse.setAssetImageReady(HttpResponse.this, false);
                } else if (TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getIconUrl())) {
                    HttpResponse.setIconReady(HttpResponse.this, false);
                } else if (TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getVideoUrl())) {
                    HttpResponse.setVideoReady(HttpResponse.this, false);
                } else if (HttpResponse.getScreenshotCached(HttpResponse.this).containsKey(url)) {
                    HttpResponse.getScreenshotCached(HttpResponse.this).put(url, true);
                    HttpResponse.getScreenshotFlags(HttpResponse.this).put(url, false);
                    if (HttpResponse.areScreenshotsReady(HttpResponse.this)) {
                        HttpResponse.setScreenshotsReady(HttpResponse.this, HttpResponse.hasCachedScreenshot(HttpResponse.this));
                    }

                    if (HttpResponse.isScreenshotsReady(HttpResponse.this)) {
                        HttpResponse.getAdInfo(HttpResponse.this).setAppScreenshotsLocalPath(HttpResponse.getScreenshotPaths(HttpResponse.this));
                    }
                }
            }

            // The load fails when the image, video or icon fails, or when screenshotsReady is
            // false after the bookkeeping above.
            if (HttpResponse.getAdInfo(HttpResponse.this) != null && (TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getAssetImageUrl()) || TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getVideoUrl()) || TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getIconUrl()) || !HttpResponse.isScreenshotsReady(HttpResponse.this))) {
                // The error is posted to the main thread, then this listener is removed and
                // cleared so no later cache event reaches this load.
                HttpResponse.reportError(HttpResponse.this, new AdError(MimoAdError.ERROR_3000));
                HttpResponse.getAdCache(HttpResponse.this).removeListener(this);
                HttpResponse.setManager(HttpResponse.this, null);
            }

        }

        // Stores the cached path of the resource and checks whether the ad is ready
        @Override
        public void onCacheSuccess(String url) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 195), new Object[0]);
            if (HttpResponse.getAdInfo(HttpResponse.this) != null) {
                // Each branch sets its flag and copies the path now held by the cache into the ad.
                if (TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getAssetImageUrl())) {
                    HttpResponse.setAssetImageReady(HttpResponse.this, true);
                    HttpResponse.getAdInfo(HttpResponse.this).setImgLocalPath(HttpResponse.getAdCache(HttpResponse.this).getCachedPath(url, HttpResponse.getAdInfo(HttpResponse.this).isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getIconUrl())) {
                    HttpResponse.setIconReady(HttpResponse.this, true);
                    HttpResponse.getAdInfo(HttpResponse.this).setIconLocalPath(HttpResponse.getAdCache(HttpResponse.this).getCachedPath(url, HttpResponse.getAdInfo(HttpResponse.this).isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, HttpResponse.getAdInfo(HttpResponse.this).getVideoUrl())) {
                    HttpResponse.setVideoReady(HttpResponse.this, true);
                    HttpResponse.getAdInfo(HttpResponse.this).setVideoLocalPath(HttpResponse.getAdCache(HttpResponse.this).getCachedPath(url, HttpResponse.getAdInfo(HttpResponse.this).isUseMsaDiskLruCache()));
                } else if (HttpResponse.getScreenshotCached(HttpResponse.this).containsKey(url)) {
                    // The screenshot is marked finished and successful and its path is stored;
                    // when it is the last pending one, the collected paths go to the ad.
                    HttpResponse.getScreenshotCached(HttpResponse.this).put(url, true);
                    HttpResponse.getScreenshotFlags(HttpResponse.this).put(url, true);
                    HttpResponse.getScreenshotPaths(HttpResponse.this).put(url, HttpResponse.getAdCache(HttpResponse.this).getCachedPath(url, HttpResponse.getAdInfo(HttpResponse.this).isUseMsaDiskLruCache()));
                    if (HttpResponse.areScreenshotsReady(HttpResponse.this)) {
                        HttpResponse.setScreenshotsReady(HttpResponse.this, true);
                        HttpResponse.getAdInfo(HttpResponse.this).setAppScreenshotsLocalPath(HttpResponse.getScreenshotPaths(HttpResponse.this));
                    }
                }
            }

            // Runs after every success, even for URLs matching nothing, so the load completes on
            // whichever download sets the last flag.
            HttpResponse.recheckReady(HttpResponse.this);
        }

    }
}

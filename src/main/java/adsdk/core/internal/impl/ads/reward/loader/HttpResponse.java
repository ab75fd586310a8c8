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
    public boolean adInfo;
    public boolean assetReady;
    public boolean brand;
    public BaseAdInfo adId;
    public AdCache activeAds;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    public Intent intent;
    public RewardTemplateType subtitleHidden;
    public AdManager MIN_WIDTH;
    public final Map<String, Boolean> bannerView = new HashMap();
    public final Map<String, Boolean> screenshotFlags = new HashMap();
    public final Map<String, String> screenshotPaths = new HashMap();
    public boolean videoReady;

    public HttpResponse() {
        this.assetReady = false;
        this.videoReady = false;
        this.brand = false;
        this.adInfo = false;
        this.activeAds = AdCacheProvider.getInstance();
    }

    public final void cacheAssets(final BaseAdInfo ad) {
        this.adId = ad;
        String url = ad.getAssetImageUrl();
        if (!TextUtils.isEmpty(url)) {
            String cachedPath = this.activeAds.getCachedPath(url, ad.isUseMsaDiskLruCache());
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
        if (!TemplateUtils.isTemplate(this.adId.getTemplateType())||subtitleHidden.isNeedDownloadAppIconResource()) {
            String iconUrl = ad.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = this.activeAds.getCachedPath(iconUrl, ad.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconPath)) {
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 144), new Object[0]);
                    this.cacheUrl(iconUrl, ad.isUseMsaDiskLruCache());
                } else {
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 104), new Object[0]);
                    ad.setIconLocalPath(iconPath);
                    this.brand = true;
                }
            } else {
                this.brand = true;
            }
        } else {
            this.brand = true;
        }
        if (TemplateUtils.isTemplate(this.adId.getTemplateType())) {
            if (subtitleHidden == RewardTemplateType.TEMPLATE_6 || subtitleHidden == RewardTemplateType.TEMPLATE_6_HORIZONTAL) {
                this.screenshotFlags.clear();
                this.bannerView.clear();
                this.screenshotPaths.clear();
                List<String> screenshots = ad.getAppScreenshotUrls();
                for (String screenshot : screenshots) {
                    if (TextUtils.isEmpty(screenshot)) {
                        continue;
                    }
                    String screenshotPath = this.activeAds.getCachedPath(screenshot, ad.isUseMsaDiskLruCache());
                    if (!TextUtils.isEmpty(screenshotPath)) {
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 177), new Object[0]);
                        this.screenshotPaths.put(screenshot, screenshotPath);
                    } else {
                        this.screenshotFlags.put(screenshot, false);
                        this.bannerView.put(screenshot, false);
                        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 239), new Object[0]);
                        this.cacheUrl(screenshot, ad.isUseMsaDiskLruCache());
                    }
                }
                if (this.isAllScreenshotsReady()) {
                    ad.setAppScreenshotsLocalPath(this.screenshotPaths);
                    this.adInfo = true;
                }
            } else {
                this.adInfo = true;
            }
        } else {
            this.adInfo = true;
        }
        if (ad.isVideoAd()) {
            String videoUrl = ad.getVideoUrl();
            String videoPath = this.activeAds.getCachedPath(videoUrl, ad.isUseMsaDiskLruCache());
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
        ThreadPools.executor.submit(new Runnable() {
            @Override
            public void run() {
                if (ads != null && ads.size() > 0) {
                    BaseAdInfo ad = ads.get(0);
                    if (ad == null) {
                        HttpResponse.notifyError(HttpResponse.this, new AdError(MimoAdError.ERROR_2001));
                    } else {
                        if (HttpResponse.getLoadListener(HttpResponse.this) != null) {
                            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 11));
                            HttpResponse.getLoadListener(HttpResponse.this).onAdRequestSuccess();
                        }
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
        httpResponse.subtitleHidden = rewardTemplateType;
        return rewardTemplateType;
    }

    public static void notifyError(HttpResponse httpResponse, AdError adError) {
        httpResponse.onLoadFailed(adError);
    }

    public final void postError(final AdError err) {
        MainThread.run(new Runnable() {
            @Override
            public void run() {
                HttpResponse.notifyError(HttpResponse.this, err);
            }
        });
    }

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
        if (this.assetReady && this.videoReady && this.adInfo && this.brand) {
            AdDispatcher.getInstance().putBitmap(this.adId.getId(), this.buildBitmap());
            this.notifyLoaded();
        }

    }

    public static Map getScreenshotFlags(HttpResponse httpResponse) {
        return httpResponse.screenshotFlags;
    }

    public static Map getScreenshotPaths(HttpResponse httpResponse) {
        return httpResponse.screenshotPaths;
    }

    public static boolean setScreenshotsReady(HttpResponse httpResponse, boolean b) {
        httpResponse.adInfo = b;
        return b;
    }

    public static boolean setAssetImageReady(HttpResponse httpResponse, boolean b) {
        httpResponse.assetReady = b;
        return b;
    }

    public static void notifySuccess(HttpResponse httpResponse) {
        httpResponse.onLoadSuccessful();
    }

    public static AdCache getActiveAds(HttpResponse httpResponse) {
        return httpResponse.activeAds;
    }

    public static Map getBannerView(HttpResponse httpResponse) {
        return httpResponse.bannerView;
    }

    public static BaseAdInfo getAdId(HttpResponse httpResponse) {
        return httpResponse.adId;
    }

    public static AdManager setManager(HttpResponse httpResponse, AdManager adManager) {
        httpResponse.MIN_WIDTH = adManager;
        return adManager;
    }

    public static boolean setIconReady(HttpResponse httpResponse, boolean b) {
        httpResponse.brand = b;
        return b;
    }

    public static void recheckReady(HttpResponse httpResponse) {
        httpResponse.checkReady();
    }

    public static boolean hasCachedScreenshot(HttpResponse httpResponse) {
        return httpResponse.screenshotsCached();
    }

    public static boolean setVideoReady(HttpResponse httpResponse, boolean b) {
        httpResponse.videoReady = b;
        return b;
    }

    public static boolean areScreenshotsReady(HttpResponse httpResponse) {
        return httpResponse.isAllScreenshotsReady();
    }

    public static boolean isAdInfoReady(HttpResponse httpResponse) {
        return httpResponse.adInfo;
    }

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

    public final boolean isAllScreenshotsReady() {
        if (this.bannerView.isEmpty()) {
            return true;
        } else {
            Iterator iterator = this.bannerView.entrySet().iterator();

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
        this.loadListener = listener;
        this.assetReady = false;
        this.videoReady = false;
        this.brand = false;
        AdRequest request = new AdRequest();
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
                HttpResponse.notifyError(HttpResponse.this, adError);
            }
        };
        AdClient.getInstance().load(request);
    }

    public final void cacheUrl(String url, boolean diskLruCache) {
        if (this.MIN_WIDTH == null) {
            AdManager cachePreload = new AdManager();
            this.MIN_WIDTH = cachePreload;
            this.activeAds.addListener(cachePreload);
        }

        this.activeAds.download(url, diskLruCache);
    }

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

    public void show(Activity activity, RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            if (this.adId == null || activity == null) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 30) + (this.adId == null) + Base64DecryptUtils.decrypt(new byte[]{}, 248) + (activity == null));
                return;
            }

            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 116));
            this.adId.setLaunchActivity(activity);
            EventMessage.put(this.adId.getId(), this.adId);
            this.buildIntent(activity);
            if (AdDispatcher.getInstance().getInteractionListener(this.adId.getId()) != listener) {
                AdDispatcher.getInstance().setInteractionListener(this.adId.getId(), listener);
            }

            activity.startActivity(this.intent);
        } catch (Exception e) {
            Logger2.logException(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 36), e);
        }

    }

    public void release() {
        if (this.adId != null) {
            AdDispatcher.getInstance().remove(this.adId.getId());
        }

    }

    public final void buildIntent(Activity activity) {
        if (TemplateUtils.isTemplate(this.adId.getTemplateType())) {
            this.intent = new Intent(activity, RewardVideoAdActivityNew.class);
        } else {
            this.intent = new Intent(activity, RewardVideoAdActivity.class);
        }

        this.intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 117), this.adId.getId());
    }

    public final Bitmap buildBitmap() {
        String localPath = this.adId.getVideoLocalPath();
        if (!FileUtils.exists(localPath)) {
            return null;
        } else {
            Bitmap bitmap = null;

            try {
                MediaMetadataRetriever extractor = new MediaMetadataRetriever();
                extractor.setDataSource(localPath);
                String textDuration = extractor.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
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

    public class AdManager implements AdCache.CacheListener {

        // Marks the resource as not ready and reports the load error
        @Override
        public void onCacheFailure(String url) {
            StringBuilder sb = (new StringBuilder()).append(HexDecryptUtils.decrypt(new byte[]{}, 79));
            sb.append(url);
            String msg = sb.toString();
            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 212), msg);
            if (HttpResponse.getAdId(HttpResponse.this) != null) {
                if (TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getAssetImageUrl())) {
                    HttpResponse.setAssetImageReady(HttpResponse.this, false);
                } else if (TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getIconUrl())) {
                    HttpResponse.setIconReady(HttpResponse.this, false);
                } else if (TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getVideoUrl())) {
                    HttpResponse.setVideoReady(HttpResponse.this, false);
                } else if (HttpResponse.getBannerView(HttpResponse.this).containsKey(url)) {
                    HttpResponse.getBannerView(HttpResponse.this).put(url, true);
                    HttpResponse.getScreenshotFlags(HttpResponse.this).put(url, false);
                    if (HttpResponse.areScreenshotsReady(HttpResponse.this)) {
                        HttpResponse.setScreenshotsReady(HttpResponse.this, HttpResponse.hasCachedScreenshot(HttpResponse.this));
                    }

                    if (HttpResponse.isAdInfoReady(HttpResponse.this)) {
                        HttpResponse.getAdId(HttpResponse.this).setAppScreenshotsLocalPath(HttpResponse.getScreenshotPaths(HttpResponse.this));
                    }
                }
            }

            if (HttpResponse.getAdId(HttpResponse.this) != null && (TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getAssetImageUrl()) || TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getVideoUrl()) || TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getIconUrl()) || !HttpResponse.isAdInfoReady(HttpResponse.this))) {
                HttpResponse.reportError(HttpResponse.this, new AdError(MimoAdError.ERROR_3000));
                HttpResponse.getActiveAds(HttpResponse.this).removeListener(this);
                HttpResponse.setManager(HttpResponse.this, null);
            }

        }

        // Stores the cached path of the resource and checks whether the ad is ready
        @Override
        public void onCacheSuccess(String url) {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 195), new Object[0]);
            if (HttpResponse.getAdId(HttpResponse.this) != null) {
                if (TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getAssetImageUrl())) {
                    HttpResponse.setAssetImageReady(HttpResponse.this, true);
                    HttpResponse.getAdId(HttpResponse.this).setImgLocalPath(HttpResponse.getActiveAds(HttpResponse.this).getCachedPath(url, HttpResponse.getAdId(HttpResponse.this).isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getIconUrl())) {
                    HttpResponse.setIconReady(HttpResponse.this, true);
                    HttpResponse.getAdId(HttpResponse.this).setIconLocalPath(HttpResponse.getActiveAds(HttpResponse.this).getCachedPath(url, HttpResponse.getAdId(HttpResponse.this).isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, HttpResponse.getAdId(HttpResponse.this).getVideoUrl())) {
                    HttpResponse.setVideoReady(HttpResponse.this, true);
                    HttpResponse.getAdId(HttpResponse.this).setVideoLocalPath(HttpResponse.getActiveAds(HttpResponse.this).getCachedPath(url, HttpResponse.getAdId(HttpResponse.this).isUseMsaDiskLruCache()));
                } else if (HttpResponse.getBannerView(HttpResponse.this).containsKey(url)) {
                    HttpResponse.getBannerView(HttpResponse.this).put(url, true);
                    HttpResponse.getScreenshotFlags(HttpResponse.this).put(url, true);
                    HttpResponse.getScreenshotPaths(HttpResponse.this).put(url, HttpResponse.getActiveAds(HttpResponse.this).getCachedPath(url, HttpResponse.getAdId(HttpResponse.this).isUseMsaDiskLruCache()));
                    if (HttpResponse.areScreenshotsReady(HttpResponse.this)) {
                        HttpResponse.setScreenshotsReady(HttpResponse.this, true);
                        HttpResponse.getAdId(HttpResponse.this).setAppScreenshotsLocalPath(HttpResponse.getScreenshotPaths(HttpResponse.this));
                    }
                }
            }

            HttpResponse.recheckReady(HttpResponse.this);
        }

    }
}

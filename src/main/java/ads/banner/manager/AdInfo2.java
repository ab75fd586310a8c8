/*
 * Wraps the Xiaomi mediation full-screen interstitial SDK. loadAd builds a config from the current
 * activity and the screen orientation, then loads an ad. On success it stores the ad in adCache
 * under the AdInfo's key and reports readiness through the AdInfo callbacks. showAd finds that
 * cached ad, attaches an interaction listener and shows it on the host activity after a delay, and
 * a close or render failure removes and destroys it. A key therefore needs a successful loadAd
 * before showAd can find anything, and destroyAd and removeAd release ads outside that flow.
 */
package ads.banner.manager;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ads.sdk.ad.model.AdHost;
import ads.sdk.ad.model.AdInfo;
import ads.sdk.ad.model.AdRegistry;
import ads.sdk.ad.stats.display.DisplayTracker;
import ads.sdk.platform.base.util.Logger;
import ads.sdk.platform.base.util.UiHandler;
import ads.sdk.platform.core.app.AppManager;
import ads.sdk.platform.core.config.ScreenConfig;

public class AdInfo2 {

    /**
     * Loaded ads, keyed by AdInfo.getAdKey(); a second successful load with the same key replaces
     * the stored entry through SparseArray.put.
     */
    public SparseArray<MMFullScreenInterstitialAd> adCache = new SparseArray<>();
    /**
     * Cleared at the start of each showAd and set in onAdShown, so onAdClosed reports onAdFinished
     * only if the ad actually displayed; it is one field shared by every key on this instance.
     */
    public boolean adShown;

    public void loadAd(final AdInfo adInfo) {
        String startMessage = Base64DecryptUtils.decrypt(new byte[]{}, 102) + adInfo.getAdKey();
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 14), startMessage);
        Activity activity = AppManager.getInstance()
                .getCurrentActivity();
        // With no current activity the config has no insert activity, so the load ends at once
        // through onAdFail rather than the listener's onLoadFail.
        if (activity == null) {
            Logger.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 40));
            adInfo.onAdFail(HexDecryptUtils.decrypt(new byte[]{}, 88), HexDecryptUtils.decrypt(new byte[]{}, 20), "", "");
            return;
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(activity);
        // Any orientation value other than 0 counts as vertical: 0 gives a 1920x1080 horizontal
        // ad, while 1 or any other value gives 1080x1920 vertical.
        boolean isVerticalAd = ScreenConfig.getInstance().getOrientation()
                != 0;
        int width;
        int height;
        if (isVerticalAd) {
            //竖屏广告
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            width = 1080;
            height = 1920;
        } else {
            //横屏广告
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            width = 1920;
            height = 1080;
        }
        //设置广告容器宽高
        adConfig.imageWidth = width;
        adConfig.imageHeight = height;
        adConfig.viewWidth = width;
        adConfig.viewHeight = height;

        //创建mimo广告实例
        MMAdFullScreenInterstitial fullScreenInterstitialAd = new MMAdFullScreenInterstitial(AppManager.getInstance()
                .getApplication(), adInfo.getUnitId());
        //在load广告前初始化
        fullScreenInterstitialAd.onCreate();
        // The listener turns the SDK result into AdInfo callbacks: a load error goes to
        // onLoadFail, and a loaded ad is cached and then announced.
        fullScreenInterstitialAd.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(final MMAdError error) {
                String failMessage = HexDecryptUtils.decrypt(new byte[]{}, 113) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 27) + error.toString() + Base64DecryptUtils.decrypt(new byte[]{}, 31) + error.errorMessage;
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 41), failMessage);
                String errorCode = "" + error.errorCode;
                // The detail string carries the external error code and message, while the SDK's
                // own errorCode travels separately as the third argument.
                String errorDetail = Base64DecryptUtils.decrypt(new byte[]{}, 122) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 60) + error.errorMessage;
                adInfo.onLoadFail(HexDecryptUtils.decrypt(new byte[]{}, 224), "", errorCode, errorDetail);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(final MMFullScreenInterstitialAd interstitialAd) {
                String successMessage = HexDecryptUtils.decrypt(new byte[]{}, 17) + adInfo.getAdKey();
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 28), successMessage);
                // The ad is cached before onLoaded and notifyReady, so anything that reacts to
                // readiness by calling showAd already finds it in adCache.
                adCache.put(adInfo.getAdKey(), interstitialAd);
                adInfo.onLoaded();
                adInfo.notifyReady();
            }
        });
    }

    public void showAd(final AdInfo adInfo, final AdHost adHost) {
        String startMessage = HexDecryptUtils.decrypt(new byte[]{}, 81) + adInfo.getAdKey();
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 1), startMessage);
        // A null result means this key has no successful load, or its ad was already removed by a
        // close, a render failure or removeAd.
        final MMFullScreenInterstitialAd fullScreenInterstitialAd = adCache.get(adInfo.getAdKey());
        if (adHost.getActivity() == null) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 45));
            adInfo.onAdFail(Base64DecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 116), "", "");
            return;
        }
        // A null activity has already returned above, so in practice only the cache lookup decides
        // this branch.
        if (fullScreenInterstitialAd != null && adHost.getActivity() != null) {
            adShown = false;
            //给广告设置互动监听器
            fullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    String shownMessage = Base64DecryptUtils.decrypt(new byte[]{}, 3) + adInfo.getAdKey();
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 92), shownMessage);
                    adShown = true;
                    adInfo.onAdShow();
                    DisplayTracker.recordShow(adInfo);
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, final String msg) {
                    String failMessage = HexDecryptUtils.decrypt(new byte[]{}, 94) + errorCode + HexDecryptUtils.decrypt(new byte[]{}, 118) + msg;
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 83), failMessage);
                    adInfo.onAdFail(Base64DecryptUtils.decrypt(new byte[]{}, 102), "", "" + errorCode, msg);
                    // After a render failure the ad is dropped and destroyed, so this key needs a
                    // fresh loadAd before it can be shown again.
                    adCache.remove(adInfo.getAdKey());
                    ad.onDestroy();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 143));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 228));
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 93));
                    // An ad that closes without onAdShown ever firing reports only onAdClose,
                    // never onAdFinished.
                    if (adShown) {
                        adInfo.onAdFinished();
                    }
                    adInfo.onAdClose();
                    // Removing and destroying the ad on close makes each loaded ad showable only
                    // once.
                    adCache.remove(adInfo.getAdKey());
                    ad.onDestroy();
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 165), Base64DecryptUtils.decrypt(new byte[]{}, 208));
                    adInfo.onAdClick();
                }
            });
            // The show runs 500 ms later on the UI handler, and adHost.getActivity() is read again
            // at that moment, not at the time of the check above.
            UiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fullScreenInterstitialAd.showAd(adHost.getActivity());
                }
            }, 500L);
        } else {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 56));
            adInfo.onAdFail(Base64DecryptUtils.decrypt(new byte[]{}, 115), Base64DecryptUtils.decrypt(new byte[]{}, 81), "", "");
        }
    }

    /**
     * Reports a close, destroys any cached ad for the key and releases the ad id in AdRegistry;
     * the adCache entry itself stays. A null adInfo does nothing.
     */
    public void destroyAd(final AdInfo adInfo) {
        if (adInfo != null) {
            adInfo.onAdClose();
            final MMFullScreenInterstitialAd ad = adCache.get(adInfo.getAdKey());
            if (ad != null) {
                ad.onDestroy();
            }
            AdRegistry.getInstance()
                    .release(adInfo.getAdId());
        }
    }

    /**
     * Removes the key first and then destroys the ad. Any exception is swallowed, such as the
     * NullPointerException from a key with no cached ad or a null adInfo.
     */
    public void removeAd(final AdInfo adInfo) {
        try {
            final int key = adInfo.getAdKey();
            final MMFullScreenInterstitialAd ad = adCache.get(key);
            adCache.remove(key);
            ad.onDestroy();
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true for any arguments, including none.
     */
    public boolean isEnabled(String... pkg) {
        return true;
    }
}

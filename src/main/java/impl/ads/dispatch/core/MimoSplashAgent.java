/*
 * Splash ads. showAd closes any splash, records the request, makes a holder over the current
 * activity and asks AdServer for one ad for the placement. On load, the ad's image is downloaded
 * and cached and its local path is set. Only then is the splash shown in the holder's container on
 * the UI thread. splash and holder hold the single current splash, and show checks that its target
 * is still the current holder, so a result for a splash already replaced or closed is dropped.
 * Every failure path goes through fail, which removes the holder, clears the ad and reports the
 * error on the UI thread.
 */
package impl.ads.dispatch.core;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.List;

import ad.sdk.core.core.BaseSplashAgent;
import ad.sdk.core.dispatch.AdContentHolder;
import ad.sdk.core.dispatch.AdInfo2;
import ads.sdk.core.internal.base.template.splash.HttpResponse;
import adsdk.core.internal.impl.base.net.AdLoadListener;
import adsdk.core.internal.impl.base.net.image.ImageDownloader;
import adsdk.core.internal.impl.base.net.image.ImageManager;
import adsdk.core.internal.impl.base.net.request.AdRequest;
import adsdk.core.internal.impl.base.net.server.AdServer;
import adsdk.core.internal.impl.base.util.UiThreadUtils;
import adsdk.core.internal.impl.base.util.error.AdError;
import ads.sdk.platform.core.app.AppManager;

/** MiMo splash: an ad for the placement, its image cached, shown over the activity in front until it closes. */
public class MimoSplashAgent extends BaseSplashAgent {
    private HttpResponse splash;
    private AdContentHolder holder;

    @Override
    public void showAd(String sourceAdId, String adType, String placeHolder, String userEntity) {
        final AdInfo2 info = new AdInfo2(adType, placeHolder, sourceAdId);
        Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null) {
            refuse(info);
            return;
        }
        // Ends any previous splash first, so only one holder is current at a time.
        closeAd();
        hold(info);
        final AdContentHolder target = holder = new AdContentHolder(activity, 0, 0, 0, 0);
        target.getContainer();
        AdRequest request = new AdRequest();
        // Only one ad is requested, so onLoaded reads just the first.
        request.adCount = 1;
        request.positionId = placeHolder;
        request.listener = new AdLoadListener() {
            @Override
            public void onLoaded(List<BaseAdInfo> ads) {
                cacheAndShow(info, ads.get(0), target);
            }

            @Override
            public void onFailed(AdError error) {
                fail(info, target, error.getErrorCode(), error.getMessage());
            }
        };
        AdServer.getInstance().requestAd(request);
    }

    private void cacheAndShow(final AdInfo2 info, final BaseAdInfo ad, final AdContentHolder target) {
        final ImageDownloader downloader = ImageManager.getDownloader();
        // The downloader is shared, so this listener filters by the ad's image url and removes
        // itself once that url finishes.
        downloader.addListener(new ImageDownloader.DownloadListener() {
            @Override
            public void onDownloadSuccess(String url) {
                if (!url.equals(ad.getAssetImageUrl())) return;
                downloader.removeListener(this);
                // The cached local path is set on the ad before it is shown.
                ad.setImgLocalPath(downloader.getCachedPath(url, ad.isUseMsaDiskLruCache()));
                // Download callbacks may arrive off the UI thread, so show is posted to it.
                UiThreadUtils.runOnUiThread(() -> show(info, ad, target));
            }

            @Override
            public void onDownloadFailed(String url) {
                // A null url counts as this ad's failure; a different url belongs to another
                // download and is ignored.
                if (url != null && !url.equals(ad.getAssetImageUrl())) return;
                downloader.removeListener(this);
                fail(info, target, MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
            }
        });
        downloader.download(ad.getAssetImageUrl(), ad.isUseMsaDiskLruCache());
    }

    private void show(final AdInfo2 info, BaseAdInfo ad, final AdContentHolder target) {
        // Identity check: if closeAd or a newer showAd replaced holder in the meantime, this stale
        // result is not shown.
        if (target != holder) return;
        splash = new HttpResponse();
        splash.show(ad, target.getContainer(), new SplashAd.SplashAdListener() {
            @Override
            public void onAdShow() {
                info.reportSuccess();
            }

            @Override
            public void onAdClick() {
                info.reportClick();
            }

            @Override
            public void onAdDismissed() {
                // Dismissal removes the view and drops the held request without reporting an
                // error.
                target.remove();
                clearAd(info.getAdId());
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                fail(info, target, code, msg);
            }

            @Override
            public void onAdRenderFailed() {
            }
        });
    }

    private void fail(final AdInfo2 info, final AdContentHolder target, final int code, final String msg) {
        // Posted to the UI thread because it is called from SDK and downloader callbacks as well
        // as from the UI.
        UiThreadUtils.runOnUiThread(() -> {
            // Removes the target it was given, not whatever holder is current, so a late failure
            // leaves a newer splash's view in place.
            target.remove();
            clearAd(info.getAdId());
            info.reportError(String.valueOf(code), msg);
        });
    }

    @Override
    public void closeAd() {
        // Destroys the splash and removes its view, then nulls both fields, so show's identity
        // check rejects pending results.
        if (splash != null) splash.destroy();
        splash = null;
        if (holder != null) holder.remove();
        holder = null;
        super.closeAd();
    }
}

/*
 * Loads, shows and releases reward video ads through the Xiaomi mediation SDK, keyed by each
 * AdInfo's ad id. loadAd builds an MMAdConfig sized for the screen orientation and requests a
 * video; on success it stores the loaded MMRewardVideoAd in admap and signals the info as loaded
 * and ready. showAd later fetches that entry, attaches an interaction listener and shows it on the
 * current activity, and the listener calls cleanupAd when the ad closes. rewarded is a single
 * field shared by every ad shown through this instance; showAd resets it before each show and
 * cleanupAd reads it.
 */
package ads.banner.manager;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ads.core.model.host.impl.AdHost;
import ads.core.model.info.AdInfo;
import ads.core.model.info.ApkInfo;
import ads.core.platform.common.activity.ActivityTracker;
import ads.core.platform.common.config.ScreenConfig;
import ads.core.platform.util.log.Logger;

public class RewardVideoManager {

    public String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 80);
    /**
     * Maps ad id to its loaded video. destroyAd leaves the key in place with a null value, while
     * cleanupAd removes the key entirely, so a lookup returns null in both cases.
     */
    public HashMap<Integer, MMRewardVideoAd> admap = new HashMap<>();
    /**
     * Set true by onAdReward or onAdVideoComplete during a show, and read by cleanupAd to choose
     * between finishing the info and reporting an event.
     */
    public boolean rewarded = false;

    /**
     * When ActivityTracker has no activity, this logs, reports an event and returns without
     * loading, so nothing is put into admap for this info.
     */
    public void loadAd(AdInfo info) {
        final Activity activity = ActivityTracker.getInstance().getActivity();

        if(null == activity){
            String errMessage = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 79);
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 38), errMessage);
            info.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 82), "", "");
            return;
        }

        // The SDK object is built on the application context, while the activity itself is handed
        // over later through setRewardVideoActivity.
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), info.getSlotId());

        String adinfo = TAG + HexDecryptUtils.decrypt(new byte[]{}, 38);
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 121), adinfo);

        // The portrait sizes set here are defaults only: both branches below overwrite the image
        // size and also set the view size. rewardCount of 5 is not changed afterwards.
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.imageWidth = 1080;
        mmAdConfig.imageHeight = 1920;
        mmAdConfig.rewardCount = 5;
        mmAdConfig.rewardName = HexDecryptUtils.decrypt(new byte[]{}, 57);
        mmAdConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 119);
        // orientation 0 selects the landscape layout
        if(ScreenConfig.getInstance().getOrientation() == 0) {
            // Landscape swaps the sizes, so the image becomes 1920 wide and 1080 high, and the
            // view copies the image size; the else branch keeps 1080 by 1920.
            mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mmAdConfig.imageHeight = 1080;
            mmAdConfig.imageWidth = 1920;
            mmAdConfig.viewWidth = mmAdConfig.imageWidth;
            mmAdConfig.viewHeight = mmAdConfig.imageHeight;
        } else {
            mmAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mmAdConfig.imageHeight = 1920;
            mmAdConfig.imageWidth = 1080;
            mmAdConfig.viewWidth = mmAdConfig.imageWidth;
            mmAdConfig.viewHeight = mmAdConfig.imageHeight;
        }
        mmAdConfig.setRewardVideoActivity(activity);
        // Callbacks arrive after load returns, so loadAd finishes before any admap entry exists; a
        // showAd call made in between finds no entry and takes its error path.
        rewardVideoAd.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                String message = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 116);
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 255), message);

                // A later successful load for the same ad id replaces the earlier entry; onLoaded
                // is signalled before onReady.
                admap.put(info.getAdId(), mmRewardVideoAd);

                info.onLoaded();
                info.onReady();
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                String errorInfo = TAG + HexDecryptUtils.decrypt(new byte[]{}, 74) + mmAdError.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 66) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 110) + mmAdError.errorMessage;

                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 1), errorInfo);

                info.reportError(HexDecryptUtils.decrypt(new byte[]{}, 192), "", ""
                        + mmAdError.errorCode, HexDecryptUtils.decrypt(new byte[]{}, 211) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 195) + mmAdError.errorMessage);
            }
        });
    }

    /**
     * Nulls the map value before calling destroy, so showAd no longer finds this video. Any
     * exception from getAdId, the map or destroy is caught and ignored, so callers never see a
     * failure.
     */
    public void destroyAd(AdInfo info) {

        try {
            int adinfo = info.getAdId();
            MMRewardVideoAd adView = admap.get(adinfo);
            if (null != adView) {
                admap.put(adinfo, null);
                adView.destroy();
            }
        } catch (Exception e) {

        }
    }

    /**
     * The ad is looked up before the activity check. This uses getCurrentActivity, whereas loadAd
     * uses getActivity.
     */
    public void showAd(AdInfo info, ApkInfo apkInfo) {
        MMRewardVideoAd rewardVideoAd = admap.get(info.getAdId());
        final Activity mContext = ActivityTracker.getInstance().getCurrentActivity();
        if(null == mContext){
            String errMessage = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 143);
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 150), errMessage);
            info.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 135), "", "");
            return;
        }

        if (null != rewardVideoAd) {
            // Reset before the listener is attached, so a reward from an earlier show cannot make
            // cleanupAd finish this one.
            rewarded = false;
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                    String message = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 21);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 96), message);
                    RewardVideoManager.this.rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    String message = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 148);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 15), message);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    String message = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 170);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 18), message);
                    info.onClicked();
                }

                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    String message = TAG + HexDecryptUtils.decrypt(new byte[]{}, 119);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 200), message);
                    info.onShown();
                    AdHost.destroyAd(info);
                }

                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    String message = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 55);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 233), message);
                    // By the time the ad closes, onAdReward or onAdVideoComplete may have set
                    // rewarded; cleanupAd decides the outcome from that flag.
                    RewardVideoManager.this.cleanupAd(info);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    String message = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 78);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 146), message);
                    RewardVideoManager.this.rewarded = true;
                }

                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    // Errors during display go through reportEvent rather than reportError, and
                    // cleanupAd is not called here, so the admap entry stays.
                    String errorInfo = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 116) + mmAdError.errorCode
                            + Base64DecryptUtils.decrypt(new byte[]{}, 48) + mmAdError.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 202) + mmAdError.errorMessage;

                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 155), errorInfo);
                    info.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 114), "", ""
                            + mmAdError.errorCode, HexDecryptUtils.decrypt(new byte[]{}, 64) + mmAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 47) + mmAdError.errorMessage);
                }
            });

            // Listener attachment must come first so that every display callback reaches this
            // manager.
            rewardVideoAd.showAd(mContext);
        } else {
            // Reached when the video never loaded, its load failed, it is still loading, or
            // destroyAd has nulled it.
            String message = TAG + Base64DecryptUtils.decrypt(new byte[]{}, 147);
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 74), message);
            info.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 135), "", "");
        }
    }

    /**
     * A null info is ignored. Otherwise a rewarded show calls finish and an unrewarded one reports
     * an event; either way the info is released and its admap entry removed.
     */
    public void cleanupAd(AdInfo info) {

        if (null != info) {
            if (rewarded) {
                info.finish();
            }else{
                info.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 104), Base64DecryptUtils.decrypt(new byte[]{}, 138), "", "");
            }

            String message = TAG + HexDecryptUtils.decrypt(new byte[]{}, 28) + rewarded;
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 224), message);

            info.release();
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // entrySet. The Integer key is unboxed to compare with the int id, so entries match by
            // value.
            if ((null != admap) && (admap.size() > 0)) {
                for (Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = admap.entrySet().iterator(); it.hasNext();) {

                    if (it.next().getKey() == info.getAdId()) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Ignores its arguments and always returns true.
     */
    public boolean isEnabled(String... info) {
        return true;
    }
}

/*
 * Provides the base for one ad platform: a subclass fills the agent fields and overrides the hooks
 * it needs. The load, open, close and clear methods each compare the request's ad type against
 * fixed strings and hand the request to the matching agent, skipping a null agent. Load requests
 * can be held back: while an init agent exists but has not finished initializing, loadAD re-checks
 * every two seconds. A nonzero delayLoadAdTime postpones the dispatch that many seconds. A type
 * with no branch is reported through the request's reportError instead of being thrown.
 */
package ad.sdk.core.dispatch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.sdk.core.core.BaseBannerAgent;
import ad.sdk.core.core.BaseInitAgent;
import ad.sdk.core.core.BaseInterstitialAgent;
import ad.sdk.core.core.BaseMsgAgent;
import ad.sdk.core.core.BaseRewardVideoAgent;
import ad.sdk.core.core.BaseSplashAgent;
import ad.sdk.core.core.FeeItem;
import ad.sdk.core.model.AdError;
import ad.sdk.dispatch.core.util.DelayHandler;
import ad.sdk.dispatch.core.util.Logger;

/**
 * Any of the six agent fields may stay null. The routing methods then do nothing for the types
 * that agent serves, and openSplash only logs a warning.
 */
public abstract class AdDispatcher {
    /**
     * TAG is assigned during field initialization, so getLogTag runs before a subclass constructor
     * body; an override that reads subclass fields sees them still unset.
     */
    public String TAG = getLogTag();
    public BaseInitAgent baseInitAgent;
    public BaseSplashAgent baseSplashAgent;
    public BaseInterstitialAgent baseIntersitialAgent;
    public BaseBannerAgent baseBannerAgent;
    public BaseMsgAgent baseMsgAgent;
    public BaseRewardVideoAgent baseRewardVideoAgent;
    /**
     * Delay in seconds applied by loadAD; 0 means a load is dispatched as soon as initialization
     * allows.
     */
    private int delayLoadAdTime = 0;

    /**
     * Returns AdDispatcher's own simple name, not the subclass's, unless a subclass overrides it.
     */
    public String getLogTag(){
        return AdDispatcher.class.getSimpleName();
    };

    public abstract String getName();

    /**
     * Application-level hooks are empty defaults; a subclass overrides them when its platform
     * needs work at those points.
     */
    public void applicationOnCreate(Application application){};

    public void applicationAttachBaseContext(Application application, Context context){};

    /**
     * 初始化广告平台
     */
    public boolean init(Activity activity){
        // The default reports success without doing any setup.
        return true;
    };

    public void loadAdSource(AdSourceRequest adSourceRequest){
        // The source is loaded only while an init agent exists and is still uninitialized; the
        // anonymous callback adds no handling of its own here.
        if (baseInitAgent != null && !baseInitAgent.initialized){
            baseInitAgent.loadSource(adSourceRequest, new BaseInitAgent.LoadCallback() {

            });
        }
    };

    public abstract void checkAD(AdInfo2 adInfo2);

    public AdError getNativeAd(AdInfo2 adInfo2) {
        // The default returns null, so no AdError object is produced.
        return null;
    }

    public void loadAndShowAD(AdInfo2 adInfo) {

    }

    public void loadAD(final AdInfo2 adInfo) {
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 177) + adInfo.getAdType());
        String adType = adInfo.getAdType();
        // The request is dispatched now only when there is no init agent or it is initialized, and
        // no delay is set. Otherwise it goes through DelayHandler.
        if ((baseInitAgent == null || baseInitAgent.initialized) && delayLoadAdTime == 0) {
            dispatchAd(adType, adInfo);
        } else {
            Logger.logDebug(TAG, adInfo.getSourceName() + HexDecryptUtils.decrypt(new byte[]{}, 14) + adInfo.getAdType());
            // retry after the init agent is ready, or dispatch once the configured delay is over
            final boolean waitInit = baseInitAgent != null && !baseInitAgent.initialized;
            DelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (waitInit) {
                        loadAD(adInfo);
                    } else {
                        dispatchAd(adType, adInfo);
                    }
                }
            }, waitInit ? 2000 : delayLoadAdTime * 1000);
        }
    }

    // routes a load request to the agent that handles the ad type
    private void dispatchAd(String adType, AdInfo2 adInfo) {
        // adType must be non-null because every branch calls equals on it. Branches are tested in
        // order and only the first equal one runs. The message agent serves several types, each
        // with a different call.
        if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 149))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.openAd(adInfo);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 221))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.showAd(adInfo);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 48))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.loadAd(adInfo);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 45))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.loadAd(adInfo);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.loadAd(adInfo);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 90))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.closeAd(adInfo);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 45))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.showAd(adInfo);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.showAd(adInfo);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.playAd(adInfo);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 227))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.openAd(adInfo);
            }
        } else {
            // The first argument passed here is an empty string, so the failure reaches callers
            // only through the request object.
            adInfo.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 75));
        }
    }

    public void openAD(AdInfo2 adInfo, AdContentHolder contentHolder) {
        Logger.logDebug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 28) + adInfo.getAdType());
        String adType = adInfo.getAdType();
        // This type is accepted and ignored without an error, unlike an unmatched type, which is
        // reported below.
        if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 11))) {
            // nothing to open for this type
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
            // contentHolder is used only by the splash and banner branches; the other agents
            // receive only the request.
            if (baseSplashAgent != null) {
                baseSplashAgent.openAd(adInfo, contentHolder);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 149))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.openFullScreen(adInfo);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 203))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.openAd(adInfo, contentHolder);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 19))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.openAd(adInfo);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 242))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.playAd(adInfo);
            }
        } else {
            adInfo.reportError("", Base64DecryptUtils.decrypt(new byte[]{}, 198));
        }
    }

    public void closeAD(AdInfo2 adInfo) {
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 195) + adInfo.getAdType());
        String adType = adInfo.getAdType();
        if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 244))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.closeAd(adInfo);
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 82))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.closeAd(adInfo);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {
            if (baseSplashAgent != null) {
                // The splash agent's closeAd takes no request, so which ad it closes is decided
                // inside that agent.
                baseSplashAgent.closeAd();
            }
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 143))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.closeAd(adInfo);
            }
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.showAd(adInfo);
            }
        } else {
            adInfo.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 151));
        }
    }

    public void clearTimeOutAd(AdInfo2 adInfo) {
        Logger.logDebug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 142) + adInfo.getAdType());
        // Every agent type is assignable to FeeItem, so one clearAd call at the end serves
        // whichever agent the type selects.
        FeeItem feeItem;
        String adType = adInfo.getAdType();
        if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 27))) {
            feeItem = baseSplashAgent;
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 66))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 54))) {
            feeItem = this.baseIntersitialAgent;
        } else if (adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 50))) {
            feeItem = this.baseBannerAgent;
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 151))) {
            feeItem = this.baseRewardVideoAgent;
        } else if (adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 49))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 222))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 211))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 93))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 239))
                || adType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 238))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 118))
                || adType.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
            // Many ad types share the message agent for clearing, more than the ones it handles in
            // dispatchAd.
            feeItem = this.baseMsgAgent;
        } else {
            // Only an unknown type is reported. A known type whose agent is null returns silently
            // below.
            adInfo.reportError("", HexDecryptUtils.decrypt(new byte[]{}, 185));
            return;
        }
        if (feeItem == null) {
            return;
        }
        // Clearing is keyed by the request's ad id, not by the request object.
        feeItem.clearAd(adInfo.getAdId());
    }

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Any nonzero value, including a negative one, sends every load through the delayed path in
     * loadAD.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    public void openSplash(String sourceAdId, String adType, String placeHolder, String userEntity) {
        if (baseSplashAgent != null) {
            // The current init agent is handed to the splash agent on every call, so a reassigned
            // baseInitAgent is picked up the next time this runs.
            baseSplashAgent.initAgent = this.baseInitAgent;
            baseSplashAgent.showAd(sourceAdId, adType, placeHolder, userEntity);
        } else {
            Logger.logWarning(TAG, HexDecryptUtils.decrypt(new byte[]{}, 84));
        }
    }

    public boolean onBackPressed(){
        // By default the dispatcher returns false for a back press.
        return false;
    };

    /**
     * These lifecycle hooks are empty defaults, so subclasses override only the ones their
     * platform uses.
     */
    public void onResume(){
    };

    public void onPause(){
    };

    public void onDestroy(){
    };


}

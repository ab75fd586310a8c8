package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;

// imports: screens
// imports: web
// imports: paylimit
// imports: game-server
// imports: exit-update
// imports: ads-dispatch-banner
import android.text.TextUtils;
import ad.sdk.core.dispatch.AdContentHolder;
import ad.sdk.core.dispatch.AdInfo2;
import ad.sdk.core.dispatch.AdSourceRequest;
import ad.sdk.core.proxy.UiHandler;
import app.bus.internal.handler.bus.ServiceLocator;
// imports: analytics
// imports: misc
// imports: game-bridge

/**
 * The bridge that the game screen calls: each method is joined to the part of the app for its purpose,
 * and results go back to the game as EventMessage or AdError posts on EventBus.
 */
public class AdManager implements LifecycleObserver {
    private static final AdManager instance = new AdManager();
    public Activity activity;

    public interface ExitCallBack {
        void onExit();
    }

    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    public Context context() {
        return activity == null ? null : activity.getApplicationContext();
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // region screens
    // endregion screens

    // region web
    // endregion web

    // region paylimit
    // endregion paylimit

    // region game-server
    // endregion game-server

    // region exit-update
    // endregion exit-update

    // region ads-dispatch-banner
    private int hideAdFlag;

    private ad.sdk.core.dispatch.AdDispatcher adDispatcher() {
        return (ad.sdk.core.dispatch.AdDispatcher) ServiceLocator.getInstance()
                .get(app.cache.base.common.registry.ads.AdDispatcher.class);
    }

    private AdInfo2 adRequest(String adType) {
        return new AdInfo2(adType, adType, adDispatcher().getName());
    }

    private static int parseKey(String key) {
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void openAd(String adType) {
        adDispatcher().loadAD(adRequest(adType));
    }

    public void openAd(String adType, int left, int top, int width, int height) {
        adDispatcher().baseBannerAgent.openAd(adRequest(adType), new AdContentHolder(activity, left, top, width, height));
    }

    public void closeAd(String adPos) {
        adDispatcher().closeAD(adRequest(adPos));
    }

    public boolean isAdReady(String adType) {
        ad.sdk.core.dispatch.AdDispatcher d = adDispatcher();
        return d.baseBannerAgent.holds(adType) || d.baseIntersitialAgent.holds(adType)
                || d.baseRewardVideoAgent.holds(adType) || d.baseSplashAgent.holds(adType) || d.baseMsgAgent.holds(adType);
    }

    public boolean isAdTypeExist(String adType) {
        return !TextUtils.isEmpty(adType) && isAdReady(adType);
    }

    public boolean isAdBeOpenInLevel(String adType, int level) {
        return hideAdFlag == 0 && level >= 0 && isAdTypeExist(adType);
    }

    public void openAutoPos(String adPos) {
        adDispatcher().baseBannerAgent.showAd(adRequest(adPos));
    }

    public void closeAutoPos(String adPos) {
        adDispatcher().baseBannerAgent.closeAd(adRequest(adPos));
    }

    public void showMsgAD(String type, String gameCode) {
        adDispatcher().baseMsgAgent.showAd(new AdInfo2(type, gameCode, adDispatcher().getName()));
    }

    public void closeMSGAD(String hideStr) {
        adDispatcher().baseMsgAgent.closeAd(adRequest(hideStr));
    }

    public void openYsAd(String type, int w, int h, int p) {
        adDispatcher().baseMsgAgent.openAd(adRequest(type));
    }

    public void openYsAdLimitSize(String type, int w, int h, int p, int limitWidth, int limitHeight) {
        adDispatcher().baseMsgAgent.openAd(adRequest(type));
    }

    public int getBannerHeight(String adPos) {
        return adDispatcher().baseBannerAgent.getBannerHeight(adPos);
    }

    public String getNativeData(String param) {
        Object data = UiHandler.getInstance().getNativeDataById(parseKey(param));
        return data == null ? "" : String.valueOf(data);
    }

    public void exposure(String adCode, String adData) {
        UiHandler.getInstance().eventCallBack(parseKey(adCode));
    }

    public void xyxAdClickExposure(boolean isRewarded, String adId) {
        UiHandler.getInstance().eventCallBack(parseKey(adId));
    }

    public void updateADCfg() {
        adDispatcher().loadAdSource(new AdSourceRequest("", ""));
    }

    public void setHideAdFlag(int flag) {
        hideAdFlag = flag;
    }

    public int getHideAdFlag() {
        return hideAdFlag;
    }

    public String getAdPositionParam(String adPos, String key) {
        return "";
    }

    public int getButtonType(int buttonOriginalType) {
        return buttonOriginalType;
    }

    public boolean isMoreGameBtn() {
        return false;
    }

    public void openMoreGame() {
    }
    // endregion ads-dispatch-banner

    // region analytics
    // endregion analytics

    // region misc
    // endregion misc

    // region game-bridge
    // endregion game-bridge
}

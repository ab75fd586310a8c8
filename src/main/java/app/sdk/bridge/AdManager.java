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
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import game.core.main.main.state.UpdateState;
import game.core.main.main.ui.update.DialogRunnable;
import game.core.main.main.ui.update.DownloadClickListener;
import game.core.main.main.ui.update.HttpResponse;
// imports: ads-dispatch-banner
import android.text.TextUtils;
import ad.sdk.core.dispatch.AdContentHolder;
import ad.sdk.core.dispatch.AdInfo2;
import ad.sdk.core.dispatch.AdSourceRequest;
import ad.sdk.core.proxy.UiHandler;
import app.bus.internal.handler.bus.ServiceLocator;
// imports: analytics
import com.f.oa.AnalyticsManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.cache.store.event.util.AdTracker;
import app.sdk.core.report.AnalyticsReporter;
// imports: misc
import com.mq.social.SocialManager;

import java.util.HashMap;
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
    private game.core.main.main.ui.update.AdError updateDownload() {
        UpdateState state = UpdateState.getEventKeys();
        if (state.download == null) {
            state.download = new game.core.main.main.ui.update.AdError(
                    new File(context().getFilesDir(), "update.apk").getPath());
        }
        return state.download;
    }

    public String getUpdateInfo() {
        UpdateState state = UpdateState.getEventKeys();
        JSONObject json = new JSONObject();
        try {
            if (state.info != null && state.info.adId != null) {
                json.put("type", state.info.adId.adKey());
                json.put("desc", state.info.adId.deviceId());
                json.put("url", state.info.adId.url);
            }
            json.put("force", state.forceUpdate);
            json.put("dismissed", state.dismissed);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public void hideUpdateWin() {
        UpdateState state = UpdateState.getEventKeys();
        if (!state.forceUpdate) {
            state.setDismissed(true);
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        UpdateState.getEventKeys().forceUpdate = forceUpdate;
    }

    public void openMarket(String upgradeType) {
        openMarketPlus(upgradeType, activity.getPackageName());
    }

    public void openMarketPlus(String upgradeType, String pkgName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return;
        }
        HttpResponse info = UpdateState.getEventKeys().info;
        if (info == null || info.adId == null) {
            return;
        }
        HttpResponse update = new HttpResponse(new HttpResponse.Info(upgradeType, info.adId.deviceId(), info.adId.url));
        activity.runOnUiThread(new DialogRunnable(update, true, activity, updateDownload()));
    }

    public int getMarketType() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context().getPackageName()));
        return intent.resolveActivity(context().getPackageManager()) != null ? 1 : 0;
    }

    public void downloadApp(String url) {
        DownloadClickListener.download(url, updateDownload(), null, null);
    }

    public void pullLaunchAppList(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        for (String pkg : code.split(",")) {
            Intent launch = pm.getLaunchIntentForPackage(pkg.trim());
            if (launch != null) {
                activity.startActivity(launch);
                return;
            }
        }
    }

    public String getLaunchOption() {
        if (activity == null || activity.getIntent() == null || activity.getIntent().getData() == null) {
            return "";
        }
        return activity.getIntent().getDataString();
    }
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
    private static HashMap<String, String> jsonToMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    private static app.cache.model.AdManager fanOut() {
        return app.cache.model.AdManager.getInstance();
    }

    public void TJCustomEvent(String eventId) {
        AnalyticsManager.getInstance().event(context(), eventId);
    }

    public void TJCustomEvent(String eventId, HashMap<String, String> params) {
        AnalyticsManager.getInstance().event(context(), eventId, params);
    }

    public void TJCustomEvent(String eventId, String json) {
        AnalyticsManager.getInstance().event(context(), eventId, jsonToMap(json));
    }

    public void TJEventValue(String eventId, HashMap<String, String> params, int value) {
        AnalyticsManager.getInstance().eventValue(context(), eventId, params, value);
        MobclickAgent.onEventValue(context(), eventId, params, value);
    }

    public void TJPay(double cash, double virtualCurrency, int source) {
        AnalyticsManager.getInstance().pay(cash, virtualCurrency, source);
        fanOut().pay(cash, virtualCurrency, source);
    }

    public void TJPayAndBuy(double cash, String item, int amount, double price, int source) {
        AnalyticsManager.getInstance().pay(cash, item, amount, price, source);
        fanOut().pay(cash, item, amount, price, source);
    }

    public void TJChargeResult(String result) {
        AnalyticsReporter.trackName(result);
    }

    public void bonus(double money, int source) {
        AnalyticsManager.getInstance().bonus(money, source);
        UMGameAgent.bonus(money, source);
    }

    public void bonus(String item, int amount, double price, int source) {
        AnalyticsManager.getInstance().bonus(item, amount, price, source);
        UMGameAgent.bonus(item, amount, price, source);
    }

    public void buy(String item, int amount, double price) {
        AnalyticsManager.getInstance().buy(item, amount, price);
        UMGameAgent.buy(item, amount, price);
    }

    public void use(String item, int amount, double price) {
        AnalyticsManager.getInstance().use(item, amount, price);
        UMGameAgent.use(item, amount, price);
    }

    public void startLevel(String level) {
        app.sdk.base.runtime.manager.AdManager.mark();
        AnalyticsManager.getInstance().startLevel(level);
        UMGameAgent.startLevel(level);
    }

    public void finishLevel(String level, String caller) {
        AnalyticsManager.getInstance().finishLevel(level, caller);
        UMGameAgent.finishLevel(level);
    }

    public void failLevel(String level, String caller) {
        AnalyticsManager.getInstance().failLevel(level, caller);
        UMGameAgent.failLevel(level);
    }

    public void onPageStart(String pageName) {
        app.sdk.base.runtime.manager.AdManager.mark();
        AnalyticsManager.getInstance().onPageStart(pageName);
        MobclickAgent.onPageStart(pageName);
    }

    public void onPageEnd(String pageName) {
        AnalyticsManager.getInstance().onPageEnd(pageName);
        MobclickAgent.onPageEnd(pageName);
        AnalyticsReporter.trackName(pageName);
    }

    public void reportAbTestAction(String actionType) {
        AnalyticsReporter.trackName(actionType);
    }

    public void kafkaReport(int type, String lastEventID) {
        AdTracker.getInstance().trackEvent(type, lastEventID, "");
    }

    // The game's report result callback: EventMessage 23 (title, result, function).
    public void reportUserData(String param) {
        AdTracker.getInstance().saveValue(param);
        post(new EventMessage(23, param, 0, "reportUserData"));
    }

    public void getReportUserData() {
        post(new EventMessage(23, AdTracker.getInstance().getReportState(), 0, "getReportUserData"));
    }

    public void reportUserGameInfo(String type, String itemId, int itemAmount, String itemPrice, String itemAmountChange,
                                   String itemOperation, int coinAmount, int coinAmountChange, String coinTotal) {
        HashMap<String, String> values = new HashMap<>();
        values.put("itemId", itemId);
        values.put("itemAmount", String.valueOf(itemAmount));
        values.put("itemPrice", itemPrice);
        values.put("itemAmountChange", itemAmountChange);
        values.put("itemOperation", itemOperation);
        values.put("coinAmount", String.valueOf(coinAmount));
        values.put("coinAmountChange", String.valueOf(coinAmountChange));
        values.put("coinTotal", coinTotal);
        AnalyticsManager.getInstance().event(context(), type, values);
    }

    public void setALiYunUpData(String load) {
        AnalyticsManager.getInstance().trackCustomParameter(load);
    }

    public void setTjParameter(String superProperties) {
        AnalyticsManager.getInstance().trackCustomParameter(superProperties);
    }

    public void setCommonParameter(String commonParameter) {
        HashMap<String, String> values = jsonToMap(commonParameter);
        AnalyticsManager.getInstance().trackCommonParameter(new HashMap<String, Object>(values));
        AdTracker.getInstance().updateStore(commonParameter, values);
    }

    public void setGameName(String gameName) {
        HashMap<String, String> values = new HashMap<>();
        values.put("gameName", gameName);
        AdTracker.getInstance().updateStore(gameName, values);
    }

    public void setSceneName(String sceneName) {
        HashMap<String, String> values = new HashMap<>();
        values.put("sceneName", sceneName);
        AdTracker.getInstance().updateStore(sceneName, values);
    }

    public void setTrackArtifact(String osVersion) {
        HashMap<String, String> values = new HashMap<>();
        values.put("osVersion", osVersion);
        AdTracker.getInstance().updateStore(osVersion, values);
    }
    // endregion analytics

    // region misc
    private SocialManager social() {
        SocialManager manager = SocialManager.getInstance();
        manager.init();
        return manager;
    }

    public void share(HashMap<String, String> params) {
        social().share(params);
    }

    public void openWxCustomer(String corpId, String uri, final ResultCallback callback) {
        social().openWxCustomer(corpId, uri, new sdk.core.api.ResultCallback() {
            @Override
            public void onResult(sdk.core.api.HttpResponse response) {
                HashMap<String, String> values = new HashMap<>();
                if (response != null) {
                    response.respond(values);
                }
                boolean ok = response != null && !response.fail();
                String errCode = ok ? "0" : "-1";
                String errMsg = response == null ? "no agent" : "";
                if (callback == null) {
                    post(new EventMessage(22, errCode, errMsg));
                    return;
                }
                JSONObject json = new JSONObject(values);
                try {
                    json.put("errCode", errCode).put("errMsg", errMsg);
                } catch (JSONException ignored) {
                }
                callback.onResult(ok, json.toString());
            }
        });
    }

    public void openMiniProgram(String appId, String open) {
        social().launchMiniProgram(1, appId, open);
    }

    public void getWeChatInfo(int showType) {
        social().updateUserInfo(1, new sdk.core.api.ResultCallback() {
            @Override
            public void onResult(sdk.core.api.HttpResponse response) {
                HashMap<String, String> values = new HashMap<>();
                if (response != null) {
                    response.respond(values);
                }
                post(new EventMessage(1, response != null && !response.fail(), new JSONObject(values).toString()));
            }
        });
    }

    public boolean isSupportSocialAgent(int type) {
        return social().isSupportSocialAgent(type);
    }
    // endregion misc

    // region game-bridge
    // endregion game-bridge
}

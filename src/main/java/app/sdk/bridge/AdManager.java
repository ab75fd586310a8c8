/*
 * Singleton bridge that the game calls for sign-in and real-name checks, web pages, payments,
 * server features, ads, analytics, sharing and device facts. Each area hands the call to its own
 * service and keeps little state here: the current Activity, the signed-in account, the cached pay
 * limit and a few switches. Results go back asynchronously as objects posted on the default
 * EventBus, mostly EventMessage with a numeric type that tells the game which answer it is (11
 * payment, 26 order lists, 7 net cash, 8 invite, 15 pvp). initContext must run first, because
 * context() is null until then and many methods use it or activity directly.
 */
package app.sdk.bridge;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.login.LoginActivity;
import com.app.register.RegisterActivity;
import com.app.ui.DialogActivity;
import com.f.oa.AnalyticsManager;
import com.ixvolix.WebViewActivity2;
import com.mq.social.SocialManager;
import com.pelrirel.PelriRelActivity;
import com.prirerel.AuthConfirmActivity;
import com.selnedor.NoticeActivity;
import com.t.jaq.LoaderModule;
import com.tz.qqdzz.mig.MainApplication;
import com.tz.qqdzz.mig.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;
import ad.sdk.core.dispatch.AdContentHolder;
import ad.sdk.core.dispatch.AdInfo2;
import ad.sdk.core.dispatch.AdSourceRequest;
import ad.sdk.core.proxy.UiHandler;
import app.bus.internal.handler.bus.ServiceLocator;
import app.cache.store.event.util.AdTracker;
import app.config.core.sdk.util.PrefsStore2;
import app.config.net.params.AdOverlayView;
import app.idcard.core.common.context.AppLifecycle;
import app.sdk.bridge.util.DebugHelper;
import app.sdk.core.core.config.ConfigStore;
import app.sdk.core.report.AnalyticsReporter;
import billing.service.BillingService;
import game.core.main.main.state.UpdateState;
import game.core.main.main.ui.update.DialogRunnable;
import game.core.main.main.ui.update.DownloadClickListener;
import game.core.main.main.ui.update.HttpResponse;
import standin.gameserver.GameServer;
import standin.signin.SignInServer;

/**
 * The bridge that the game screen calls: each method is joined to the part of the app for its purpose,
 * and results go back to the game as EventMessage or AdError posts on EventBus.
 */
public class AdManager implements LifecycleObserver {
    /**
     * Every caller shares this one instance, so the account, screen, pay limit and flags below are
     * process-wide.
     */
    private static final AdManager instance = new AdManager();
    /**
     * Set by initContext and null before it. Some methods check it for null, and the others assume
     * initContext has already run.
     */
    public Activity activity;

    /**
     * Run by applicationExit before the screen finishes and the process is killed.
     */
    public interface ExitCallBack {
        void onExit();
    }

    /**
     * On success msg is the account name or its user-info text, depending on the caller. On
     * failure it is an empty string.
     */
    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * Keeps the screen and at once starts the background update check with it. A later call
     * replaces the screen for every later call, and the next payLimit() use rebuilds the limit for
     * it.
     */
    public void initContext(Activity activity) {
        this.activity = activity;
        offerUpdate(activity);
    }

    /**
     * Application context of the current screen, or null before initContext. Callers such as
     * prefs() and the device queries dereference it, so they need initContext first.
     */
    public Context context() {
        return activity == null ? null : activity.getApplicationContext();
    }

    /**
     * Every answer to the game goes out through this; it reaches whichever subscribers the default
     * EventBus has for the object's class.
     */
    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // region screens
    private String account;
    private boolean authForceClose;
    /**
     * gameSystemUrl and gameSystemExtra are null until setGameSystemUrl; the url goes into every
     * gameSystem call and the extra into login only.
     */
    private String gameSystemUrl;
    private String gameSystemExtra;
    private String profileId;

    public String currentAccount() {
        return account;
    }

    /**
     * Opens screen from the current Activity with at most one extra. An Integer goes in as an int
     * extra. Any other non-null value is cast to String, so a different object type would throw
     * ClassCastException. A null extra adds nothing.
     */
    private void startScreen(Class<?> screen, String extraKey, Object extra) {
        Intent intent = new Intent(activity, screen);
        if (extra instanceof Integer) {
            intent.putExtra(extraKey, (Integer) extra);
        } else if (extra != null) {
            intent.putExtra(extraKey, (String) extra);
        }
        activity.startActivity(intent);
    }

    /**
     * After sign-in or certification: hands the anti-addiction server's answer to the service that the Application
     * started, scheduling the forced exit where there is a limit, and keeps a certified player's age for the pay limit.
     */
    private void afterRealName() {
        // Needs account already set, since every server query below reads it. login and
        // certification set it before calling.
        SignInServer server = SignInServer.getInstance();
        if (server.isCertified(account)) {
            // A certified player's age is stored, and the cached pay limit is dropped so
            // payLimit() rebuilds it on its next use.
            PrefsStore2.putString(Base64DecryptUtils.decrypt(new byte []{}, 126), String.valueOf(server.age(account)));
            payLimit = null;
        }
        int seconds = server.playTimeLeft(account);
        // The context from AppLifecycle is cast to MainApplication, so it throws
        // ClassCastException if the Application is of another class.
        MainApplication application = (MainApplication) AppLifecycle.getInstance().getContext();
        // The service gets the remaining time in every case, including NO_LIMIT.
        application.antiAddictionService.onResult(new app.idcard.core.base.module.net.model.HttpResponse(seconds));
        // Only a real limit schedules the forced exit after that many seconds.
        if (seconds != SignInServer.NO_LIMIT) {
            application.antiAddictionService.scheduleTask(seconds);
        }
    }

    /**
     * An account already signed in answers at once after the real-name checks are re-run. Without
     * a screen the answer is failure with "". Otherwise LoginActivity opens, and the callback runs
     * only when the listener's onLoginSuccess is called, because no failure path is wired here.
     */
    public void login(int loginType, final ResultCallback callback) {
        if (account != null) {
            afterRealName();
            callback.onResult(true, account);
            return;
        }
        if (activity == null) {
            callback.onResult(false, "");
            return;
        }
        // The listener is a static field, so a second login while one is pending replaces the
        // first, and the first callback is never run.
        app.sdk.core.base.AdError.loginListener = new app.sdk.core.base.AdError.LoginListener() {
            @Override
            public void onLoginSuccess(String name) {
                // The account is set before afterRealName because that method reads it.
                account = name;
                afterRealName();
                callback.onResult(true, name);
            }
        };
        startScreen(LoginActivity.class, null, null);
    }

    public void loginAndGetUserInfo(int loginType, final ResultCallback callback) {
        // On success the login msg is the account name, which is turned into its user-info text.
        // On failure msg passes through unchanged.
        login(loginType, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                callback.onResult(isSuccess, isSuccess ? SignInServer.getInstance().userInfo(msg) : msg);
            }
        });
    }

    public void getUserInfo(int isLogin, ResultCallback callback) {
        // Only isLogin == 1 with nobody signed in starts a login. Every other case answers at
        // once, with false and "" when signed out.
        if (account == null && isLogin == 1) {
            loginAndGetUserInfo(0, callback);
        } else {
            callback.onResult(account != null, account != null ? SignInServer.getInstance().userInfo(account) : "");
        }
    }

    /**
     * 1 when the server reports the account as certified, else 0. A null account is passed through
     * as it is.
     */
    public int authState() {
        return SignInServer.getInstance().isCertified(account) ? 1 : 0;
    }

    public void openAuth() {
        // Certified players see the confirmation screen. Everyone else gets the registration
        // screen, whose static listener only records the account name and does not run
        // afterRealName.
        if (SignInServer.getInstance().isCertified(account)) {
            startScreen(AuthConfirmActivity.class, null, null);
            return;
        }
        sdk.core.base.ui.AdError.registerListener = new sdk.core.base.ui.AdError.RegisterListener() {
            @Override
            public void bind(String name) {
                account = name;
            }
        };
        startScreen(RegisterActivity.class, null, null);
    }

    public boolean identityCardVerification(String idCard) {
        // True only when the checker's answer equals the decoded constant exactly.
        return sdk.core.base.ui.HttpResponse.checkIdCardNumber(idCard).equals(Base64DecryptUtils.decrypt(new byte[]{}, 113));
    }

    public void certification(String name, String idCard) {
        // An ID that fails the local check is answered with WRONG_ID without calling certify on
        // the server.
        int code = !identityCardVerification(idCard) ? SignInServer.WRONG_ID
                : SignInServer.getInstance().certify(account, name, idCard);
        // Only a successful certification applies the age and play-time limits.
        if (code == SignInServer.OK) {
            afterRealName();
        }
        try {
            // Type 24 always goes back, as JSON with status, message and level. If building the
            // JSON fails, the message is empty.
            post(new EventMessage(24, new JSONObject().put("status", code).put("msg", SignInServer.message(code))
                    .put("level", SignInServer.getInstance().level(account)).toString()));
        } catch (JSONException e) {
            post(new EventMessage(24, ""));
        }
    }

    public void getAccountLevel() {
        // Type 28 carries the level as decimal text.
        post(new EventMessage(28, String.valueOf(SignInServer.getInstance().level(account))));
    }

    public void getUserSysInfo(String param) {
        // Type 1 carries whether someone is signed in, and that account's user-info text or "".
        post(new EventMessage(1, account != null, account != null ? SignInServer.getInstance().userInfo(account) : ""));
    }

    public void openUserAgreement() {
        // The two agreement entry points open the same screen under the same key and differ only
        // in the int extra: 1 here, 0 in the no-company variant.
        startScreen(PelriRelActivity.class, HexDecryptUtils.decrypt(new byte[]{}, 218), 1);
    }

    public void openUserAgreementNoCompany() {
        startScreen(PelriRelActivity.class, HexDecryptUtils.decrypt(new byte[]{}, 218), 0);
    }

    public void openUserAgreementByWeb() {
        // This and openPrivacyPolicy go through the agreement config object with mode 0, not
        // through the web-page screen.
        sdk.core.common.data.agreement.AdContentHolder.getConfig().openUserAgreement(activity, 0);
    }

    public void openPrivacyPolicy() {
        sdk.core.common.data.agreement.AdContentHolder.getConfig().openPrivacyPolicy(activity, 0);
    }

    public void openActivityNotice() {
        startScreen(DialogActivity.class, null, null);
    }

    /**
     * Opens the notice screen with the server's text as a string extra, but only when the server
     * has non-empty text for that kind.
     */
    private void showNotice(String kind) {
        String notice = GameServer.getInstance().config(kind);
        if (!TextUtils.isEmpty(notice)) {
            startScreen(NoticeActivity.class, HexDecryptUtils.decrypt(new byte[]{}, 165), notice);
        }
    }

    public void getGameNoticeConfig() {
        showNotice("gameNotice");
    }

    public void getLoginNoticeConfig() {
        showNotice("loginNotice");
    }

    public void closeAccount() {
        // The account is cleared only when the server confirms the closure, so a refused close
        // keeps the player signed in.
        if (SignInServer.getInstance().close(account)) {
            account = null;
        }
    }

    public void setAccountId(String accountId) {
        // Sets the account directly, without the login screen or the real-name checks of
        // afterRealName.
        account = accountId;
    }

    public void setAuthForceClose(boolean force) {
        authForceClose = force;
    }

    public void setGameSystemUrl(String url, String extra) {
        gameSystemUrl = url;
        gameSystemExtra = extra;
    }

    public void gameSystemBind(String appid, String openId, String accountId, String extendStr, String truckUrl, int loginNum) {
        // Bind sends the literal type "bind", while login and report send their numeric type as
        // text.
        GameServer.getInstance().gameSystem(gameSystemUrl, "bind", appid, openId, accountId, extendStr, truckUrl, loginNum);
    }

    public void gameSystemLogin(int type, String token, String appid, String openId, String mobile, int mobileBind,
                                int gameSerId, int gameCharId, int loginNum, Object params, String extendStr,
                                String eviFlag, String deviceModId) {
        // Only the login call appends gameSystemExtra at the end of the arguments.
        GameServer.getInstance().gameSystem(gameSystemUrl, String.valueOf(type), token, appid, openId, mobile, mobileBind,
                gameSerId, gameCharId, loginNum, String.valueOf(params), extendStr, eviFlag, deviceModId, gameSystemExtra);
    }

    public void gameSystemReport(int type, String openId, int gameSerId, int gameCharId, int truckNum, Object params,
                                 String extendStr, String deviceModId) {
        GameServer.getInstance().gameSystem(gameSystemUrl, String.valueOf(type), openId, gameSerId, gameCharId, truckNum,
                String.valueOf(params), extendStr, deviceModId);
    }

    public void profileSignIn(String id, String provider) {
        // Stored as provider, colon, id; for example provider "gp" and id "42" give "gp:42".
        // Sign-off clears it.
        profileId = provider + ":" + id;
    }

    public void profileSignOff() {
        profileId = null;
    }
    // endregion screens

    // region web
    private final app.sdk.ads.core.xml.EventMessage wordConfig = new app.sdk.ads.core.xml.EventMessage();

    /** Opens the url in the in-app web page, under the url key that WebViewActivity2 reads. */
    private void openWebPage(String url) {
        // A missing screen or an empty url does nothing.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity2.class);
        // The decoded key is the extra name under which the page screen reads its url.
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[0], 98), url);
        activity.startActivity(intent);
    }

    private void openServerPage(String key, String param) {
        openWebPage(TextUtils.isEmpty(param) ? GameServer.getInstance().get(key) : param);
    }

    public void openUrl(String url) {
        if (activity != null) {
            // Goes through the intent opener rather than the in-app page, so the link can open in
            // another app. Here the opener's boolean is ignored; openDeepLink returns it as 1 or
            // 0.
            sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, url, null);
        }
    }

    public int openDeepLink(String deepLink) {
        return activity != null && sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, deepLink, null) ? 1 : 0;
    }

    public void openAppraise() {
        if (activity != null) {
            // Store page for this app's own package.
            sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, "market://details?id=" + activity.getPackageName(), null);
        }
    }

    public void openInnerUrl(String url) {
        // openInnerUrl and the four methods after it all end in openWebPage with the given url.
        openWebPage(url);
    }

    public void OpenWebGLGame(String url) {
        openWebPage(url);
    }

    public void openActivityWeb(String url, String gravity) {
        openWebPage(url);
    }

    public void openDialogWeb(String url, String gravity) {
        openWebPage(url);
    }

    public void openClientCenter(String url, String title, boolean isUnion) {
        openWebPage(url);
    }

    public void openActivityPage() {
        // The six methods from here to openNewIntegralActivityV3 open the server url stored under
        // a fixed key.
        openServerPage("activityPage", null);
    }

    public void openFeedback() {
        openServerPage("feedback", null);
    }

    public void openFeedback(String info) {
        openServerPage("feedback", null);
    }

    public void openFeedback(String info, String extra) {
        openServerPage("feedback", null);
    }

    public void openRank() {
        openServerPage("rankPage", null);
    }

    public void openIntegralActivity() {
        openServerPage("integral", null);
    }

    public void openNewIntegralActivity(String token) {
        openServerPage("integral", null);
    }

    public void openNewIntegralActivityV3(String token) {
        openServerPage("integral", null);
    }

    public void openQuestionH5(String param) {
        openServerPage("question", param);
    }

    public void openQuestionnaire(String param) {
        openServerPage("question", param);
    }

    public void openSurveyH5(String param) {
        openServerPage("survey", param);
    }

    public void getChatList() {
        // Posts the server's raw String, not an EventMessage, so the game must subscribe to String
        // to receive it; getMailConfig and sumbitRankData do the same.
        post(GameServer.getInstance().get("chat"));
    }

    public void getMailConfig(String param) {
        post(GameServer.getInstance().get("mail"));
    }

    public void sumbitRankData(String cacheJson, int score, int level, int gameId, int id) {
        post(GameServer.getInstance().submitRank(cacheJson));
    }

    public void getQuestionWinConfig() {
        // Type 13 carries the question config and type 16 the survey config, each in the third
        // field.
        post(new EventMessage(13, "", GameServer.getInstance().get("questionConfig")));
    }

    public void getSurveyWinConfig() {
        post(new EventMessage(16, "", GameServer.getInstance().get("surveyConfig")));
    }

    public int getQuestionResState() {
        return stateOf("questionState");
    }

    public int getSurveyResState() {
        return stateOf("surveyState");
    }

    private int stateOf(String key) {
        // A non-numeric or null server value counts as 0, since Integer.parseInt throws
        // NumberFormatException for both.
        try {
            return Integer.parseInt(GameServer.getInstance().get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void getSurveyVerForNet() {
        // Type 27 is true only when a survey config exists and its state is still 0. get() must
        // not return null here, or isEmpty throws.
        post(new EventMessage(27, !GameServer.getInstance().get("surveyConfig").isEmpty() && getSurveyResState() == 0));
    }

    public void wordFilterUpdate() {
        String xml = GameServer.getInstance().get("words");
        // An empty server reply keeps the previous word list instead of clearing it.
        if (!xml.isEmpty()) {
            wordConfig.parse(xml);
        }
    }

    /** The message with every listed word masked. */
    public String wordFilter(String message) {
        // Returns null for null input.
        if (message == null) {
            return null;
        }
        String result = message;
        // Plain substring replacement in list order, each hit replaced by a single "*" whatever
        // its length. For example, the word "bad" turns "badbad" into "**". Text changed by an
        // earlier word can create or break matches for later words.
        for (String word : wordConfig.splitEntries) {
            if (!word.isEmpty()) {
                result = result.replace(word, "*");
            }
        }
        return result;
    }
    // endregion web

    // region paylimit
    private static final int PAY_WX = 1;
    /**
     * Pay type codes. defaultPayType starts as PAY_WX and is used by the orderPay overloads that
     * take no pay type.
     */
    private static final int PAY_ZFB = 2;
    /**
     * Lazily built limit. afterRealName sets it back to null after certification so it is rebuilt.
     */
    private app.config.net.params.EventMessage payLimit;
    /**
     * The screen the cached limit was built for. A different current screen causes a rebuild.
     */
    private Activity payLimitActivity;
    private int defaultPayType = PAY_WX;
    private boolean consumeOrderSwitch;

    /** The minor pay limit of the current game screen. */
    private app.config.net.params.EventMessage payLimit() {
        // Rebuilt on first use, after a reset, or when the screen has changed. Each rebuild reads
        // the "pay_limit" preferences again.
        if (payLimit == null || payLimitActivity != activity) {
            app.config.net.params.EventMessage limit = new app.config.net.params.EventMessage();
            limit.onPrefsName("pay_limit");
            payLimit = limit;
            payLimitActivity = activity;
        }
        return payLimit;
    }

    /**
     * Packs an order into AdOverlayView fields: position is the product id, cacheCallback the pay
     * type, adStyle the price, tag the order id, label the user id and note the extra. Null
     * strings become "" so pay() can test the tag with isEmpty.
     */
    private static AdOverlayView payParams(int productId, int payType, String name, String desc, int price,
                                           String orderId, String userId, String extra) {
        AdOverlayView params = new AdOverlayView();
        params.setPosition(productId);
        params.setCacheCallback(payType);
        params.setName(name);
        params.setDescription(desc);
        params.setAdStyle(price);
        params.setTag(orderId == null ? "" : orderId);
        params.setLabel(userId == null ? "" : userId);
        params.setNote(extra == null ? "" : extra);
        return params;
    }

    /** An order first passes the minor pay limit, then goes to billing; the result goes to the game as type 11. */
    private void pay(AdOverlayView params) {
        // Without an order id each call gets a fresh random UUID, so two identical calls become
        // two separate orders.
        String orderId = params.getTag().isEmpty() ? UUID.randomUUID().toString() : params.getTag();
        boolean refused;
        try {
            // checkAndShow returns true to refuse. A runtime failure inside it also counts as a
            // refusal, so billing is reached only after a check that passed.
            refused = payLimit().checkAndShow(params.getAdStyle());
        } catch (RuntimeException e) {
            refused = true;
        }
        if (refused) {
            // A refused order gets type 11 with UNPAID, the requested product id and name, and the
            // order id, and billing is never called.
            post(new EventMessage(11, String.valueOf(BillingService.UNPAID), params.getPosition(), params.getName(), orderId));
            return;
        }
        BillingService.Order order = BillingService.getInstance().pay(orderId, params.getPosition(), params.getCacheCallback(),
                params.getAdStyle(), params.getName());
        // Billing's actual price and status are copied into params before onAdEvent records the
        // order, so the limit counts what billing reported rather than what was asked.
        params.applyFrom(new LoaderModule(order.price, order.status));
        payLimit().onAdEvent(params);
        // The answer uses billing's product fields, which may differ from the request, with the
        // order id chosen above.
        post(new EventMessage(11, String.valueOf(order.status), order.productId, order.productName, orderId));
    }

    private int priceOf(int productId) {
        // Price of the latest order for this product under any pay type, or 0 if the product was
        // never ordered; so the first orderPay(productId) for a product asks for price 0.
        BillingService.Order seen = lastOrderOf(-1, productId);
        return seen == null ? 0 : seen.price;
    }

    private BillingService.Order lastOrderOf(int payType, int productId) {
        BillingService.Order found = null;
        // Scans every order and keeps the last match; a negative payType matches any type. For
        // example, with orders [product 5 type 1, product 5 type 2], lastOrderOf(1, 5) gives the
        // first and lastOrderOf(-1, 5) gives the second.
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            if (order.productId == productId && (payType < 0 || order.payType == payType)) {
                found = order;
            }
        }
        return found;
    }

    public void orderPay(int productId) {
        pay(payParams(productId, defaultPayType, "", "", priceOf(productId), null, null, null));
    }

    public void orderPay(int productId, int payType) {
        pay(payParams(productId, payType, "", "", priceOf(productId), null, null, null));
    }

    public void orderPay(int productId, String extra) {
        pay(payParams(productId, defaultPayType, "", "", priceOf(productId), null, null, extra));
    }

    public void orderPay(int productId, int payType, String extra) {
        pay(payParams(productId, payType, "", "", priceOf(productId), null, null, extra));
    }

    public void orderPay(int productId, int payType, int price, String extra) {
        pay(payParams(productId, payType, "", "", price, null, null, extra));
    }

    public void orderPay(int productId, int payType, String productName, String productDesc, int price, String orderId,
                         String userId, String extra) {
        pay(payParams(productId, payType, productName, productDesc, price, orderId, userId, extra));
    }

    public void orderPay(int productId, int payType, String productName, String productDesc, int price, String orderId,
                         String userId, String extra, String extraInfo) {
        AdOverlayView params = payParams(productId, payType, productName, productDesc, price, orderId, userId, extra);
        // Only this overload fills the source field; the others leave it as AdOverlayView sets it.
        params.setSource(extraInfo == null ? "" : extraInfo);
        pay(params);
    }

    public void orderPay(HashMap<String, String> info) {
        // Which map keys become which fields is decided by the AdOverlayView map constructor.
        pay(new AdOverlayView(info));
    }

    public void orderPay(int payType, HashMap<String, String> info) {
        AdOverlayView params = new AdOverlayView(info);
        // The explicit payType overrides whatever the map put into cacheCallback.
        params.setCacheCallback(payType);
        pay(params);
    }

    public void orderPay(String info) {
        HashMap<String, String> map = new HashMap<>();
        // Every top-level value becomes text through optString, so nested objects arrive as their
        // JSON text.
        try {
            JSONObject json = new JSONObject(info);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            // Invalid or null JSON gets type 11 with UNPAID, product -1 and empty name and id, and
            // no order is made.
            post(new EventMessage(11, String.valueOf(BillingService.UNPAID), -1, "", ""));
            return;
        }
        orderPay(map);
    }

    public void orderPayWithType(int price, int type, int productId, String token) {
        // The token travels in the user-id slot.
        pay(payParams(productId, type, "", "", price, null, token, null));
    }

    public boolean isPayReady() {
        // Only checks that a screen is known, not billing itself.
        return activity != null;
    }

    public void checkOrderId(String orderId) {
        BillingService.Order order = BillingService.getInstance().find(orderId);
        // An unknown id gets type 11 with UNPAID and product -1, echoing the id.
        if (order == null) {
            post(new EventMessage(11, String.valueOf(BillingService.UNPAID), -1, "", orderId));
        } else {
            post(new EventMessage(11, String.valueOf(order.status), order.productId, order.productName, orderId));
        }
    }

    private static String ordersJson(boolean unshippedOnly) {
        JSONArray array = new JSONArray();
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            // Unshipped means PAID and not yet consumed; every other status or a consumed order is
            // left out.
            if (!unshippedOnly || (order.status == BillingService.PAID && !order.consumed)) {
                array.put(order.toJson());
            }
        }
        return array.toString();
    }

    private static String productsJson(int payType) {
        JSONArray array = new JSONArray();
        // Keyed by product id, so a later order overwrites an earlier one and the list holds one
        // entry per product with the latest order's price and name. The order of entries follows
        // HashMap iteration and is not fixed.
        HashMap<Integer, BillingService.Order> products = new HashMap<>();
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            if (payType < 0 || order.payType == payType) {
                products.put(order.productId, order);
            }
        }
        for (BillingService.Order order : products.values()) {
            array.put(productJson(order));
        }
        return array.toString();
    }

    private static JSONObject productJson(BillingService.Order order) {
        try {
            return new JSONObject().put("productId", order.productId).put("payType", order.payType)
                    .put("price", order.price).put("productName", order.productName);
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite double; such a failure is
            // rethrown unchecked instead of yielding a partial object.
            throw new IllegalStateException(e);
        }
    }

    public void getOrderData(String callback) {
        // Type 26 echoes the game's callback string and carries every order; the V3 variant
        // delegates here.
        post(new EventMessage(26, callback, ordersJson(false)));
    }

    public void getOrderDataV3(String callback) {
        getOrderData(callback);
    }

    public void getLostOrderData() {
        // The lost-order list is the same as the unshipped list, posted with an empty callback.
        post(new EventMessage(26, "", ordersJson(true)));
    }

    public void getLostOrderDataV3() {
        getLostOrderData();
    }

    public String getUnshippedOrderList() {
        return ordersJson(true);
    }

    public void getUnshippedOrderListInThread() {
        // Builds and posts the list on a new thread, so subscribers that take the posting thread
        // run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(new EventMessage(26, "", ordersJson(true)));
            }
        }).start();
    }

    public void getProdouctData() {
        post(new EventMessage(26, "", productsJson(-1)));
    }

    public void getProdouctDataV3() {
        getProdouctData();
    }

    private static String orderIdOf(String info) {
        try {
            // Takes either JSON with an orderId or a bare id. For example, {"orderId":"A1"} gives
            // A1, plain A1 is not JSON and gives A1, and JSON without orderId gives the whole
            // text.
            return new JSONObject(info).optString("orderId", info);
        } catch (JSONException | NullPointerException e) {
            return info;
        }
    }

    public void updateOrderState(String orderInfo) {
        // The consume result is dropped here; consumePayOrder returns the same result as text.
        BillingService.getInstance().consume(orderIdOf(orderInfo));
    }

    public void updateOrderStateV3(String orderInfo) {
        updateOrderState(orderInfo);
    }

    public String consumePayOrder(String infoJson) {
        return String.valueOf(BillingService.getInstance().consume(orderIdOf(infoJson)));
    }

    /** Sends the game every paid order not yet delivered again. */
    public void replenishmentPayOrder() {
        // Orders stay unconsumed until updateOrderState or consumePayOrder, so each call sends the
        // same type 11 messages again.
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            if (order.status == BillingService.PAID && !order.consumed) {
                post(new EventMessage(11, String.valueOf(order.status), order.productId, order.productName, order.orderId));
            }
        }
    }

    public void reportPayResult(String id, int defaultPayType, int payAmount, int payType) {
        // Reported as one item named by id, with payAmount as both the cash and the price, and
        // payType as the source.
        TJPayAndBuy(payAmount, id, 1, payAmount, payType);
    }

    public void setConsumeOrderSwitch(boolean closeConsume) {
        consumeOrderSwitch = closeConsume;
    }

    public boolean getConsumeOrderSwitch() {
        return consumeOrderSwitch;
    }

    public void setPayWxFirst() {
        defaultPayType = PAY_WX;
    }

    public void setPayZfbFirst() {
        defaultPayType = PAY_ZFB;
    }

    public int getDefaultPayType() {
        return defaultPayType;
    }

    public String getFeeInfoByType(int payType) {
        // Product list filtered to one pay type; a negative type would include every type.
        return productsJson(payType);
    }

    public String getDefaultFeeInfo() {
        return getFeeInfoByType(defaultPayType);
    }

    public String getFeeItemByTypeAndId(int payType, int id) {
        BillingService.Order order = lastOrderOf(payType, id);
        // Empty string when no order exists for that pair.
        return order == null ? "" : productJson(order).toString();
    }

    public String getDefaultFeeItem(int itemId) {
        return getFeeItemByTypeAndId(defaultPayType, itemId);
    }

    public boolean isBillingPointExist(String productId) {
        try {
            // A non-numeric id answers false instead of throwing.
            return lastOrderOf(-1, Integer.parseInt(productId)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The status of the last order billing answered, or -1 before any. */
    public int getChargeStatus() {
        java.util.List<BillingService.Order> orders = BillingService.getInstance().orders();
        // billing's orders() is in the order billing keeps them; the last one's status is taken,
        // and -1 is returned before any order.
        return orders.isEmpty() ? -1 : orders.get(orders.size() - 1).status;
    }

    /** 1 when the product has been paid, else 0. */
    public int getGiftCtrlFlagUse(int type) {
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            // The type argument is matched against product ids, and any PAID order of that product
            // gives 1.
            if (order.productId == type && order.status == BillingService.PAID) {
                return 1;
            }
        }
        return 0;
    }

    public void showPayFailDialog() {
        if (activity != null) {
            // Shows the string resource in the pay limit's own dialog, which builds the limit if
            // needed.
            payLimit().showDialog(activity.getString(R.string.pay_fail_message));
        }
    }
    // endregion paylimit

    // region game-server
    private String xyxConfig;

    private GameServer server() {
        return GameServer.getInstance();
    }

    private void answer(int type, int kind, JSONObject result) {
        // Every server JSON reply goes out the same way: the area type, the kind of call, the
        // reply's code as text ("" when absent) and the whole reply.
        post(new EventMessage(type, kind, result.optString("code"), result.toString()));
    }

    private void netCash(int kind, JSONObject result) {
        // Net cash answers are type 7, invite answers type 8 and pvp answers type 15; the kind
        // number tells the game which call replied.
        answer(7, kind, result);
    }

    private void invite(int kind, JSONObject result) {
        answer(8, kind, result);
    }

    private void pvp(int kind, JSONObject result) {
        answer(15, kind, result);
    }

    private static int toInt(String value) {
        try {
            // Parses as a float and truncates toward zero, so "12.9" gives 12 and "-1.5" gives -1.
            // Bad text or null gives 0, since both throw runtime exceptions.
            return (int) Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void netCashLogin() {
        netCash(1, server().login(account));
    }

    public void netCashWXLogin(String code, String msg, String imgUrl, String sign) {
        JSONObject result = server().wxLogin(account, code);
        // A reply carrying an account replaces the current one, so later server calls use the
        // account the server returned.
        if (result.has("account")) {
            account = result.optString("account");
        }
        netCash(2, result);
    }

    public void netCashAwardCoins(int coins) {
        netCash(3, server().awardCoins(account, coins));
    }

    public void netCashQuickAward(int pointId, String productInfo, int amount) {
        netCash(4, server().quickAward(account, pointId, productInfo, amount));
    }

    public void netCashGetCoins() {
        netCash(5, server().wallet(account));
    }

    public void netCashGetPiggly() {
        netCash(6, server().collectPiggy(account));
    }

    public void netCashGetPigglyInfo() {
        netCash(7, server().wallet(account));
    }

    public void netCashBindWX(String code, String msg, String imgUrl, String signature) {
        netCash(8, server().bindWX(account, code));
    }

    public void netCashBindAL(String accessToken) {
        netCash(9, server().bindAlipay(account, accessToken));
    }

    public void netCashWithdraw(String sence, int money, float rand) {
        // The rand and currency arguments of this and the next overload are not sent; only the
        // scene and whole money go to withdraw.
        netCash(10, server().withdraw(account, sence, money));
    }

    public void netCashLimitWithdraw(String sence, int money, float currency) {
        netCash(11, server().withdraw(account, sence, money));
    }

    public void netCashCustomWithDraw(String sence, float money) {
        // The float is cast, which truncates: 9.99 becomes 9.
        netCash(12, server().withdraw(account, sence, (int) money));
    }

    public void netCashWithDrawCoins(String money, int rand, float minTotalBet) {
        // The money text goes through toInt, so "abc" withdraws 0 under the scene "coins".
        netCash(13, server().withdraw(account, "coins", toInt(money)));
    }

    public void netCashGetNewWithDraw(String sence, String taskId, float earnings) {
        // The scene sent is the scene and task id joined by a colon; earnings are truncated to an
        // int.
        netCash(14, server().withdraw(account, sence + ":" + taskId, (int) earnings));
    }

    public void netCashGetRequireWithDraw(String sence, String messageId, int earnings) {
        netCash(15, server().withdraw(account, sence + ":" + messageId, earnings));
    }

    public void netCashGetRequireWithDraw(String sence, String messageId, float earnings) {
        netCashGetRequireWithDraw(sence, messageId, (int) earnings);
    }

    public void netCashGetRecordRequire(String netCashType) {
        netCash(16, server().records(account, netCashType));
    }

    public void netCashGetWithDrawConfig() {
        String config = server().config("withdrawConfig");
        // Built by hand rather than through answer: type 7 kind 17, with OK and the config, or
        // UNKNOWN and "" when the server has none.
        post(new EventMessage(7, 17, config == null ? String.valueOf(GameServer.UNKNOWN) : String.valueOf(GameServer.OK), config == null ? "" : config));
    }

    public void netCashEnterWallet() {
        netCash(18, server().records(account, null));
    }

    public void netCashGetUserInfo(String code, String msg) {
        netCash(19, server().wallet(account));
    }

    public void cashMoney(int money, String type, String extra, float amount, int flag) {
        JSONObject result = server().withdraw(account, type, money);
        // Type 5 carries the reply's code and coins as ints, each 0 when absent, then the whole
        // reply.
        post(new EventMessage(5, result.optInt("code"), result.optInt("coins"), result.toString()));
    }

    public void getCashConfig() {
        String config = server().config("cashConfig");
        // Type 5 here carries a status, the config's length in characters and the config, or
        // UNKNOWN, 0 and "" when missing.
        post(new EventMessage(5, config == null ? GameServer.UNKNOWN : GameServer.OK, config == null ? 0 : config.length(),
                config == null ? "" : config));
    }

    public void inviteLogin() {
        invite(1, server().inviteInfo(account));
    }

    public void getInviteInfo() {
        invite(2, server().inviteInfo(account));
    }

    public void inviteShare() {
        invite(3, server().inviteReport(account, "share", 1));
    }

    public void inviteVisit() {
        invite(4, server().inviteReport(account, "visit", 1));
    }

    public void inviteADReport(int adNum) {
        invite(5, server().inviteReport(account, "ad", adNum));
    }

    public void invitePassReport(int passNum) {
        invite(6, server().inviteReport(account, "pass", passNum));
    }

    public void inviteBindWX(String name, String nickName, String inviteCode, String headImgUrl) {
        invite(7, server().inviteBindWX(account, name, nickName, inviteCode));
    }

    public void inviteGetRankInfo() {
        invite(8, server().inviteRank());
    }

    public void inviteWithDraw(int withdrawalNum, float randomVip) {
        invite(9, server().inviteWithdraw(account, withdrawalNum, randomVip));
    }

    public void getInviteDevoteList(int page, int pageSize) {
        invite(10, server().invitees(account, page, pageSize));
    }

    public void getInviteDrawList(int page, int pageSize) {
        invite(11, server().inviteDraws(account, page, pageSize));
    }

    public void getHbGroupMsg(int groupNum, String inviteCode) {
        JSONObject result = server().joinGroup(account, groupNum, inviteCode);
        // Type 12 carries the reply's code, the group number as text and the reply.
        post(new EventMessage(12, result.optInt("code"), String.valueOf(groupNum), result.toString()));
    }

    public void pvpLogin(String inviteCode, String memo, String delHero) {
        pvp(1, server().pvpInfo(account));
    }

    public void pvpBindWX(String code, String msg, String pic) {
        pvp(2, server().pvpBindWX(account, code));
    }

    public void pvpAdReport(int type) {
        pvp(3, server().pvpAd(account, type));
    }

    public void pvpGameStart(String scene) {
        pvp(4, server().pvpStart(account, scene));
    }

    public void pvpTicketReport(int type, int money) {
        pvp(5, server().pvpTicket(account, type, money));
    }

    public void pvpReceiveAward(String awardData) {
        pvp(6, server().pvpAward(account, awardData));
    }

    public void pvpWithDraw(String drawId) {
        pvp(7, server().pvpWithdraw(account, drawId));
    }

    public void pvpWithDrawList(int page, int pageSize) {
        pvp(8, server().pvpDraws(account, page, pageSize));
    }

    public boolean CDKeyIsSupport() {
        return server().hasKeys();
    }

    public boolean redeemEnable() {
        // Needs both server key support and a registered account.
        return CDKeyIsSupport() && SignInServer.getInstance().isRegistered(account);
    }

    public void useCDKey(String code) {
        JSONObject result = server().useKey(account, code);
        // Type 14 carries the reply's code, the reply and the account's alipay name; getDhmInfo
        // posts the same shape for the used keys.
        post(new EventMessage(14, result.optString("code"), result.toString(), server().alipayName(account)));
    }

    public void getDhmInfo(String extra) {
        JSONObject result = server().usedKeys(account);
        post(new EventMessage(14, result.optString("code"), result.toString(), server().alipayName(account)));
    }

    public void reportIntegral(String tag) {
        // Type 6 carries the tag and the server reply as text; getIntegralData uses the tag
        // "integral".
        post(new EventMessage(6, tag, server().reportIntegral(account, tag).toString()));
    }

    public void reportBalance(int money, int flag) {
        server().reportBalance(account, money, flag);
    }

    public void getIntegralData() {
        post(new EventMessage(6, "integral", server().integral(account).toString()));
    }

    private void gameParam(String name) {
        String config = server().config(name);
        // Type 4 carries the config text and 1, or "" and 0 when missing. initGameConfig also
        // posts type 4, so subscribers share that type.
        post(new EventMessage(4, config == null ? "" : config, config == null ? 0 : 1));
    }

    public void gameHolidays() {
        gameParam("holidays");
    }

    public void getBlackConfig(String param) {
        // The server key is "black:" followed by param.
        gameParam("black:" + param);
    }

    public String getRedPacketSwitch() {
        return server().config("redPacketSwitch");
    }

    public String getTasksActvitys() {
        return server().config("tasks");
    }

    public int getVideoLimitOpenNum() {
        // Passes through toInt, so a missing or non-numeric value gives 0.
        return toInt(server().config("videoLimitOpenNum"));
    }

    public void requestXyxConfig(String fileName) {
        // Cached until the next request and returned by getXyxConfigString; it is null before the
        // first request and when the server has no config.
        xyxConfig = server().config(fileName);
    }

    public String getXyxConfigString() {
        return xyxConfig;
    }
    // endregion game-server

    // region exit-update
    /** Asks the game server for the latest version, off the main thread; a newer one is offered unless hidden. */
    private void offerUpdate(final Activity screen) {
        // The server call runs on a worker thread; only the dialog goes through the main-thread
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject update = server().update();
                // Skips an empty reply and any versionCode not above the installed one. For
                // example, server 12 against installed 11 offers the update, and 11 against 11
                // does nothing.
                if (update.length() == 0 || update.optInt("versionCode") <= packageInfo(0).versionCode) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        UpdateState state = UpdateState.getInstance();
                        // Stored before showing, so getUpdateInfo and the openMarketPlus fallback
                        // can reuse it later.
                        state.info = new HttpResponse(new HttpResponse.Info(update.optString("type"),
                                update.optString("desc"), update.optString("url")));
                        // A dismissed update stays hidden unless the reply's type is 1, which
                        // shows it anyway.
                        if (!state.dismissed || update.optInt("type") == 1) {
                            new DialogRunnable(state.info, screen.hasWindowFocus(), screen, updateDownload()).run();
                        }
                    }
                });
            }
        }).start();
    }

    private game.core.main.main.ui.update.AdError updateDownload() {
        // One download target per process, created on first need as update.apk under the files
        // directory and reused by the dialogs and downloadApp.
        UpdateState state = UpdateState.getInstance();
        if (state.download == null) {
            state.download = new game.core.main.main.ui.update.AdError(
                    new File(context().getFilesDir(), "update.apk").getPath());
        }
        return state.download;
    }

    public String getUpdateInfo() {
        UpdateState state = UpdateState.getInstance();
        JSONObject json = new JSONObject();
        try {
            // Details appear only after an update was received; force and dismissed are always
            // included.
            if (state.info != null && state.info.details != null) {
                json.put("type", state.info.details.getType());
                json.put("desc", state.info.details.getDesc());
                json.put("url", state.info.details.url);
            }
            json.put("force", state.forceUpdate);
            json.put("dismissed", state.dismissed);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    public void hideUpdateWin() {
        UpdateState state = UpdateState.getInstance();
        // A forced update cannot be dismissed, so the next check shows it again.
        if (!state.forceUpdate) {
            state.setDismissed(true);
        }
    }

    public void setForceUpdate(boolean forceUpdate) {
        UpdateState.getInstance().forceUpdate = forceUpdate;
    }

    public void openMarket(String upgradeType) {
        // Uses the current screen's package and needs initContext first.
        openMarketPlus(upgradeType, activity.getPackageName());
    }

    public void openMarketPlus(String upgradeType, String pkgName) {
        // Opens a store app when one can handle the link. Otherwise it falls back to the update
        // dialog with the given type and the stored description and url, and does nothing if no
        // update has been received yet.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            return;
        }
        HttpResponse info = UpdateState.getInstance().info;
        if (info == null || info.details == null) {
            return;
        }
        HttpResponse update = new HttpResponse(new HttpResponse.Info(upgradeType, info.details.getDesc(), info.details.url));
        activity.runOnUiThread(new DialogRunnable(update, true, activity, updateDownload()));
    }

    public int getMarketType() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context().getPackageName()));
        // 1 when some installed app resolves the store link, else 0.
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
        // Comma-separated package names, trimmed. The first one that has a launch intent is
        // started and the rest are ignored.
        for (String pkg : code.split(",")) {
            Intent launch = pm.getLaunchIntentForPackage(pkg.trim());
            if (launch != null) {
                activity.startActivity(launch);
                return;
            }
        }
    }

    public String getLaunchOption() {
        // Empty when the current screen was not started with a data URI; otherwise the URI as
        // text.
        if (activity == null || activity.getIntent() == null || activity.getIntent().getData() == null) {
            return "";
        }
        return activity.getIntent().getDataString();
    }
    // endregion exit-update

    // region ads-dispatch-banner
    private int hideAdFlag;

    private ad.sdk.core.dispatch.AdDispatcher adDispatcher() {
        // Looked up on every call by its registry interface and cast to the concrete dispatcher,
        // so the registry must hold that class.
        return (ad.sdk.core.dispatch.AdDispatcher) ServiceLocator.getInstance()
                .get(app.cache.base.common.registry.ads.AdDispatcher.class);
    }

    private AdInfo2 adRequest(String adType) {
        // The ad type fills both the position and type slots, with the dispatcher's name.
        return new AdInfo2(adType, adType, adDispatcher().getName());
    }

    private static int parseKey(String key) {
        try {
            // Non-numeric keys become -1, which the native-data calls receive as an id.
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void openAd(String adType) {
        adDispatcher().loadAD(adRequest(adType));
    }

    public void openAd(String adType, int left, int top, int width, int height) {
        // Places a banner at the given rectangle on the current screen.
        adDispatcher().baseBannerAgent.openAd(adRequest(adType), new AdContentHolder(activity, left, top, width, height));
    }

    public void closeAd(String adPos) {
        adDispatcher().closeAD(adRequest(adPos));
    }

    public boolean isAdReady(String adType) {
        ad.sdk.core.dispatch.AdDispatcher d = adDispatcher();
        // True when any of the five agents holds the type.
        return d.baseBannerAgent.holds(adType) || d.baseIntersitialAgent.holds(adType)
                || d.baseRewardVideoAgent.holds(adType) || d.baseSplashAgent.holds(adType) || d.baseMsgAgent.holds(adType);
    }

    public boolean isAdTypeExist(String adType) {
        return !TextUtils.isEmpty(adType) && isAdReady(adType);
    }

    public boolean isAdBeOpenInLevel(String adType, int level) {
        // Needs the hide flag at 0, a non-negative level and a held ad type.
        return hideAdFlag == 0 && level >= 0 && isAdTypeExist(adType);
    }

    public void openAutoPos(String adPos) {
        adDispatcher().baseBannerAgent.showAd(adRequest(adPos));
    }

    public void closeAutoPos(String adPos) {
        adDispatcher().baseBannerAgent.closeAd(adRequest(adPos));
    }

    public void showMsgAD(String type, String gameCode) {
        // gameCode takes the second slot that adRequest fills with the type.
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
        // Empty text when there is no data for the id, including the -1 from a bad key.
        return data == null ? "" : String.valueOf(data);
    }

    public void exposure(String adCode, String adData) {
        UiHandler.getInstance().eventCallBack(parseKey(adCode));
    }

    public void xyxAdClickExposure(boolean isRewarded, String adId) {
        UiHandler.getInstance().eventCallBack(parseKey(adId));
    }

    public void updateADCfg() {
        // Reloads ad sources with an empty request.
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
        // Turns a flat JSON object into a string map. Null or invalid input is caught and gives an
        // empty map instead of throwing.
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
        // The start-up fan-out singleton, which forwards pay reports to further receivers.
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
        // Each report below goes both to AnalyticsManager and to a Umeng analytics agent, or to
        // the fan-out for pay.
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
        // Resets the shared start time first, so durations taken from it count from this level;
        // onPageStart does the same for pages.
        app.sdk.base.runtime.manager.AdManager.mark();
        AnalyticsManager.getInstance().startLevel(level);
        UMGameAgent.startLevel(level);
    }

    public void finishLevel(String level, String caller) {
        AnalyticsManager.getInstance().finishLevel(level, caller);
        // The caller goes only to AnalyticsManager; the Umeng game agent gets the level alone.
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
        // Page ends are also tracked by name through AnalyticsReporter.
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
        // Saves the value, then answers type 23 with the value, 0 and the function name, so the
        // game can match the reply.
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
        // The type argument is used as the event id, with every field sent as text.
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
        // The same values go to AnalyticsManager as an Object-valued copy and to the tracker with
        // the raw JSON.
        AnalyticsManager.getInstance().trackCommonParameter(new HashMap<String, Object>(values));
        AdTracker.getInstance().updateStore(commonParameter, values);
    }

    public void setGameName(String gameName) {
        HashMap<String, String> values = new HashMap<>();
        values.put("gameName", gameName);
        // The game, scene and OS setters each store a one-key map, with the raw value as the
        // store's first argument.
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
        // init() runs on every access, before each social call.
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
                // A null response leaves the map empty and is reported as "no agent".
                if (response != null) {
                    response.respond(values);
                }
                boolean ok = response != null && !response.fail();
                // "0" only when a response arrived and did not fail; every other case is "-1".
                String errCode = ok ? "0" : "-1";
                String errMsg = response == null ? "no agent" : "";
                // Without a callback the result is posted as type 22 with the code and message
                // only.
                if (callback == null) {
                    post(new EventMessage(22, errCode, errMsg));
                    return;
                }
                // The callback gets the response values plus errCode and errMsg in one JSON
                // object.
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
                // Type 1 carries success and the response values as JSON.
                post(new EventMessage(1, response != null && !response.fail(), new JSONObject(values).toString()));
            }
        });
    }

    public boolean isSupportSocialAgent(int type) {
        return social().isSupportSocialAgent(type);
    }
    // endregion misc

    // region game-bridge
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExitCallBack exitCallBack;
    /**
     * Starts true; setKeyEnable changes it immediately or later on the main thread.
     */
    private boolean keyEnable = true;
    public int domainType;

    /**
     * Private preferences file holding the node info and the device UUID.
     */
    private SharedPreferences prefs() {
        return context().getSharedPreferences("game_bridge", Context.MODE_PRIVATE);
    }

    private String config(String key) {
        return ConfigStore.getInstance().getConfig(key);
    }

    private PackageInfo packageInfo(int flags) {
        try {
            // Null when the package lookup fails; getVerName and getSignature check for it.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public boolean isSupportExit() {
        return true;
    }

    public void openExitGame() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Shows the app name as the message. OK runs applicationExit and Cancel just closes the
        // dialog.
        new AlertDialog.Builder(activity)
                .setMessage(getAppName())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> applicationExit())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void applicationExit() {
        // The callback runs first, while the process is still alive, then the screen finishes and
        // the process is killed.
        if (exitCallBack != null) {
            exitCallBack.onExit();
        }
        if (activity != null) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    public boolean isKey() {
        // True unless the config is exactly "false", so a missing value counts as enabled.
        return !"false".equals(config("keyEnable"));
    }

    public void setKeyEnable(final boolean enable, long delay) {
        // Zero or a negative delay applies at once. A delayed change is never cancelled, so it can
        // overwrite a later immediate one.
        if (delay <= 0) {
            keyEnable = enable;
        } else {
            handler.postDelayed(() -> keyEnable = enable, delay);
        }
    }

    public boolean isExistModule(String name) {
        // A substring test on the module list: with modules "pay,adx", the name "ad" gives true.
        return config("modules").contains(name);
    }

    public void initGameConfig(int isServer) {
        // Type 4 carries the whole config text and isServer.
        post(new EventMessage(4, ConfigStore.getInstance().toString(), isServer));
    }

    public String getConfigValue(String key) {
        return config(key);
    }

    public String getConfigVigameValue(String key) {
        return config(key);
    }

    public String getCustomSwitch(String name) {
        return config(name);
    }

    public boolean getAuditSwitch() {
        // True only for "true" in any letter case; anything else, null included, is false.
        return Boolean.parseBoolean(config("audit"));
    }

    public String nativeGetConfigString() {
        return ConfigStore.getInstance().toString();
    }

    public String getAppid() {
        return config("appid");
    }

    public String getAppKey() {
        return config("appkey");
    }

    public String getChannel() {
        return config("channel");
    }

    public String getPrjid() {
        return config("prjid");
    }

    public String getLsn() {
        return config("lsn");
    }

    public String getDnid() {
        return config("dnid");
    }

    public String getBuyChannel() {
        return config("buyChannel");
    }

    public String getBuyUserId() {
        return config("buyUserId");
    }

    public String getCity() {
        return config("city");
    }

    public String getAutoNodeInfo() {
        return prefs().getString("nodeInfo", "");
    }

    public void setNodeInfo(String nodeInfo) {
        prefs().edit().putString("nodeInfo", nodeInfo).apply();
    }

    public void setDomainType(int type) {
        domainType = type;
    }

    public void setLogFlag(boolean enable) {
        Logger2.setDebug(enable);
    }

    public String getUuid() {
        // Made once, saved and reused across launches until the app's data is cleared.
        String uuid = prefs().getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs().edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public String getPkgName() {
        return context().getPackageName();
    }

    public String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public String getVerName() {
        PackageInfo info = packageInfo(0);
        return info == null ? "" : info.versionName;
    }

    public void getVerForNet() {
        post(new EventMessage(17, server().update().toString()));
    }

    public String getSignature() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        try {
            // MD5 of the first signing certificate as 32 lowercase hex digits; any failure gives
            // "".
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getImei() {
        try {
            // Without the phone permission the SecurityException gives "", and getImsi does the
            // same.
            String id = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getImsi() {
        try {
            String id = ((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getOaid() {
        return com.xiaomi.onetrack.util.oaid.OaidManager.getInstance().getOaid(context());
    }

    public String getIp() {
        try {
            // The first non-loopback IPv4 address in interface enumeration order, or "" when there
            // is none or the lookup throws.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public int getIsHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is called through reflection. Without that class, or on any failure, the
            // answer is 0; the brand "harmony" in any case gives 1.
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equalsIgnoreCase(String.valueOf(brand)) ? 1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getCurBatteryLev() {
        BatteryManager manager = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        // Remaining charge as a percentage from 0 to 100.
        return manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public int getMusicVolume() {
        // Volume index of the music stream, not a percentage; its maximum depends on the device.
        return ((AudioManager) context().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** 0 no network, 1 Wi-Fi, 2 mobile, 3 other. */
    public int getNetState() {
        NetworkInfo info = ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Wi-Fi is checked before mobile; any other connected type, such as Ethernet, gives 3.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 3;
    }

    public String getWifiSSID() {
        WifiManager wifi = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        // The SSID as Android reports it, which is usually wrapped in double quotes.
        return wifi.getConnectionInfo() == null ? "" : wifi.getConnectionInfo().getSSID();
    }

    public String getOpenGLVersion() {
        ActivityManager am = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        return am.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public String getAssetsFileData(String path) {
        try {
            return ConfigStore.readAsset(context(), path);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean grantedPermission(String name) {
        return context().checkPermission(name, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String name) {
        // Runtime permission requests exist from API 23; below that nothing is asked. The request
        // code is 1.
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(new String[]{name}, 1);
        }
    }

    public boolean openNotificationSettings() {
        // NEW_TASK is needed because the settings screen starts from the application context, not
        // an Activity.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void notifyNotification(final int notifyId, final String message, long delay, int type,
                                   HashMap<String, String> params) {
        final Context context = context();
        // Runs on the main thread after the delay, with a negative delay treated as 0. The context
        // is captured now, so a later screen change does not affect it.
        handler.postDelayed(() -> {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 a channel "game" is needed; creating it again with the same id is
                // allowed.
                manager.createNotificationChannel(new NotificationChannel("game", getAppName(),
                        NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, "game");
            } else {
                builder = new Notification.Builder(context);
            }
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // Tapping opens the app's launcher screen. Using notifyId as the request code
                // keeps each notification's intent separate.
                builder.setContentIntent(android.app.PendingIntent.getActivity(context, notifyId, launch,
                        android.app.PendingIntent.FLAG_IMMUTABLE));
            }
            // Notifying with an id already shown replaces that notification instead of adding one.
            manager.notify(notifyId, builder.setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setContentTitle(getAppName()).setContentText(message).setAutoCancel(true).build());
        }, Math.max(0, delay));
    }

    public void openDB() {
        DebugHelper.getInstance().showDebugDialog();
    }

    public void shockPhone() {
        // Vibrates for 500 ms.
        shockPhoneTime(500);
    }

    public void shockPhoneTime(long time) {
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates only when the VIBRATE permission is granted; otherwise nothing happens.
        if (vibrator != null && grantedPermission(Manifest.permission.VIBRATE)) {
            vibrator.vibrate(time);
        }
    }

    public void showToast(String msg) {
        // A Toast needs a thread with a Looper, so this is meant to be called from the main
        // thread.
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }
    // endregion game-bridge
}

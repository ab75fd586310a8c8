package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;

// imports: screens
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.login.LoginActivity;
import com.app.register.RegisterActivity;
import com.app.ui.DialogActivity;
import com.pelrirel.PelriRelActivity;
import com.prirerel.AuthConfirmActivity;
import com.selnedor.NoticeActivity;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.core.common.data.agreement.AdContentHolder;
import standin.gameserver.GameServer;
import standin.signin.SignInServer;
// imports: web
// imports: paylimit
// imports: game-server
import standin.gameserver.GameServer;
// imports: exit-update
// imports: ads-dispatch-banner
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
    private String account;
    private boolean authForceClose;
    private String gameSystemUrl;
    private String gameSystemExtra;
    private String profileId;

    public String currentAccount() {
        return account;
    }

    private void startScreen(Class<?> screen, String extraKey, Object extra) {
        Intent intent = new Intent(activity, screen);
        if (extra instanceof Integer) {
            intent.putExtra(extraKey, (Integer) extra);
        } else if (extra != null) {
            intent.putExtra(extraKey, (String) extra);
        }
        activity.startActivity(intent);
    }

    public void login(int loginType, final ResultCallback callback) {
        if (account != null) {
            callback.onResult(true, account);
            return;
        }
        if (activity == null) {
            callback.onResult(false, "");
            return;
        }
        app.sdk.core.base.AdError.bannerView = new app.sdk.core.base.AdError.LoginListener() {
            @Override
            public void onLoginSuccess(String name) {
                account = name;
                callback.onResult(true, name);
            }
        };
        startScreen(LoginActivity.class, null, null);
    }

    public void loginAndGetUserInfo(int loginType, final ResultCallback callback) {
        login(loginType, new ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                callback.onResult(isSuccess, isSuccess ? SignInServer.getInstance().userInfo(msg) : msg);
            }
        });
    }

    public void getUserInfo(int isLogin, ResultCallback callback) {
        if (account == null && isLogin == 1) {
            loginAndGetUserInfo(0, callback);
        } else {
            callback.onResult(account != null, account != null ? SignInServer.getInstance().userInfo(account) : "");
        }
    }

    public int authState() {
        return SignInServer.getInstance().isCertified(account) ? 1 : 0;
    }

    public void openAuth() {
        if (SignInServer.getInstance().isCertified(account)) {
            startScreen(AuthConfirmActivity.class, null, null);
            return;
        }
        sdk.core.base.ui.AdError.bannerView = new sdk.core.base.ui.AdError.RegisterListener() {
            @Override
            public void bind(String name) {
                account = name;
            }
        };
        startScreen(RegisterActivity.class, null, null);
    }

    public boolean identityCardVerification(String idCard) {
        return sdk.core.base.ui.HttpResponse.activeAds(idCard).equals(Base64DecryptUtils.decrypt(new byte[]{}, 113));
    }

    public void certification(String name, String idCard) {
        int code = !identityCardVerification(idCard) ? SignInServer.WRONG_ID
                : SignInServer.getInstance().certify(account, name, idCard);
        try {
            post(new EventMessage(24, new JSONObject().put("status", code).put("msg", SignInServer.message(code))
                    .put("level", SignInServer.getInstance().level(account)).toString()));
        } catch (JSONException e) {
            post(new EventMessage(24, ""));
        }
    }

    public void getAccountLevel() {
        post(new EventMessage(28, String.valueOf(SignInServer.getInstance().level(account))));
    }

    public void getUserSysInfo(String param) {
        post(new EventMessage(1, account != null, account != null ? SignInServer.getInstance().userInfo(account) : ""));
    }

    public void openUserAgreement() {
        startScreen(PelriRelActivity.class, HexDecryptUtils.decrypt(new byte[]{}, 218), 1);
    }

    public void openUserAgreementNoCompany() {
        startScreen(PelriRelActivity.class, HexDecryptUtils.decrypt(new byte[]{}, 218), 0);
    }

    public void openUserAgreementByWeb() {
        AdContentHolder.getConfig().openUserAgreement(activity, 0);
    }

    public void openPrivacyPolicy() {
        AdContentHolder.getConfig().openPrivacyPolicy(activity, 0);
    }

    public void openActivityNotice() {
        startScreen(DialogActivity.class, null, null);
    }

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
        if (SignInServer.getInstance().close(account)) {
            account = null;
        }
    }

    public void setAccountId(String accountId) {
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
        GameServer.getInstance().gameSystem(gameSystemUrl, "bind", appid, openId, accountId, extendStr, truckUrl, loginNum);
    }

    public void gameSystemLogin(int type, String token, String appid, String openId, String mobile, int mobileBind,
                                int gameSerId, int gameCharId, int loginNum, Object params, String extendStr,
                                String eviFlag, String deviceModId) {
        GameServer.getInstance().gameSystem(gameSystemUrl, String.valueOf(type), token, appid, openId, mobile, mobileBind,
                gameSerId, gameCharId, loginNum, String.valueOf(params), extendStr, eviFlag, deviceModId, gameSystemExtra);
    }

    public void gameSystemReport(int type, String openId, int gameSerId, int gameCharId, int truckNum, Object params,
                                 String extendStr, String deviceModId) {
        GameServer.getInstance().gameSystem(gameSystemUrl, String.valueOf(type), openId, gameSerId, gameCharId, truckNum,
                String.valueOf(params), extendStr, deviceModId);
    }

    public void profileSignIn(String id, String provider) {
        profileId = provider + ":" + id;
    }

    public void profileSignOff() {
        profileId = null;
    }
    // endregion screens

    // region web
    // endregion web

    // region paylimit
    // endregion paylimit

    // region game-server
    private String xyxConfig;

    private GameServer server() {
        return GameServer.getInstance();
    }

    private void answer(int type, int kind, JSONObject result) {
        post(new EventMessage(type, kind, result.optString("code"), result.toString()));
    }

    private void netCash(int kind, JSONObject result) {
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
        netCash(10, server().withdraw(account, sence, money));
    }

    public void netCashLimitWithdraw(String sence, int money, float currency) {
        netCash(11, server().withdraw(account, sence, money));
    }

    public void netCashCustomWithDraw(String sence, float money) {
        netCash(12, server().withdraw(account, sence, (int) money));
    }

    public void netCashWithDrawCoins(String money, int rand, float minTotalBet) {
        netCash(13, server().withdraw(account, "coins", toInt(money)));
    }

    public void netCashGetNewWithDraw(String sence, String taskId, float earnings) {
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
        post(new EventMessage(7, 17, config == null ? String.valueOf(GameServer.UNKNOWN) : "0", config == null ? "" : config));
    }

    public void netCashEnterWallet() {
        netCash(18, server().records(account, null));
    }

    public void netCashGetUserInfo(String code, String msg) {
        netCash(19, server().wallet(account));
    }

    public void cashMoney(int money, String type, String extra, float amount, int flag) {
        JSONObject result = server().withdraw(account, type, money);
        post(new EventMessage(5, result.optInt("code"), result.optInt("coins"), result.toString()));
    }

    public void getCashConfig() {
        String config = server().config("cashConfig");
        post(new EventMessage(5, config == null ? GameServer.UNKNOWN : 0, config == null ? 0 : config.length(),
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
        return CDKeyIsSupport() && SignInServer.getInstance().isRegistered(account);
    }

    public void useCDKey(String code) {
        JSONObject result = server().useKey(account, code);
        post(new EventMessage(14, result.optString("code"), result.toString(), server().alipayName(account)));
    }

    public void getDhmInfo(String extra) {
        JSONObject result = server().usedKeys(account);
        post(new EventMessage(14, result.optString("code"), result.toString(), server().alipayName(account)));
    }

    public void reportIntegral(String tag) {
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
        post(new EventMessage(4, config == null ? "" : config, config == null ? 0 : 1));
    }

    public void gameHolidays() {
        gameParam("holidays");
    }

    public void getBlackConfig(String param) {
        gameParam("black:" + param);
    }

    public String getRedPacketSwitch() {
        return server().config("redPacketSwitch");
    }

    public String getTasksActvitys() {
        return server().config("tasks");
    }

    public int getVideoLimitOpenNum() {
        return toInt(server().config("videoLimitOpenNum"));
    }

    public void requestXyxConfig(String fileName) {
        xyxConfig = server().config(fileName);
    }

    public String getXyxConfigString() {
        return xyxConfig;
    }
    // endregion game-server

    // region exit-update
    // endregion exit-update

    // region ads-dispatch-banner
    // endregion ads-dispatch-banner

    // region analytics
    // endregion analytics

    // region misc
    // endregion misc

    // region game-bridge
    // endregion game-bridge
}

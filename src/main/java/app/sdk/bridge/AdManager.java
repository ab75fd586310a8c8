package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;

// imports: screens
// imports: web
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.ixvolix.WebViewActivity2;

import gameserver.web.GameServer;
// imports: paylimit
import android.util.Log;

import com.t.jaq.LoaderModule;
import com.tz.qqdzz.mig.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import app.config.net.params.AdOverlayView;
import billing.service.BillingService;
// imports: game-server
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
    // endregion screens

    // region web
    private final app.sdk.ads.core.xml.EventMessage wordConfig = new app.sdk.ads.core.xml.EventMessage();

    /** Opens the url in the in-app web page, under the url key that WebViewActivity2 reads. */
    private void openWebPage(String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity2.class);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[0], 98), url);
        activity.startActivity(intent);
    }

    private void openServerPage(String key, String param) {
        openWebPage(TextUtils.isEmpty(param) ? GameServer.getInstance().get(key) : param);
    }

    public void openUrl(String url) {
        if (activity != null) {
            sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, url, null);
        }
    }

    public int openDeepLink(String deepLink) {
        return activity != null && sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, deepLink, null) ? 1 : 0;
    }

    public void openAppraise() {
        if (activity != null) {
            sdk.intent.api.core.impl.opener.ResultCallback.create().open(activity, "market://details?id=" + activity.getPackageName(), null);
        }
    }

    public void openInnerUrl(String url) {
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
        post(GameServer.getInstance().get("chat"));
    }

    public void getMailConfig(String param) {
        post(GameServer.getInstance().get("mail"));
    }

    public void sumbitRankData(String cacheJson, int score, int level, int gameId, int id) {
        post(GameServer.getInstance().submitRank(cacheJson));
    }

    public void getQuestionWinConfig() {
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
        try {
            return Integer.parseInt(GameServer.getInstance().get(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void getSurveyVerForNet() {
        post(new EventMessage(27, !GameServer.getInstance().get("surveyConfig").isEmpty() && getSurveyResState() == 0));
    }

    public void wordFilterUpdate() {
        String xml = GameServer.getInstance().get("words");
        if (!xml.isEmpty()) {
            wordConfig.parse(xml);
        }
    }

    /** The message with every listed word masked. */
    public String wordFilter(String message) {
        if (message == null) {
            return null;
        }
        String result = message;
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
    private static final int PAY_ZFB = 2;
    private app.config.net.params.EventMessage payLimit;
    private Activity payLimitActivity;
    private int defaultPayType = PAY_WX;
    private boolean consumeOrderSwitch;

    /** The minor pay limit of the current game screen. */
    private app.config.net.params.EventMessage payLimit() {
        if (payLimit == null || payLimitActivity != activity) {
            app.config.net.params.EventMessage limit = new app.config.net.params.EventMessage();
            limit.onPrefsName("pay_limit");
            payLimit = limit;
            payLimitActivity = activity;
        }
        return payLimit;
    }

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
        String orderId = params.getTag().isEmpty() ? UUID.randomUUID().toString() : params.getTag();
        boolean refused;
        try {
            refused = payLimit().checkAndShow(params.getAdStyle());
        } catch (RuntimeException e) {
            refused = true;
        }
        if (refused) {
            post(new EventMessage(11, String.valueOf(BillingService.UNPAID), params.getPosition(), params.getName(), orderId));
            return;
        }
        BillingService.Order order = BillingService.getInstance().pay(orderId, params.getPosition(), params.getCacheCallback(),
                params.getAdStyle(), params.getName());
        params.applyFrom(new LoaderModule(order.price, order.status));
        payLimit().onAdEvent(params);
        post(new EventMessage(11, String.valueOf(order.status), order.productId, order.productName, orderId));
    }

    private int priceOf(int productId) {
        BillingService.Order seen = lastOrderOf(-1, productId);
        return seen == null ? 0 : seen.price;
    }

    private BillingService.Order lastOrderOf(int payType, int productId) {
        BillingService.Order found = null;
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
        params.setSource(extraInfo == null ? "" : extraInfo);
        pay(params);
    }

    public void orderPay(HashMap<String, String> info) {
        pay(new AdOverlayView(info));
    }

    public void orderPay(int payType, HashMap<String, String> info) {
        AdOverlayView params = new AdOverlayView(info);
        params.setCacheCallback(payType);
        pay(params);
    }

    public void orderPay(String info) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(info);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException | NullPointerException e) {
            post(new EventMessage(11, String.valueOf(BillingService.UNPAID), -1, "", ""));
            return;
        }
        orderPay(map);
    }

    public void orderPayWithType(int price, int type, int productId, String token) {
        pay(payParams(productId, type, "", "", price, null, token, null));
    }

    public boolean isPayReady() {
        return activity != null;
    }

    public void checkOrderId(String orderId) {
        BillingService.Order order = BillingService.getInstance().find(orderId);
        if (order == null) {
            post(new EventMessage(11, String.valueOf(BillingService.UNPAID), -1, "", orderId));
        } else {
            post(new EventMessage(11, String.valueOf(order.status), order.productId, order.productName, orderId));
        }
    }

    private static String ordersJson(boolean unshippedOnly) {
        JSONArray array = new JSONArray();
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            if (!unshippedOnly || (order.status == BillingService.PAID && !order.consumed)) {
                array.put(order.toJson());
            }
        }
        return array.toString();
    }

    private static String productsJson(int payType) {
        JSONArray array = new JSONArray();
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
            throw new IllegalStateException(e);
        }
    }

    public void getOrderData(String callback) {
        post(new EventMessage(26, callback, ordersJson(false)));
    }

    public void getOrderDataV3(String callback) {
        getOrderData(callback);
    }

    public void getLostOrderData() {
        post(new EventMessage(26, "", ordersJson(true)));
    }

    public void getLostOrderDataV3() {
        getLostOrderData();
    }

    public String getUnshippedOrderList() {
        return ordersJson(true);
    }

    public void getUnshippedOrderListInThread() {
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
            return new JSONObject(info).optString("orderId", info);
        } catch (JSONException | NullPointerException e) {
            return info;
        }
    }

    public void updateOrderState(String orderInfo) {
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
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            if (order.status == BillingService.PAID && !order.consumed) {
                post(new EventMessage(11, String.valueOf(order.status), order.productId, order.productName, order.orderId));
            }
        }
    }

    public void reportPayResult(String id, int defaultPayType, int payAmount, int payType) {
        Log.i("pay", "result " + id + " " + defaultPayType + " " + payAmount + " " + payType);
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
        return productsJson(payType);
    }

    public String getDefaultFeeInfo() {
        return getFeeInfoByType(defaultPayType);
    }

    public String getFeeItemByTypeAndId(int payType, int id) {
        BillingService.Order order = lastOrderOf(payType, id);
        return order == null ? "" : productJson(order).toString();
    }

    public String getDefaultFeeItem(int itemId) {
        return getFeeItemByTypeAndId(defaultPayType, itemId);
    }

    public boolean isBillingPointExist(String productId) {
        try {
            return lastOrderOf(-1, Integer.parseInt(productId)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The status of the last order billing answered, or -1 before any. */
    public int getChargeStatus() {
        java.util.List<BillingService.Order> orders = BillingService.getInstance().orders();
        return orders.isEmpty() ? -1 : orders.get(orders.size() - 1).status;
    }

    /** 1 when the product has been paid, else 0. */
    public int getGiftCtrlFlagUse(int type) {
        for (BillingService.Order order : BillingService.getInstance().orders()) {
            if (order.productId == type && order.status == BillingService.PAID) {
                return 1;
            }
        }
        return 0;
    }

    public void showPayFailDialog() {
        if (activity != null) {
            payLimit().showDialog(activity.getString(R.string.pay_fail_message));
        }
    }
    // endregion paylimit

    // region game-server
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

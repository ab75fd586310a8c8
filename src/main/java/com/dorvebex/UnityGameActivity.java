/*
 * Bridges a Unity game to an ad, payment, account and reporting SDK. Unity calls public methods on
 * this activity, and they are forwarded to the AdManager singleton, many of them posted to the
 * main thread through HttpResponse2.runOnMainThread. Results come back as EventBus events
 * (AdError, EventMessage or String), which the @Subscribe methods turn into
 * UnityPlayer.UnitySendMessage calls on the main thread. Each lifecycle callback is also forwarded
 * to an ApiClient; that ApiClient supplies the Lifecycle to which AdManager is attached as an
 * observer in init(). Successful payments are kept in three in-memory lists that Unity reads and
 * clears, and onResume adds a small transparent tap area that launches a configured class by
 * reflection.
 */
package com.dorvebex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.base.IStart;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;
import app.sdk.bridge.ApiClient;
import app.sdk.bridge.EventMessage;
import app.sdk.bridge.util.DebugHelper;
import app.sdk.core.core.bridge.HttpResponse;
import app.sdk.core.core.config.ConfigStore;
import app.sdk.core.lib.ui.ScreenUtils;
import app.sdk.core.lib.util.HttpResponse2;
import app.sdk.core.lib.util.Logger;
import app.sdk.bridge.SdkBridge;

public class UnityGameActivity
        extends UnityPlayerActivity implements LifecycleOwner, IStart {

    /**
     * Assigned only in init(), which onCreate calls. onKeyDown, onKeyUp, onPause, onResume and
     * isExistModule all dereference it, so they rely on onCreate having run init() first.
     */
    public AdManager gameManager;
    /**
     * Created with this activity when the object is constructed. It receives the lifecycle
     * callbacks forwarded below and also backs getLifecycle(), so it must exist before init() adds
     * the AdManager observer.
     */
    public ApiClient gameLifecycle = new ApiClient(this);
    /**
     * Log tag shared by most of the log calls in this class, including the one in the exit
     * callback and those in the tap overlay.
     */
    private String TAG = HexDecryptUtils.decrypt(new byte[]{}, 14);

    /**
     * Product ids from payment results that matched the first status in PayResultCallUnity. They
     * are held in memory only and are lost when the process ends; Unity reads them with GetPayList
     * and drops them one at a time with ClearPayList.
     */
    public ArrayList<Integer> payList = new ArrayList<Integer>();
    /**
     * Each entry is the order id, a fixed string and the product id of one successful payment.
     * GetLostTradeIdList reads these entries and ClearTradeIdList removes them.
     */
    public ArrayList<String> tradeList = new ArrayList<String>();
    /**
     * Holds the same order id and product id as tradeList, with the payment message appended after
     * another fixed string. GetLostTradeInfoList reads these entries and ClearTradeInfoList
     * removes them, separately from tradeList.
     */
    public ArrayList<String> tradeInfoList = new ArrayList<String>();

    /**
     * Handles ad events on the main thread because of ThreadMode.MAIN. Event type 0 is sent on as
     * a click carrying the ad position, and type 3 as a result. Every other type is only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(AdError adError) {

        if (adError != null) {
            String message = adError.getAdPosition();
            String adInfo = adError.adInfo();
            int resultCode = adError.getResultCode();
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 46)
                    + adError.getEventType() + HexDecryptUtils.decrypt(new byte[]{}, 125) + message);
            if (adError.getEventType() == 0) {
                AdClickedCall(message);
            } else if (adError.getEventType() == 3) {
                // Results whose adInfo equals this fixed string are skipped entirely, so Unity
                // gets neither a success nor a failure message for them.
                if (!adInfo.equals(HexDecryptUtils.decrypt(new byte[]{}, 234))) {
                    Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 130),
                            HexDecryptUtils.decrypt(new byte[]{}, 210) + resultCode);

                    // A result code of 0 counts as success. Any other code, positive or negative,
                    // is reported as a failure with the same AdError details.
                    if (resultCode == 0) {
                        AdResultCall(true, adError);
                    } else {
                        AdResultCall(false, adError);
                    }
                }
            }
        }

    }

    /**
     * Serialises a permission result for Unity. The request code, an outcome code and an array of
     * per-permission objects go under three keys, and the whole object is sent as one JSON text.
     * The outcome codes come from onRequestPermissionsResult: 0 means all granted, 1 denied
     * without rationale, 2 denied with rationale, and 3 any request code other than 1.
     */
    private void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults,
                                             int success) {
        try {
            JSONObject result = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = null;
            // Reads grantResults at the same index as permissions, so both arrays must be the same
            // length, as the Android callback provides them.
            for (int i = 0; i < permissions.length; i++) {
                String message = HexDecryptUtils.decrypt(new byte[]{}, 121) + permissions[i]
                        + HexDecryptUtils.decrypt(new byte[]{}, 85) + grantResults[i]
                        + Base64DecryptUtils.decrypt(new byte[]{}, 210);
                // Each object is made by parsing the concatenated text, so a permission string
                // that breaks the JSON syntax throws here and is caught below.
                jsonObject = new JSONObject(message);
                jsonArray.put(jsonObject);
            }
            result.put(HexDecryptUtils.decrypt(new byte[]{}, 14), requestCode);
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 138), success);
            result.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), jsonArray);
            Logger.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 22) + result.toString());
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 21),
                    HexDecryptUtils.decrypt(new byte[]{}, 176), result.toString());
        } catch (Exception e) {
            // Any failure, including a JSON parse error, is only printed, and Unity then receives
            // no message for this request.
            e.printStackTrace();
        }
    }

    /**
     * Central dispatcher for EventMessage, run on the main thread so every UnitySendMessage below
     * happens there. The type selects the handler, and getArgs supplies its arguments by position.
     * The casts expect the poster to have packed exactly these types in this order; types with no
     * case, such as 10 or 19, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventMessage eventMessage) {
        if (eventMessage == null) {
            return;
        }
        Object[] objects = eventMessage.getArgs();

        switch (eventMessage.getType()) {
            // Posted by login() with a single Boolean argument.
            case 0:
                loginResultCallUnity((Boolean) objects[0]);
                break;
            // Type 1 is posted by getUserInfo() and type 2 by loginAndGetUserInfo(). Both carry a
            // success flag and a message and share one handler, so the Unity message does not show
            // which request produced it.
            case 1:
            case 2:
                getUserInfoResultCallUnity((Boolean) objects[0], (String) objects[1]);
                break;
            case 3:
                requestPushInfoCallUnity((Boolean) objects[0]);
                break;
            case 4:
                requestGameParamCallUnity((String) objects[0], (Integer) objects[1]);
                break;
            case 5:
                // The (int) casts on Object unbox an Integer, so the poster must pack boxed
                // Integers here, not Long or another number type.
                requestCashInfoCallUnity((int) objects[0], (int) objects[1], (String) objects[2]);
                break;
            case 6:
                requestIntegralDataCallUnity((String) objects[0], (String) objects[1]);
                break;
            case 7:
                requestNetCashInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                break;
            case 8:
                requestInviteInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                break;
            case 9:
                requestGetSceneNameCallUnity();
                break;
            case 11:
                PayResultCallUnity((String) objects[0], (int) objects[1], (String) objects[2], (String) objects[3]);
                break;
            case 12:
                requestHbGroupInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                break;
            case 13:
                requestQuestionCallUnity((String) objects[0], (String) objects[1]);
                break;
            case 14:
                requestCDKeyCallUnity((String) objects[0], (String) objects[1], (String) objects[2]);
                break;
            case 15:
                requestPvpInfoCallUnity((int) objects[0], (String) objects[1], (String) objects[2]);
                break;
            case 16:
                requestSurveyCallUnity((String) objects[0], (String) objects[1]);
                break;
            case 17:
                requestApkUpdateCallUnity((String) objects[0]);
                break;
            case 18:
                requestGetNodeInfoCallUnity();
                break;
            case 20:
                onAdStart((Boolean) objects[0], (String) objects[1]);
                break;
            case 21:
                msgAdResultCall((String) objects[0]);
                break;
            // Posted by the callback in openWxCustomer() with an error code and a description
            // parsed from the SDK message.
            case 22:
                openWxCustomerResultCallUnity((String) objects[0], (String) objects[1]);
                break;
            case 23:
                reportUserDataCallUnity((String) objects[0], (int) objects[1], (String) objects[2]);
                break;
            case 24:
                authCertifyCallUnity((String) objects[0]);
                break;
            case 25:
                coolSplashCallUnity((String) objects[0], (String) objects[1]);
                break;
            case 26:
                unshippedCallUnity((String) objects[0], (String) objects[1]);
                break;
            case 27:
                questionnaireUnity((boolean) objects[0]);
                break;
            case 28:
                accountLevelUnity((String) objects[0]);
                break;

        }

    }

    /**
     * Handles plain String events. The text is checked against three marker strings in turn, and
     * only the first marker it contains is acted on. The text is then split on another fixed
     * string and the second piece is forwarded to Unity; in the second and third branches a fixed
     * prefix is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (msg.contains(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
            // split takes a regular expression, and index 1 is the text after the first match, up
            // to any second match. For example, parts "a", "b" and "c" joined by the separator
            // yield "b".
            String payload = msg.split(Base64DecryptUtils.decrypt(new byte[]{}, 165))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 124),
                    Base64DecryptUtils.decrypt(new byte[]{}, 66), payload);
        } else if (!TextUtils.isEmpty(msg) && msg.contains(Base64DecryptUtils.decrypt(new byte[]{}, 237))) {
            // Reached only when the first marker is absent. The isEmpty test repeats the guard at
            // the top and cannot change the outcome here.
            String payload = msg.split(Base64DecryptUtils.decrypt(new byte[]{}, 99))[1];
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 39),
                    HexDecryptUtils.decrypt(new byte[]{}, 14), HexDecryptUtils.decrypt(new byte[]{}, 85) + payload);

        } else if (!TextUtils.isEmpty(msg) && msg.contains(Base64DecryptUtils.decrypt(new byte[]{}, 254))) {
            // Third marker: same split-and-forward pattern, with its own separator, target and
            // prefix.
            String payload = msg.split(HexDecryptUtils.decrypt(new byte[]{}, 133))[1];
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 192),
                    Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 32) + payload);
        }
    }

    /**
     * Delegates to the ApiClient, so the Lifecycle that init() attaches AdManager to follows the
     * callbacks this activity forwards to gameLifecycle, not the activity's own lifecycle state.
     */
    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getLifecycle();
    }

    /**
     * 返回广告结果
     */
    public void AdResultCall(boolean success, AdError adError) {
        // Fills the format string with eight values in this order: position, success flag,
        // cacheCallback, type, source, id, query and eCPM. The format string decides how each
        // value is rendered.
        String value = String.format(Base64DecryptUtils.decrypt(new byte[]{}, 93), adError.getAdPosition(), success,
                adError.cacheCallback(), adError.getAdType(), adError.getAdSource(), adError.getAdId(),
                adError.query(), adError.getEcpm());
        //直接调用
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 228),
                Base64DecryptUtils.decrypt(new byte[]{}, 124), value);

        // A second message carries the whole AdError as its toString() text and is sent after the
        // formatted one, to a separate target and method.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 61),
                HexDecryptUtils.decrypt(new byte[]{}, 52), adError.toString());
    }

    /**
     * 返回广告点击的广告位标识
     */
    public void AdClickedCall(String adType) {
        /**
         * 直接调用
         */
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 81),
                Base64DecryptUtils.decrypt(new byte[]{}, 221), adType);
    }

    //发送游戏账号等级给Unity
    public void accountLevelUnity(String level) {

        // level is concatenated, so a null level is logged and sent as the text "null".
        Logger.i(TAG, HexDecryptUtils.decrypt(new byte[]{}, 99) + level);

        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 20),
                HexDecryptUtils.decrypt(new byte[]{}, 40), "" + level);
    }

    //返回调用监测接口的内容
    public void authCertifyCallUnity(String response) {
        // The raw response is logged before any check, including when it is empty.
        Logger.i(TAG, response);
        // An empty or null response is reported at once with fixed text around it, with no status
        // or condition value, and parsing is skipped.
        if (TextUtils.isEmpty(response)) {
            UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 26),
                    HexDecryptUtils.decrypt(new byte[]{}, 21),
                    HexDecryptUtils.decrypt(new byte[]{}, 4) + response + Base64DecryptUtils.decrypt(new byte[]{}, 106));
            return;
        }
        // Defaults apply when parsing fails or the keys are absent: status 1 and condition 0. For
        // example, a response that is not JSON leaves both values as they are, so Unity receives 1
        // and 0.
        int status = 1;
        int authCondition = 0;
        boolean parsed;
        try {
            try {
                JSONObject results = new JSONObject(response);
                // The presence check and the getInt read use separate fixed key strings. If getInt
                // meets a missing or non-numeric value, it raises JSONException, which is handled
                // like any parse failure.
                if (results.has(HexDecryptUtils.decrypt(new byte[]{}, 212))) {
                    status = results.getInt(HexDecryptUtils.decrypt(new byte[]{}, 7));
                    // The nested data is read only when status is 0. It passes through
                    // SdkBridge.decode, and the decoded text must itself be JSON. For example,
                    // status 0 with decoded data holding a condition of 2 sends 0, then the
                    // response, then 2.
                    if (status == 0 && results.has(Base64DecryptUtils.decrypt(new byte[]{}, 31))) {
                        String data = SdkBridge.decode(results.getString(HexDecryptUtils.decrypt(new byte[]{}, 50)));
                        JSONObject json = new JSONObject(data);
                        if (json.has(HexDecryptUtils.decrypt(new byte[]{}, 189))) {
                            authCondition = json.getInt(HexDecryptUtils.decrypt(new byte[]{}, 56));
                        }
                    }
                }
                parsed = true;
            } catch (JSONException ignored) {
                Logger.i(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 114));
                parsed = false;
            }
        } catch (RuntimeException | Error e) {
            // 异常时仍通知Unity，再抛出
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 170),
                    HexDecryptUtils.decrypt(new byte[]{}, 91),
                    status + Base64DecryptUtils.decrypt(new byte[]{}, 153) + response
                            + Base64DecryptUtils.decrypt(new byte[]{}, 236) + "0");
            // The message sent before rethrowing ends with the literal "0", not authCondition,
            // even if a condition had already been read.
            throw e;
        }
        // Both branches send status, response and condition in the same order; they differ only in
        // the fixed strings used for the target, the method and the joiners.
        if (parsed) {
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 154),
                    HexDecryptUtils.decrypt(new byte[]{}, 185),
                    status + Base64DecryptUtils.decrypt(new byte[]{}, 191) + response
                            + Base64DecryptUtils.decrypt(new byte[]{}, 231) + authCondition);
        } else {
            UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 64),
                    Base64DecryptUtils.decrypt(new byte[]{}, 154),
                    status + HexDecryptUtils.decrypt(new byte[]{}, 245) + response
                            + Base64DecryptUtils.decrypt(new byte[]{}, 64) + authCondition);
        }
    }

    public void coolSplashCallUnity(String title, String startTime) {

        Logger.i(TAG, HexDecryptUtils.decrypt(new byte[]{}, 241) + title
                + HexDecryptUtils.decrypt(new byte[]{}, 210) + startTime);
        // Title and start time are joined by a fixed string into one Unity message.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 24),
                HexDecryptUtils.decrypt(new byte[]{}, 62),
                title + Base64DecryptUtils.decrypt(new byte[]{}, 58) + startTime);


    }

    //判断是否支持 兑换码；
    public boolean CDKeyIsSupport() {
        // Answered by AdManager on the calling thread, without a hop to the main thread.
        return AdManager.getInstance().CDKeyIsSupport();
    }


    //移除 payList
    public void ClearPayList(int ID) {
        // The Integer element is unboxed for the comparison with the int ID, so values are
        // compared, not object identity. Only the first matching entry is removed.
        for (int i = 0; i < payList.size(); i++) {
            if (payList.get(i) == ID) {
                // Because i is an int, remove(int) removes by index here, not by value, which is
                // why the index is found by the loop first.
                payList.remove(i);
                break;
            }
        }
    }

    //移除 tradeIdList
    public void ClearTradeIdList(String tradeId) {
        // Matching uses contains, so any entry that holds tradeId as a substring counts. For
        // example, tradeId "12" would match an entry built from order "A123" or from product id
        // 12. Only the first such entry is removed.
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(tradeId)) {
                tradeList.remove(i);
                break;
            }
        }
    }

    //移除 tradeInfoList
    public void ClearTradeInfoList(String tradeId) {
        // Same substring rule as ClearTradeIdList, applied to tradeInfoList. The two lists are
        // cleared independently, so both methods must be called to drop one order from each.
        for (int i = 0; i < tradeInfoList.size(); i++) {
            if (tradeInfoList.get(i).contains(tradeId)) {
                tradeInfoList.remove(i);
                break;
            }
        }
    }

    //获取失败的交易ID
    public String[] GetLostTradeIdList() {
        // Returns a new array, so changes to the result do not affect tradeList. Each entry is
        // also logged at error level as it is copied.
        String[] results = new String[tradeList.size()];
        for (int i = 0; i < tradeList.size(); i++) {
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 36) + tradeList.get(i));
            results[i] = tradeList.get(i);
        }
        return results;
    }

    //获取失败的交易信息
    public String[] GetLostTradeInfoList() {
        // Copies into a new array of the current size, so an empty list gives an empty array
        // rather than null.
        String[] results = new String[tradeInfoList.size()];
        for (int i = 0; i < tradeInfoList.size(); i++) {
            results[i] = tradeInfoList.get(i);
        }
        return results;
    }


    public int[] GetPayList() {
        // Unboxes each Integer into a new int array, in the order the payments were recorded.
        int[] ID = new int[payList.size()];
        for (int i = 0; i < payList.size(); i++) {
            ID[i] = payList.get(i);
        }
        return ID;
    }


    //打开小游戏
    public void OpenWebGLGame(String url) {
        // Forwarded on the calling thread; no main-thread hop is made for this call.
        AdManager.getInstance().OpenWebGLGame(url);
    }


    //发送订单支付结果给Unity
    public void PayResultCallUnity(String status, int productId, String msg, String orderId) {
        // Starts from a fixed default message, which is used as it is when status matches none of
        // the three known values. The order id is appended in every case.
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 154);
        // Only this status adds to payList, tradeList and tradeInfoList, which GetPayList and the
        // GetLost methods later return. For productId 7, orderId "A1" and msg "ok", tradeList
        // gains "A1", a fixed string and "7", and tradeInfoList gains the same followed by another
        // fixed string and "ok".
        if (status.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
            payList.add(productId);
            tradeList.add(orderId + HexDecryptUtils.decrypt(new byte[]{}, 4) + productId);
            tradeInfoList.add(orderId + Base64DecryptUtils.decrypt(new byte[]{}, 123) + productId
                    + HexDecryptUtils.decrypt(new byte[]{}, 107) + msg);
            Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 169) + orderId + Base64DecryptUtils.decrypt(new byte[]{}, 87)
                    + productId + Base64DecryptUtils.decrypt(new byte[]{}, 210) + msg);
            message = productId + HexDecryptUtils.decrypt(new byte[]{}, 2) + msg;
        } else if (status.equals(Base64DecryptUtils.decrypt(new byte[]{}, 247))) {
            // The other two known statuses only build a message from the product id and msg, each
            // with its own joiner, and leave the lists unchanged.
            message = productId + Base64DecryptUtils.decrypt(new byte[]{}, 85) + msg;
        } else if (status.equals(HexDecryptUtils.decrypt(new byte[]{}, 135))) {
            message = productId + HexDecryptUtils.decrypt(new byte[]{}, 216) + msg;
        }
        // Appended for every status, including the default case, so the order id always ends the
        // message sent to Unity.
        message += Base64DecryptUtils.decrypt(new byte[]{}, 68) + orderId;
        Log.e(TAG, HexDecryptUtils.decrypt(new byte[]{}, 134) + message);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 40),
                Base64DecryptUtils.decrypt(new byte[]{}, 235), message);
    }

    //发送上报结果给Unity
    public void reportUserDataCallUnity(String title, int is, String function) {

        Logger.i(TAG, function);
        String myis;
        // is equal to 0 selects the first fixed word; any other value, negatives included, selects
        // the second. The parts are joined with '#': title "t", is 0 and function "f" send "t",
        // '#', the first word, '#', "f".
        if (is == 0) {
            myis = HexDecryptUtils.decrypt(new byte[]{}, 248);
        } else {
            myis = Base64DecryptUtils.decrypt(new byte[]{}, 62);
        }
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 70),
                Base64DecryptUtils.decrypt(new byte[]{}, 249), title + "#" + myis + "#" + function);
    }


    //发送问卷调查结果给Unity
    public void questionnaireUnity(boolean isCan) {
        Logger.i(TAG, HexDecryptUtils.decrypt(new byte[]{}, 48) + isCan);
        // Concatenating with "" sends the literal text "true" or "false".
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 179),
                Base64DecryptUtils.decrypt(new byte[]{}, 170), "" + isCan);
    }

    //发送未发货订单查询给Unity
    public void unshippedCallUnity(String title, String msg) {
        Logger.i(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 58) + title
                + HexDecryptUtils.decrypt(new byte[]{}, 35) + msg);
        // Fixed text comes before the title, and a fixed joiner goes between title and msg,
        // forming one Unity message.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 93),
                Base64DecryptUtils.decrypt(new byte[]{}, 171),
                Base64DecryptUtils.decrypt(new byte[]{}, 100) + title
                        + HexDecryptUtils.decrypt(new byte[]{}, 166) + msg);
    }

    //发送展示广告开始时的信息
    public void onAdStart(boolean supportAd, String adContent) {
        // The support flag is rendered as "true" or "false" and joined to the ad content by a
        // fixed string; the same text is logged and sent.
        String message = Boolean.toString(supportAd) + HexDecryptUtils.decrypt(new byte[]{}, 175) + adContent;
        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 9) + message);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 106),
                Base64DecryptUtils.decrypt(new byte[]{}, 15), message);
    }


    public void msgAdResultCall(String ResultCall) {

        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 42) + ResultCall);
        // ResultCall is passed to Unity unchanged after being logged.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 246),
                HexDecryptUtils.decrypt(new byte[]{}, 84), ResultCall);
    }

    //发送获取场景名
    public void requestGetSceneNameCallUnity() {
        // Sends an empty payload, so only the target and method name carry meaning in this
        // message.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 240),
                Base64DecryptUtils.decrypt(new byte[]{}, 34), (""));

    }

    public void requestGetNodeInfoCallUnity() {
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 216), Base64DecryptUtils.decrypt(new byte[]{}, 107));
        // Same empty-payload pattern as requestGetSceneNameCallUnity, with its own target and
        // method and a debug log first.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 138),
                Base64DecryptUtils.decrypt(new byte[]{}, 201), (""));

    }

    //发送问卷调查结果给Unity
    public void requestSurveyCallUnity(String title, String msg) {
        // title and msg are joined by one fixed string.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 156),
                HexDecryptUtils.decrypt(new byte[]{}, 22), title + HexDecryptUtils.decrypt(new byte[]{}, 255) + msg);
    }

    //发送CDK兑换结果给Unity
    public void requestCDKeyCallUnity(String title, String msg, String zfb_name) {
        // Three values are joined with two fixed strings, in the order title, msg, zfb_name.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 97),
                HexDecryptUtils.decrypt(new byte[]{}, 138),
                title + HexDecryptUtils.decrypt(new byte[]{}, 226) + msg
                        + Base64DecryptUtils.decrypt(new byte[]{}, 161) + zfb_name);
    }

    public void requestHbGroupInfoCallUnity(int isLogin, String ResultCall, String description) {
        // The login flag goes first as a decimal number, followed by ResultCall and description,
        // each joined by a fixed string. requestPvpInfoCallUnity, requestInviteInfoCallUnity and
        // requestNetCashInfoCallUnity build their payloads in the same order.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 151),
                HexDecryptUtils.decrypt(new byte[]{}, 120),
                isLogin + HexDecryptUtils.decrypt(new byte[]{}, 171) + ResultCall
                        + Base64DecryptUtils.decrypt(new byte[]{}, 220) + description);

    }

    //返回发送竞技场信息给Unity
    public void requestPvpInfoCallUnity(int isLogin, String ResultCall, String description) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 98),
                HexDecryptUtils.decrypt(new byte[]{}, 127),
                isLogin + Base64DecryptUtils.decrypt(new byte[]{}, 250) + ResultCall
                        + Base64DecryptUtils.decrypt(new byte[]{}, 220) + description);

    }

    //返回发送问卷调查信息给Unity
    public void requestQuestionCallUnity(String title, String msg) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 62),
                Base64DecryptUtils.decrypt(new byte[]{}, 210),
                title + HexDecryptUtils.decrypt(new byte[]{}, 32) + msg);
    }

    //返回发送邀请信息给Unity
    public void requestInviteInfoCallUnity(int isLogin, String ResultCall, String description) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 155),
                HexDecryptUtils.decrypt(new byte[]{}, 62),
                isLogin + Base64DecryptUtils.decrypt(new byte[]{}, 77) + ResultCall
                        + HexDecryptUtils.decrypt(new byte[]{}, 203) + description);

    }

    public void requestNetCashInfoCallUnity(int isLogin, String ResultCall, String description) {
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 192),
                Base64DecryptUtils.decrypt(new byte[]{}, 65),
                isLogin + Base64DecryptUtils.decrypt(new byte[]{}, 184) + ResultCall
                        + Base64DecryptUtils.decrypt(new byte[]{}, 236) + description);

    }

    //返回发送积分信息给Unity
    public void requestIntegralDataCallUnity(String title, String msg) {
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 98),
                HexDecryptUtils.decrypt(new byte[]{}, 126), title + HexDecryptUtils.decrypt(new byte[]{}, 111) + msg);
    }

    public void requestCashInfoCallUnity(int isLogin, int Length, String description) {
        // Unlike the other three-value handlers, description comes first here, followed by isLogin
        // and then Length.
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 169),
                HexDecryptUtils.decrypt(new byte[]{}, 96),
                description + HexDecryptUtils.decrypt(new byte[]{}, 129) + isLogin
                        + HexDecryptUtils.decrypt(new byte[]{}, 125) + Length);

    }


    public void requestGameParamCallUnity(String title, int isHaveCash) {

        // Only isHaveCash is sent, as decimal text; for example, 1 becomes "1".
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 243),
                Base64DecryptUtils.decrypt(new byte[]{}, 210), "" + isHaveCash);
    }

    public void requestPushInfoCallUnity(boolean isLogin) {
        String isDone = "";
        // Maps the boolean to one of two fixed words before sending.
        if (isLogin) {
            isDone = Base64DecryptUtils.decrypt(new byte[]{}, 161);
        } else {
            isDone = HexDecryptUtils.decrypt(new byte[]{}, 143);
        }
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 112),
                Base64DecryptUtils.decrypt(new byte[]{}, 34), isDone);
    }

    public void requestApkUpdateCallUnity(String info) {
        // The update info string is forwarded to Unity unchanged.
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 152),
                HexDecryptUtils.decrypt(new byte[]{}, 136), info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Set before super.onCreate. Any exception while reading the configured orientation is
            // swallowed, and the activity keeps the orientation it would otherwise have.
            setRequestedOrientation(HttpResponse.title().orientation());
        } catch (Exception e) {

        }
        // Resets the tap counters used by test(). A start time of 0 means the first tap always
        // falls outside the window and starts a new count.
        clickStartTime = 0;
        clickCount = 0;

        // Runs before EventBus registration and init(), so the parent UnityPlayerActivity is set
        // up before any subscriber or the exit callback can touch mUnityPlayer.
        super.onCreate(savedInstanceState);
        // Registers the @Subscribe methods. The matching unregister is in onDestroy; without it,
        // EventBus would keep a reference to this activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        // Must run before gameLifecycle.onCreate and before the first onResume, because it assigns
        // gameManager and attaches it to the lifecycle.
        init();
        gameLifecycle.onCreate(savedInstanceState, this);
        try {
            // Update flags are read after init(), so AdManager already has this context. As with
            // the orientation step, any exception here is ignored.
            if (HttpResponse.title().shouldHideUpdate()) {
                hideUpdateWin();
            }
            boolean forceUpdate = HttpResponse.title().isForceUpdate();
            if (forceUpdate) {
                // setForceUpdate is called only when the flag is true; a false flag leaves
                // AdManager's current setting unchanged.
                AdManager.getInstance().setForceUpdate(forceUpdate);
            }
        } catch (Exception e) {

        }
        // When AdManager signals exit, the callback destroys the Unity player held by the parent
        // activity.
        AdManager.getInstance().setExitCallBack(new AdManager.ExitCallBack() {
            @Override
            public void onExit() {
                Logger.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 186));
                mUnityPlayer.destroy();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The parent is destroyed before unregistering from EventBus and notifying the ApiClient.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        gameLifecycle.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result is forwarded to ApiClient after the parent has handled it, including
        // request codes this class never started.
        gameLifecycle.onActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While AdManager reports keys as disabled, the event is neither consumed nor passed to
        // the Unity handler, and returning false lets the system apply its default handling.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Same check as onKeyDown, so key-down and key-up events are blocked or passed together.
        if (!gameManager.getKeyEnable()) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        gameLifecycle.onNewIntent(this, intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keys are disabled as soon as the activity pauses, with 0 as the second argument.
        gameManager.setKeyEnable(false, 0L);
        gameLifecycle.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 gets a detailed outcome and the call to super. Any other code is
        // reported to Unity with outcome 3, and super is not called for it.
        if (requestCode == 1) {
            if (requestCode == 1) {
                // Below API 23, nothing is sent to Unity for request code 1, though super is still
                // called.
                if (Build.VERSION.SDK_INT >= 23) {
                    boolean anyDenied = false;
                    // A single denied grant marks the whole request as denied; for example,
                    // results of GRANTED then DENIED set anyDenied to true.
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            anyDenied = true;
                        }
                    }
                    if (anyDenied) { //权限有申请失败
                        // Only the first permission is checked for a rationale. A false value
                        // after a denial is reported as outcome 1, and a true value as outcome 2.
                        boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                        if (!showRequestPermission) {//点击不再提醒时回调
                            requestPermissionsCallUnity(requestCode, permissions, grantResults, 1);
                        } else {//普通回调
                            requestPermissionsCallUnity(requestCode, permissions, grantResults, 2);
                        }
                    } else {//权限有申请成功
                        requestPermissionsCallUnity(requestCode, permissions, grantResults, 0);
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                return;
            }
        }
        // Reached only for request codes other than 1.
        requestPermissionsCallUnity(requestCode, permissions, grantResults, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables keys according to AdManager's own isKey setting, passing 600 as the second
        // argument, after onPause turned them off.
        gameManager.setKeyEnable(gameManager.isKey(), 600L);
        gameLifecycle.onResume(this);
        // Calls the focus handler directly, so ApiClient is told the window has focus on every
        // resume, even if the system delivers no focus change.
        onWindowFocusChanged(true);
        // Adds the tap overlay. Because this runs on every resume, each resume adds another
        // overlay view, and all of them share clickCount and clickStartTime.
        test();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwarded after the parent's onStart.
        gameLifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The ApiClient method called here is stop, not onStop.
        gameLifecycle.stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Forwards the focus state to ApiClient, both for real focus changes and for the direct
        // call in onResume.
        gameLifecycle.onWindowFocus(hasFocus);
        Logger.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 234));
    }

    public boolean redeemEnable() {
        return AdManager.getInstance().redeemEnable();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not finish the activity unless
        // ApiClient does it.
        gameLifecycle.onBackPressed();
    }

    public void init() {
        // The debug helper is set up first with this activity. The singleton is then stored, given
        // the context, and added as an observer of the ApiClient lifecycle, in that order.
        DebugHelper.getInstance().init(this);
        gameManager = AdManager.getInstance();
        gameManager.initContext(this);
        // addObserver goes through getLifecycle(), so the observer follows gameLifecycle's state,
        // which the forwarded callbacks drive.
        getLifecycle().addObserver(gameManager);
    }


    public boolean isExistModule(String param) {
        // Uses the stored gameManager field, so it works only after init(); most other wrappers
        // call AdManager.getInstance() each time.
        return gameManager.isExistModule(param);
    }

    public boolean isAdReady(String adType) {
        // Ad queries such as this one and isAdBeOpenInLevel return AdManager's answer directly on
        // the calling thread, unlike openAd and closeAd, which are posted to the main thread.
        return AdManager.getInstance().isAdReady(adType);
    }

    public boolean isAdBeOpenInLevel(String adType, int level) {
        return AdManager.getInstance().isAdBeOpenInLevel(adType, level);
    }

    public void initGameConfig(int isServer) {
        AdManager.getInstance().initGameConfig(isServer);
    }

    public void loginAndGetUserInfo(int loginType) {
        // The callback does not call Unity itself. It posts an EventMessage of type 2, which
        // event(EventMessage) handles on the main thread.
        AdManager.getInstance().loginAndGetUserInfo(loginType, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                EventBus.getDefault().post(new EventMessage(2, isSuccess, msg));
            }
        });
    }

    public void getUserInfo(int isLogin) {
        // Posts type 1 with the success flag and message, which reaches the same Unity handler as
        // type 2.
        AdManager.getInstance().getUserInfo(isLogin, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                EventBus.getDefault().post(new EventMessage(1, isSuccess, msg));
            }
        });
    }

    public void login(int loginType) {
        // Only the success flag is posted, as type 0, and msg is dropped.
        AdManager.getInstance().login(loginType, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                EventBus.getDefault().post(new EventMessage(0, isSuccess));
            }
        });
    }

    public void loginResultCallUnity(boolean isSuccess) {
        // Maps success to one of two fixed words.
        String isDone = isSuccess ? HexDecryptUtils.decrypt(new byte[]{}, 23)
                : HexDecryptUtils.decrypt(new byte[]{}, 26);
        UnityPlayer.UnitySendMessage(Base64DecryptUtils.decrypt(new byte[]{}, 132),
                Base64DecryptUtils.decrypt(new byte[]{}, 34), isDone);
    }

    public void getUserInfoResultCallUnity(boolean isSuccess, String msg) {
        String isDone = "";
        if (isSuccess) {
            // A fixed suffix after msg marks success or failure; for example, msg "u1" with
            // success sends "u1" followed by the success suffix.
            isDone = msg + Base64DecryptUtils.decrypt(new byte[]{}, 25);
        } else {
            isDone = msg + Base64DecryptUtils.decrypt(new byte[]{}, 1);
        }
        Logger.i(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 19) + isDone);
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 255),
                HexDecryptUtils.decrypt(new byte[]{}, 230), isDone);
    }

    public String nativeGetConfigString() {
        return AdManager.getInstance().nativeGetConfigString();
    }

    public void orderPay(final int productId) {
        // Each orderPay overload hands its call to HttpResponse2.runOnMainThread instead of
        // calling AdManager on the caller's thread. The parameters are final so the Runnable can
        // capture them.
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(productId);
            }
        });
    }

    public void orderPay(final HashMap<String, String> info) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(info);
            }
        });
    }

    public void orderPay(final int productId, final int payType) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(productId, payType);
            }
        });
    }

    public void orderPay(final int productId, final String extra) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(productId, extra);
            }
        });
    }

    public void orderPay(final int productId, final int payType, final String extra) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(productId, payType, extra);
            }
        });
    }

    /**
     * The four-argument form adds price between payType and extra, and AdManager receives them in
     * that order.
     */
    public void orderPay(final int productId, final int payType, final int price, final String extra) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(productId, payType, price, extra);
            }
        });
    }

    public void orderPay(final int productId, final int payType, final String productName, final String productDesc,
                         final int price, final String orderId, final String userId, final String extra) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(productId, payType, productName, productDesc, price, orderId,
                        userId, extra);
            }
        });
    }

    public void orderPay(final int productId, final int payType, final String productName, final String productDesc,
                         final int price, final String orderId, final String userId, final String extra,
                         final String extraInfo) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(productId, payType, productName, productDesc, price, orderId,
                        userId, extra, extraInfo);
            }
        });
    }

    public void orderPay(final String info) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(info);
            }
        });
    }

    public String getAppKey() {
        return AdManager.getInstance().getAppKey();
    }

    public String getAppid() {
        return AdManager.getInstance().getAppid();
    }

    public String getChannel() {
        return AdManager.getInstance().getChannel();
    }

    public String getPrjid() {
        return AdManager.getInstance().getPrjid();
    }

    public String getUuid() {
        return AdManager.getInstance().getUuid();
    }

    public String getVerName() {
        return AdManager.getInstance().getVerName();
    }

    /**
     * msg is not declared final but is effectively final, which lets the Runnable capture it.
     */
    public void showToast(String msg) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showToast(msg);
            }
        });
    }

    public int authState() {
        return AdManager.getInstance().authState();
    }

    /**
     * closeAd is posted to the main thread, while closeAutoPos below calls AdManager directly on
     * the caller's thread.
     */
    public void closeAd(final String adPos) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().closeAd(adPos);
            }
        });
    }

    public void closeAutoPos(String adPos) {
        AdManager.getInstance().closeAutoPos(adPos);
    }

    public void closeMSGAD(String hideStr) {
        AdManager.getInstance().closeMSGAD(hideStr);
    }

    public void downloadApp(final String url) {
        AdManager.getInstance().downloadApp(url);
    }

    public void exposure(String adCode, String adData) {
        AdManager.getInstance().exposure(adCode, adData);
    }

    public String getAdPositionParam(String adPos, String key) {
        return AdManager.getInstance().getAdPositionParam(adPos, key);
    }

    public String getAutoNodeInfo() {
        return AdManager.getInstance().getAutoNodeInfo();
    }

    public String getCustomSwitch(String paramName) {
        return AdManager.getInstance().getCustomSwitch(paramName);
    }

    public String getDefaultFeeInfo() {
        return AdManager.getInstance().getDefaultFeeInfo();
    }

    public boolean getKeyEnable() {
        return AdManager.getInstance().getKeyEnable();
    }

    public int getMarketType() {
        return AdManager.getInstance().getMarketType();
    }

    public String getNativeData(String param) {
        return AdManager.getInstance().getNativeData(param);
    }

    public boolean isMoreGameBtn() {
        return AdManager.getInstance().isMoreGameBtn();
    }

    public void openActivityWeb(final String url, final String gravity) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openActivityWeb(url, gravity);
            }
        });
    }

    public void openActivityNotice() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openActivityNotice();
            }
        });
    }

    public void openActivityPage() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openActivityPage();
            }
        });
    }

    public void openAd(final String adType) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openAd(adType);
            }
        });

    }

    public void openAd(final String adType, final int left, final int top, final int width, final int height) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openAd(adType, left, top, width, height);
            }
        });
    }

    public void openAppraise() {

        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openAppraise();
            }
        });
    }

    public void openAuth() {
        AdManager.getInstance().openAuth();
    }

    public void openAutoPos(String adPos) {
        AdManager.getInstance().openAutoPos(adPos);
    }

    public String getAssetsFileData(String assetPath) {
        return AdManager.getInstance().getAssetsFileData(assetPath);
    }

    public void openClientCenter(String url, String title, boolean isUnion) {
        AdManager.getInstance().openClientCenter(url, title, isUnion);
    }

    /**
     * Returns AdManager's result code unchanged.
     */
    public int openDeepLink(String deepLink) {
        return AdManager.getInstance().openDeepLink(deepLink);
    }

    public int openZfbDp() {
        // Reads the content of a fixed asset path and uses that text as the deep link. The result
        // is whatever openDeepLink returns for it.
        String assetsFileData = getAssetsFileData(Base64DecryptUtils.decrypt(new byte[]{}, 255));
        return AdManager.getInstance().openDeepLink(assetsFileData);
    }

    public void openDialogWeb(final String url, final String gravity) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openDialogWeb(url, gravity);
            }
        });
    }

    public void openExitGame() {

        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openExitGame();
            }
        });
    }

    public void openFeedback() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openFeedback();
            }
        });
    }

    public void openFeedback(final String info) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openFeedback(info);
            }
        });
    }

    public void openFeedback(final String info, final String extra) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openFeedback(info, extra);
            }
        });
    }

    public void openInnerUrl(final String url) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openInnerUrl(url);
            }
        });
    }

    public void openMarket(final String upgradeType) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMarket(upgradeType);
            }
        });
    }

    public void openMarketPlus(final String upgradeType, final String pkgName) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMarketPlus(upgradeType, pkgName);
            }
        });
    }

    public void openMoreGame() {

        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMoreGame();
            }
        });
    }

    public void openPrivacyPolicy() {

        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openPrivacyPolicy();
            }
        });
    }

    public void openQuestionH5(String param) {
        AdManager.getInstance().openQuestionH5(param);
    }

    public void openQuestionnaire(String param) {
        AdManager.getInstance().openQuestionnaire(param);
    }

    public void openSurveyH5(String param) {
        AdManager.getInstance().openSurveyH5(param);
    }

    public void openRank() {

        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openRank();
            }
        });
    }

    public void openUrl(final String url) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUrl(url);
            }
        });
    }

    public void openUserAgreement() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUserAgreement();
            }
        });

    }

    public void openUserAgreementByWeb() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public void openUserAgreementNoCompany() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    // 第三个参数不会传下去
    public void openYsAd(final String type, final int w, int ignored, final int h, final int p) {
        HttpResponse2.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                AdManager.getInstance().openYsAd(type, w, h, p);
            }
        });
    }

    /**
     * Forwards to openYsAdLimitSize, with the two limits added after the same type, w, h and p.
     */
    public void openYsAd(final String type, final int w, final int h, final int p, final int limitWidth,
                         final int limitHeight) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openYsAdLimitSize(type, w, h, p, limitWidth, limitHeight);
            }
        });
    }

    public void reportUserData(String param) {
        AdManager.getInstance().reportUserData(param);
    }

    public void setGameSystemUrl(String param) {
        // Supplies a fixed string as the extra argument of the two-argument form.
        AdManager.getInstance().setGameSystemUrl(param, Base64DecryptUtils.decrypt(new byte[]{}, 163));
    }

    public void setGameSystemUrl(String param, String extra) {
        AdManager.getInstance().setGameSystemUrl(param, extra);
    }

    public void setKeyEnable(boolean enable) {
        // Always passes 0 as the second argument, the same value onPause uses.
        AdManager.getInstance().setKeyEnable(enable, 0L);
    }

    public void share(final HashMap<String, String> params) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().share(params);
            }
        });
    }

    public void shockPhone() {
        AdManager.getInstance().shockPhone();
    }

    public String getWifiSSID() {
        return AdManager.getInstance().getWifiSSID();
    }

    public int getButtonType(int button_original_type) {
        return AdManager.getInstance().getButtonType(button_original_type);
    }

    public String getConfigValue(String key) {
        return AdManager.getInstance().getConfigValue(key);
    }

    public String getConfigVigameValue(String key) {
        return AdManager.getInstance().getConfigVigameValue(key);
    }

    public String getUpdateInfo() {
        return AdManager.getInstance().getUpdateInfo();
    }

    public void openIntegralActivity() {
        AdManager.getInstance().openIntegralActivity();
    }

    public boolean openNotificationSettings() {
        return AdManager.getInstance().openNotificationSettings();
    }

    public boolean identityCardVerification(String idCard) {
        return AdManager.getInstance().identityCardVerification(idCard);
    }

    public void share(final String param) {
        // Parses the JSON on the calling thread and copies each top-level key with getString,
        // which returns non-string values as text; only the share call runs on the main thread.
        // Invalid JSON is only printed, and nothing is shared.
        try {
            JSONObject jsonObject = new JSONObject(param);
            Iterator<String> keys = jsonObject.keys();
            final HashMap<String, String> paramMap = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                paramMap.put(key, value);
            }

            HttpResponse2.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().share(paramMap);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openWxCustomer(String listenerPkgName, String listenerActName) {
        // The isSuccess flag does not affect the outcome; errCode and errdescription come from two
        // keys of msg. If msg is not JSON or a key is missing, values read so far are kept, the
        // rest stay empty strings, and the event is still posted as type 22.
        AdManager.getInstance().openWxCustomer(listenerPkgName, listenerActName, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                String errCode = "";
                String errdescription = "";
                JSONObject object = null;
                try {
                    object = new JSONObject(msg);
                    errCode = object.getString(Base64DecryptUtils.decrypt(new byte[]{}, 191));
                    errdescription = object.getString(Base64DecryptUtils.decrypt(new byte[]{}, 222));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                EventBus.getDefault().post(new EventMessage(22, errCode, errdescription));
            }
        });
    }

    //返回微信客服调用结果
    public void openWxCustomerResultCallUnity(String errCode, String errdescription) {
        // Joins the code and description with a fixed string, logs the result at warning level and
        // sends the same text.
        StringBuilder infoMsg = new StringBuilder();
        infoMsg.append(errCode);
        infoMsg.append(Base64DecryptUtils.decrypt(new byte[]{}, 4));
        infoMsg.append(errdescription);
        Logger.w(Base64DecryptUtils.decrypt(new byte[]{}, 254),
                Base64DecryptUtils.decrypt(new byte[]{}, 127) + infoMsg.toString());
        UnityPlayer.UnitySendMessage(HexDecryptUtils.decrypt(new byte[]{}, 213),
                HexDecryptUtils.decrypt(new byte[]{}, 168), infoMsg.toString());
    }



    public int getIsHarmonyOs() {
        return AdManager.getInstance().getIsHarmonyOs();
    }

    public String getLaunchOption() {
        return AdManager.getInstance().getLaunchOption();
    }

    public void getChatList() {
        AdManager.getInstance().getChatList();
    }

    public void getGameNoticeConfig() {
        AdManager.getInstance().getGameNoticeConfig();
    }

    public void getLoginNoticeConfig() {
        AdManager.getInstance().getLoginNoticeConfig();
    }

    public void getMailConfig(String param) {
        AdManager.getInstance().getMailConfig(param);
    }

    public void getBlackConfig(String param) {
        AdManager.getInstance().getBlackConfig(param);
    }

    public void setSceneName(String sceneName) {
        AdManager.getInstance().setSceneName(sceneName);
    }

    public void setGameName(String gameName) {
        AdManager.getInstance().setGameName(gameName);
    }

    public void getAccountLevel() {
        AdManager.getInstance().getAccountLevel();
    }

    public void getProdouctData() {
        AdManager.getInstance().getProdouctData();
    }

    public void inviteADReport(int adNum) {
        AdManager.getInstance().inviteADReport(adNum);
    }

    public void inviteBindWX(String name, String nickName, String inviteCode, String headImgUrl) {
        AdManager.getInstance().inviteBindWX(name, nickName, inviteCode, headImgUrl);
    }

    public void inviteGetRankInfo() {
        AdManager.getInstance().inviteGetRankInfo();
    }

    public void inviteLogin() {
        AdManager.getInstance().inviteLogin();
    }

    public void invitePassReport(int passNum) {
        AdManager.getInstance().invitePassReport(passNum);
    }

    public void inviteShare() {
        AdManager.getInstance().inviteShare();
    }

    public void getHbGroupMsg(int groupNum, String inviteCode) {
        AdManager.getInstance().getHbGroupMsg(groupNum, inviteCode);
    }

    public void inviteVisit() {
        AdManager.getInstance().inviteVisit();
    }

    public void inviteWithDraw(int withdrawalNum, float randomVip) {
        AdManager.getInstance().inviteWithDraw(withdrawalNum, randomVip);
    }

    public void getInviteDevoteList(int page, int pageSize) {
        AdManager.getInstance().getInviteDevoteList(page, pageSize);
    }

    public void getInviteDrawList(int page, int pageSize) {
        AdManager.getInstance().getInviteDrawList(page, pageSize);
    }

    public void reportAbTestAction(String actionType) {
        AdManager.getInstance().reportAbTestAction(actionType);
    }

    public void reportBalance(int money, int flag) {
        AdManager.getInstance().reportBalance(money, flag);
    }

    public void reportUserGameInfo(String type, String itemId, int itemAmount, String itemPrice, String itemAmountChange, String itemOperation, int coinAmount, int coinAmountChange, String coinTotal) {
        AdManager.getInstance().reportUserGameInfo(type, itemId, itemAmount, itemPrice, itemAmountChange, itemOperation, coinAmount, coinAmountChange, coinTotal);
    }

    public void netCashAwardCoins(int coins) {
        AdManager.getInstance().netCashAwardCoins(coins);
    }

    public void netCashBindAL(String accessToken) {
        AdManager.getInstance().netCashBindAL(accessToken);
    }

    public void netCashBindWX(String code, String msg, String imgUrl, String signature) {
        AdManager.getInstance().netCashBindWX(code, msg, imgUrl, signature);
    }

    public void netCashCustomWithDraw(String sence, float money) {
        AdManager.getInstance().netCashCustomWithDraw(sence, money);
    }

    public void netCashEnterWallet() {
        AdManager.getInstance().netCashEnterWallet();
    }

    public void netCashGetCoins() {
        AdManager.getInstance().netCashGetCoins();
    }

    public void netCashGetNewWithDraw(String sence, String taskId, float earnings) {
        AdManager.getInstance().netCashGetNewWithDraw(sence, taskId, earnings);
    }

    public void netCashGetPiggly() {
        AdManager.getInstance().netCashGetPiggly();
    }

    public void getIntegralData() {
        AdManager.getInstance().getIntegralData();
    }

    public void netCashGetPigglyInfo() {
        AdManager.getInstance().netCashGetPigglyInfo();
    }

    public void netCashGetRecordRequire(String netCashType) {
        AdManager.getInstance().netCashGetRecordRequire(netCashType);
    }

    public void getReportUserData() {
        AdManager.getInstance().getReportUserData();
    }

    /**
     * The two netCashGetRequireWithDraw overloads differ only in whether earnings is an int or a
     * float, so the argument type at the call site picks one.
     */
    public void netCashGetRequireWithDraw(String sence, String messageId, int earnings) {
        AdManager.getInstance().netCashGetRequireWithDraw(sence, messageId, earnings);
    }

    public void netCashGetRequireWithDraw(String sence, String messageId, float earnings) {
        AdManager.getInstance().netCashGetRequireWithDraw(sence, messageId, earnings);
    }

    public void netCashGetUserInfo(String code, String msg) {
        AdManager.getInstance().netCashGetUserInfo(code, msg);
    }

    public void netCashGetWithDrawConfig() {
        AdManager.getInstance().netCashGetWithDrawConfig();
    }

    public void netCashLimitWithdraw(int money, float currency) {
        // Supplies a fixed scene string to the three-argument form below.
        String type = HexDecryptUtils.decrypt(new byte[]{}, 208);
        AdManager.getInstance().netCashLimitWithdraw(type, money, currency);
    }

    public void netCashLimitWithdraw(String sence, int money, float currency) {
        AdManager.getInstance().netCashLimitWithdraw(sence, money, currency);
    }

    public void netCashLogin() {
        AdManager.getInstance().netCashLogin();
    }

    public void netCashQuickAward(int pointId, String productInfo, int amount) {
        AdManager.getInstance().netCashQuickAward(pointId, productInfo, amount);
    }

    public void netCashWXLogin(String code, String msg, String imgUrl, String sign) {
        AdManager.getInstance().netCashWXLogin(code, msg, imgUrl, sign);
    }

    public void netCashWithdraw(int money, float rand) {
        // Same pattern as netCashLimitWithdraw: a fixed type string fills the scene parameter.
        String type = Base64DecryptUtils.decrypt(new byte[]{}, 246);
        AdManager.getInstance().netCashWithdraw(type, money, rand);
    }

    public void netCashWithDrawCoins(String money, int rand, float minTotalBet) {
        AdManager.getInstance().netCashWithDrawCoins(money, rand, minTotalBet);
    }

    public void cashMoney(int money, String type, String extra, float amount, int flag) {
        AdManager.getInstance().cashMoney(money, type, extra, amount, flag);
    }

    public void certification(String name, String idCard) {
        AdManager.getInstance().certification(name, idCard);
    }

    public void checkOrderId(String orderId) {
        AdManager.getInstance().checkOrderId(orderId);
    }


    public void setALiYunUpData(String load) {
        AdManager.getInstance().setALiYunUpData(load);
    }

    public void setAccountId(String accountId) {
        AdManager.getInstance().setAccountId(accountId);
    }

    public void setAuthForceClose(boolean force) {
        AdManager.getInstance().setAuthForceClose(force);
    }

    public void setCommonParameter(String commonParameter) {
        AdManager.getInstance().setCommonParameter(commonParameter);
    }

    public void kafkaReport(int type, String lastEventID) {
        AdManager.getInstance().kafkaReport(type, lastEventID);
    }

    public void setTjParameter(String tdSuperProperties) {
        AdManager.getInstance().setTjParameter(tdSuperProperties);
    }

    public void reportIntegral(String tag) {
        AdManager.getInstance().reportIntegral(tag);
    }

    public void startLevel(final String tag) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().startLevel(tag);
            }
        });
    }

    public void finishLevel(final String level, final String caller) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().finishLevel(level, caller);
            }
        });
    }

    public void failLevel(final String level, final String caller) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().failLevel(level, caller);
            }
        });
    }


    public void gameHolidays() {
        AdManager.getInstance().gameHolidays();
    }

    public void gameSystemBind(String appid, String openId, String accountId, String extendStr, String truckUrl, int loginNum) {
        AdManager.getInstance().gameSystemBind(appid, openId, accountId, extendStr, truckUrl, loginNum);
    }

    public void gameSystemLogin(String appid, String openId, String mobile, int mobileBind, int gameSerId, int gameCharId, int loginNum, String truckUrl, String extendStr, String eviFlag, String deviceModId) {
        // The leading code selects the operation in AdManager.gameSystemLogin. The login and
        // register wrappers pass 1001 with an empty token (only the twelve-argument login form
        // supplies one), and the query wrappers pass 1002 with the caller's token.
        AdManager.getInstance().gameSystemLogin(1001, "", appid, openId, mobile, mobileBind, gameSerId, gameCharId, loginNum, truckUrl, extendStr, eviFlag, deviceModId);
    }

    public void gameSystemLogin(String appid, String openId, String mobile, int mobileBind, int gameSerId, int gameCharId, int loginNum, HashMap<String, String> params, String extendStr, String eviFlag, String deviceModId) {
        AdManager.getInstance().gameSystemLogin(1001, "", appid, openId, mobile, mobileBind, gameSerId, gameCharId, loginNum, params, extendStr, eviFlag, deviceModId);
    }

    public void gameSystemLogin(String token, String appid, String openId, String mobile, int mobileBind, int gameSerId, int gameCharId, int loginNum, HashMap<String, String> params, String extendStr, String eviFlag, String deviceModId) {
        AdManager.getInstance().gameSystemLogin(1001, token, appid, openId, mobile, mobileBind, gameSerId, gameCharId, loginNum, params, extendStr, eviFlag, deviceModId);
    }

    public void gameSystemQuery(String token, String appid, String openId, String mobile, int mobileBind, int gameSerId, int gameCharId, int loginNum, HashMap<String, String> params, String extendStr, String eviFlag, String deviceModId) {
        AdManager.getInstance().gameSystemLogin(1002, token, appid, openId, mobile, mobileBind, gameSerId, gameCharId, loginNum, params, extendStr, eviFlag, deviceModId);
    }

    public void gameSystemQuery(String token, String appid, String openId, String mobile, int mobileBind, int gameSerId, int gameCharId, int loginNum, String truckUrl, String extendStr, String eviFlag, String deviceModId) {
        AdManager.getInstance().gameSystemLogin(1002, token, appid, openId, mobile, mobileBind, gameSerId, gameCharId, loginNum, truckUrl, extendStr, eviFlag, deviceModId);
    }

    public void gameSystemQuery(String token) {
        // Only the token carries a value; every other field is an empty string or 0.
        AdManager.getInstance().gameSystemLogin(1002, token, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public void gameSystemRegister(String appid, String openId, String mobile, int mobileBind, int gameSerId, int gameCharId, int loginNum, HashMap<String, String> params, String extendStr, String eviFlag, String deviceModId) {
        // Makes the same call as the HashMap form of gameSystemLogin, including code 1001 and the
        // empty token.
        AdManager.getInstance().gameSystemLogin(1001, "", appid, openId, mobile, mobileBind, gameSerId, gameCharId, loginNum, params, extendStr, eviFlag, deviceModId);
    }

    public void gameSystemReport(String openId, int gameSerId, int gameCharId, int truckNum, String eventCode, String extendStr, String deviceModId) {
        // Both report overloads pass code 2001, one with a tracking URL string and one with a
        // parameter map.
        AdManager.getInstance().gameSystemReport(2001, openId, gameSerId, gameCharId, truckNum, eventCode, extendStr, deviceModId);
    }

    public void gameSystemReport(String openId, int gameSerId, int gameCharId, int truckNum, HashMap<String, String> params, String extendStr, String deviceModId) {
        AdManager.getInstance().gameSystemReport(2001, openId, gameSerId, gameCharId, truckNum, params, extendStr, deviceModId);
    }

    public boolean grantedPermission(String name) {
        return AdManager.getInstance().grantedPermission(name);
    }

    public void requestPermissions(String name) {
        AdManager.getInstance().requestPermissions(name);
    }

    public void showMsgAD(String type, String gameCode) {
        AdManager.getInstance().showMsgAD(type, gameCode);
    }

    public void updateOrderState(String orderInfo) {
        AdManager.getInstance().updateOrderState(orderInfo);
    }

    public String wordFilter(String message) {
        return AdManager.getInstance().wordFilter(message);
    }

    public void wordFilterUpdate() {
        AdManager.getInstance().wordFilterUpdate();
    }

    public boolean isAdTypeExist(String adType) {
        return AdManager.getInstance().isAdTypeExist(adType);
    }

    public boolean isSupportSocialAgent(int type) {
        return AdManager.getInstance().isSupportSocialAgent(type);
    }

    public void getOrderData(String callback) {
        AdManager.getInstance().getOrderData(callback);
    }

    public void getProdouctDataV3() {
        AdManager.getInstance().getProdouctDataV3();
    }

    public void getOrderDataV3(String callback) {
        AdManager.getInstance().getOrderDataV3(callback);
    }

    public void updateOrderStateV3(String orderInfo) {
        AdManager.getInstance().updateOrderStateV3(orderInfo);
    }

    public void pvpLogin(String inviteCode, String memo, String delHero) {
        AdManager.getInstance().pvpLogin(inviteCode, memo, delHero);
    }

    public void pvpBindWX(String code, String msg, String pic) {
        AdManager.getInstance().pvpBindWX(code, msg, pic);
    }

    public void pvpAdReport(int type) {
        AdManager.getInstance().pvpAdReport(type);
    }

    public void pvpGameStart(String scene) {
        AdManager.getInstance().pvpGameStart(scene);
    }

    public void pvpReceiveAward(String awardData) {
        AdManager.getInstance().pvpReceiveAward(awardData);
    }

    public void pvpTicketReport(int type, int money) {
        AdManager.getInstance().pvpTicketReport(type, money);
    }

    public void pvpWithDraw(String drawId) {
        AdManager.getInstance().pvpWithDraw(drawId);
    }

    public void pvpWithDrawList(int page, int pageSize) {
        AdManager.getInstance().pvpWithDrawList(page, pageSize);
    }

    public void setDomainType(int type) {
        AdManager.getInstance().setDomainType(type);
    }

    public void setLogFlag(boolean enable) {
        AdManager.getInstance().setLogFlag(enable);
    }

    public void setTrackArtifact(String osVersion) {
        AdManager.getInstance().setTrackArtifact(osVersion);
    }

    public void setPayWxFirst() {
        AdManager.getInstance().setPayWxFirst();
    }

    public void setPayZfbFirst() {
        AdManager.getInstance().setPayZfbFirst();
    }

    public void replenishmentPayOrder() {
        AdManager.getInstance().replenishmentPayOrder();
    }

    public void requestXyxConfig(String fileName) {
        AdManager.getInstance().requestXyxConfig(fileName);
    }

    public String getXyxConfigString() {
        return AdManager.getInstance().getXyxConfigString();
    }

    public boolean isBillingPointExist(String productId) {
        return AdManager.getInstance().isBillingPointExist(productId);
    }

    public void xyxAdClickExposure(boolean isRewarded, String adId) {
        AdManager.getInstance().xyxAdClickExposure(isRewarded, adId);
    }

    public String getFeeItemByTypeAndId(int payType, int id) {
        return AdManager.getInstance().getFeeItemByTypeAndId(payType, id);
    }

    public String getFeeInfoByType(int payType) {
        return AdManager.getInstance().getFeeInfoByType(payType);
    }

    public void orderPay(final int payType, final HashMap<String, String> info) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPay(payType, info);
            }
        });
    }

    public boolean isSupportExit() {
        return AdManager.getInstance().isSupportExit();
    }

    public void TJCustomEvent(String chargePoint, HashMap<String, String> params) {
        AdManager.getInstance().TJCustomEvent(chargePoint, params);
    }

    public void TJPayCharge(String id, int payAmount, int payType) {
        // reportPayResult receives id, AdManager's default pay type, payAmount and payType, in
        // that order. The default pay type is therefore inserted ahead of the caller's two
        // numbers.
        AdManager.getInstance().reportPayResult(id, AdManager.getInstance().getDefaultPayType(), payAmount, payType);
    }

    public void setConsumeOrderSwitch(boolean closeConsume) {
        AdManager.getInstance().setConsumeOrderSwitch(closeConsume);
    }

    public boolean getConsumeOrderSwitch() {
        return AdManager.getInstance().getConsumeOrderSwitch();
    }

    public void getLostOrderData() {
        AdManager.getInstance().getLostOrderData();
    }

    public void getLostOrderDataV3() {
        AdManager.getInstance().getLostOrderDataV3();
    }

    public void getQuestionWinConfig() {
        AdManager.getInstance().getQuestionWinConfig();
    }

    public void getSurveyWinConfig() {
        AdManager.getInstance().getSurveyWinConfig();
    }

    public void setHideAdFlag(int flag) {
        AdManager.getInstance().setHideAdFlag(flag);
    }

    public void TJPayAndBuy(String id, String item, int amount, String money, int type) {
        // Parses id and money as doubles before forwarding. Text that is not a number throws
        // NumberFormatException to the caller, because nothing here catches it.
        AdManager.getInstance().TJPayAndBuy(Double.parseDouble(id), item, amount, Double.parseDouble(money), type);
    }

    public void TJPayAndBuy(double id, String item, int amount, double money, int type) {
        AdManager.getInstance().TJPayAndBuy(id, item, amount, money, type);
    }

    public void TJCustomEvent(String key, String json) {
        AdManager.getInstance().TJCustomEvent(key, json);
    }

    public void TJEventValue(String eventId, HashMap<String, String> params, int value) {
        AdManager.getInstance().TJEventValue(eventId, params, value);
    }

    // 值为 -1 时按自定义事件上报
    public void TJEventValue(String eventId, String json, int value) {
        // A null or empty json reports nothing. Each key is copied with getString, and empty keys
        // are skipped; AdManager is called only after the whole object has been copied. Any
        // exception, including invalid JSON, is printed, and no event is reported.
        try {
            if (!TextUtils.isEmpty(json)) {
                HashMap<String, String> paramMap = new HashMap<>();
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String keyValue = jsonObject.getString(key);
                    if (!TextUtils.isEmpty(key)) {
                        paramMap.put(key, keyValue);
                    }
                }
                if (value == -1) {
                    AdManager.getInstance().TJCustomEvent(eventId, paramMap);
                } else {
                    AdManager.getInstance().TJEventValue(eventId, paramMap, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void TJPay(String id, String value, int type) {
        // Parses like TJPayAndBuy(String, ...): both strings must be numeric, or the parse throws
        // to the caller.
        AdManager.getInstance().TJPay(Double.parseDouble(id), Double.parseDouble(value), type);
    }

    public void TJPay(double id, double value, int type) {
        AdManager.getInstance().TJPay(id, value, type);
    }

    public void TJBonus(String id, int number, double price, int type) {
        // The TJ names map to differently named AdManager methods: TJBonus to bonus, TJUse to use,
        // TJBuy to buy and the profile calls to profileSignIn and profileSignOff.
        AdManager.getInstance().bonus(id, number, price, type);
    }

    public void TJBonus(double price, int type) {
        AdManager.getInstance().bonus(price, type);
    }

    public void TJUse(String id, int number, double price) {
        AdManager.getInstance().use(id, number, price);
    }

    public void TJBuy(String id, int number, double price) {
        AdManager.getInstance().buy(id, number, price);
    }

    public void TJProfileSignIn(String id, String provider) {
        AdManager.getInstance().profileSignIn(id, provider);
    }

    public void TJProfileSignOff() {
        AdManager.getInstance().profileSignOff();
    }

    public void getDhmInfo(String extra) {
        AdManager.getInstance().getDhmInfo(extra);
    }

    public void TJChargeResult(String param) {
        AdManager.getInstance().TJChargeResult(param);
    }

    public String consumePayOrder(String infoJson) {
        return AdManager.getInstance().consumePayOrder(infoJson);
    }

    public boolean getAuditSwitch() {
        return AdManager.getInstance().getAuditSwitch();
    }

    public void netCashWithdraw(String sence, int money, float rand) {
        AdManager.getInstance().netCashWithdraw(sence, money, rand);
    }

    public String getPkgName() {
        return AdManager.getInstance().getPkgName();
    }

    public String getDnid() {
        return AdManager.getInstance().getDnid();
    }

    public String getSignature() {
        return AdManager.getInstance().getSignature();
    }

    public int getNetState() {
        return AdManager.getInstance().getNetState();
    }

    public void TJCustomEvent(String key) {
        AdManager.getInstance().TJCustomEvent(key);
    }

    public String getImei() {
        return AdManager.getInstance().getImei();
    }

    public String getLsn() {
        return AdManager.getInstance().getLsn();
    }

    public String getIp() {
        return AdManager.getInstance().getIp();
    }

    public String getAndroidId() {
        return AdManager.getInstance().getAndroidId();
    }

    public String getOaid() {
        return AdManager.getInstance().getOaid();
    }

    public String getCity() {
        return AdManager.getInstance().getCity();
    }

    public String getImsi() {
        return AdManager.getInstance().getImsi();
    }

    public String getBuyChannel() {
        return AdManager.getInstance().getBuyChannel();
    }

    public String getBuyUserId() {
        return AdManager.getInstance().getBuyUserId();
    }

    public void getInviteInfo() {
        AdManager.getInstance().getInviteInfo();
    }

    public int getCurBatteryLev() {
        return AdManager.getInstance().getCurBatteryLev();
    }

    public int getMusicVolume() {
        return AdManager.getInstance().getMusicVolume();
    }

    public int getBannerHeight(String adPos) {
        return AdManager.getInstance().getBannerHeight(adPos);
    }

    public String getRedPacketSwitch() {
        return AdManager.getInstance().getRedPacketSwitch();
    }

    public String getTasksActvitys() {
        return AdManager.getInstance().getTasksActvitys();
    }

    public void getUserSysInfo(String param) {
        AdManager.getInstance().getUserSysInfo(param);
    }

    public String getUnshippedOrderList() {
        return AdManager.getInstance().getUnshippedOrderList();
    }

    public int getVideoLimitOpenNum() {
        return AdManager.getInstance().getVideoLimitOpenNum();
    }

    public void pullLaunchAppList(String code) {
        AdManager.getInstance().pullLaunchAppList(code);
    }

    public void updateADCfg() {
        AdManager.getInstance().updateADCfg();
    }

    public void getSurveyVerForNet() {
        AdManager.getInstance().getSurveyVerForNet();
    }

    public void getVerForNet() {
        AdManager.getInstance().getVerForNet();
    }

    public void getWeChatInfo(int showType) {
        AdManager.getInstance().getWeChatInfo(showType);
    }

    public void openMiniProgram(final String appId, final String open) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().openMiniProgram(appId, open);
            }
        });
    }

    public void useCDKey(String code) {
        AdManager.getInstance().useCDKey(code);
    }

    public void getUnshippedOrderListInThread() {
        AdManager.getInstance().getUnshippedOrderListInThread();
    }

    /**
     * The rank data is posted to the main thread with all five values captured unchanged.
     */
    public void sumbitRankData(final String cacheJson, final int score, final int level, final int gameId, final int id) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().sumbitRankData(cacheJson, score, level, gameId, id);

            }
        });
    }

    /**
     * The delay and type are passed to AdManager unchanged, inside a Runnable posted to the main
     * thread.
     */
    public void notifyNotification(final int notifyId, final String message, final long delay, final int type,
                                   final HashMap<String, String> params) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().notifyNotification(notifyId, message, delay, type, params);
            }
        });
    }

    public void applicationExit() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().applicationExit();
            }
        });
    }

    public void closeAccount() {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().closeAccount();
            }
        });
    }

    public void openNewIntegralActivity(String token) {
        AdManager.getInstance().openNewIntegralActivity(token);
    }

    public void openNewIntegralActivityV3(String token) {
        AdManager.getInstance().openNewIntegralActivityV3(token);
    }

    public void orderPayWithType(final int price, final int type, final int productId, final String token) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().orderPayWithType(price, type, productId, token);
            }
        });
    }

    public int getChargeStatus() {
        return AdManager.getInstance().getChargeStatus();
    }

    public int getHideAdFlag() {
        return AdManager.getInstance().getHideAdFlag();
    }

    public void showPayFailDialog() {
        AdManager.getInstance().showPayFailDialog();
    }

    public void showYXDebugDialog() {
        // Uses DebugHelper, which init() set up with this activity, instead of AdManager.
        DebugHelper.getInstance().showDebugDialog();
    }

    public int getSurveyResState() {
        return AdManager.getInstance().getSurveyResState();
    }

    public int getQuestionResState() {
        return AdManager.getInstance().getQuestionResState();
    }

    public void hideUpdateWin() {
        AdManager.getInstance().hideUpdateWin();
    }

    public String getOpenGLVersion() {
        return AdManager.getInstance().getOpenGLVersion();
    }

    public void onPageEnd(final String pageName) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().onPageEnd(pageName);

            }
        });
    }

    public void onPageStart(final String pageName) {
        HttpResponse2.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().onPageStart(pageName);
            }
        });
    }

    public long getElapsedRealtime() {
        return AdManager.getInstance().getElapsedRealtime();
    }

    public void shockPhoneTime(long time) {
        AdManager.getInstance().shockPhoneTime(time);
    }

    public String getDefaultFeeItem(int itemId) {
        return AdManager.getInstance().getDefaultFeeItem(itemId);
    }

    public int getDefaultPayType() {
        return AdManager.getInstance().getDefaultPayType();
    }

    public void openDB() {
        AdManager.getInstance().openDB();
    }

    public int getGiftCtrlFlagUse(int type) {
        return AdManager.getInstance().getGiftCtrlFlagUse(type);
    }

    public void setNodeInfo(String nodeInfo) {
        AdManager.getInstance().setNodeInfo(nodeInfo);
    }

    public boolean isPayReady() {
        return AdManager.getInstance().isPayReady();
    }

    public String getAppName() {
        return AdManager.getInstance().getAppName();
    }

    public void getCashConfig() {
        AdManager.getInstance().getCashConfig();
    }

    /**
     * Tap count and window start time for the overlay added by test(). The fields are shared by
     * every overlay it adds and are reset in onCreate.
     */
    private int clickCount;
    private long clickStartTime;

    // 右上角透明区域，2秒内连点5次通过反射启动配置的类
    public void test() {
        // The view has no content of its own; only its click listener and its size and position at
        // the bottom of the method matter.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // The window is measured from the first tap, not from the previous one. Taps at 0,
                // 400, 800, 1200 and 1600 ms reach 5 and trigger; a fifth tap at 2100 ms falls
                // outside the window and restarts the count at 1.
                if (currentTime - clickStartTime < 2000) {
                    clickCount++;
                    if (clickCount >= 5) {
                        // The counters are cleared before the reflective call, so a failure below
                        // does not leave the count at 5.
                        clickCount = 0;
                        clickStartTime = 0L;
                        Logger.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 234));

                        // The class name comes from ConfigStore. If it is missing or unknown,
                        // Class.forName throws, and the catch below logs the error.
                        String className = ConfigStore.getInstance().getConfig(HexDecryptUtils.decrypt(new byte[]{}, 67));
                        Logger.d(TAG,
                                Base64DecryptUtils.decrypt(new byte[]{}, 137)
                                        + className
                        );
                        try {
                            Class<?> launchClass = Class.forName(className);
                            // newInstance needs an accessible constructor with no arguments; any
                            // other class shape fails and is logged.
                            Object launcher = launchClass.newInstance();
                            Class[] paramsClazz = new Class[]{Activity.class};
                            Object[] params = new Object[]{UnityGameActivity.this};
                            String methodName = ConfigStore.getInstance().getConfigValue(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 64),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 147));

                            // If the configured method name is empty, a fixed name is used
                            // instead.
                            if (TextUtils.isEmpty(methodName)) {
                                methodName = Base64DecryptUtils.decrypt(new byte[]{}, 198);
                            }
                            // getMethod finds only public methods whose single parameter is
                            // declared as Activity; the method is invoked with this activity.
                            Method launchMethod = launchClass.getMethod(methodName, paramsClazz);
                            launchMethod.invoke(launcher, params);

                        } catch (Exception e) {
                            // Any failure while loading, creating or invoking is only logged, and
                            // the game continues.
                            Logger.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 194) + e.toString());
                        }
                    }
                } else {
                    // A tap after the window has passed, or the first tap ever, starts a new
                    // window with a count of 1.
                    clickCount = 1;
                    clickStartTime = currentTime;
                }
                Logger.d(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 6) + clickCount);
            }
        });
        // The tap area is 10 dp wide and 60 dp tall, converted to pixels for this screen, and
        // anchored to the top right corner above the existing content.
        FrameLayout.LayoutParams spaceParams = new FrameLayout.LayoutParams(ScreenUtils.dp2px(this, 10f), ScreenUtils.dp2px(this, 60f));
        spaceParams.gravity = Gravity.RIGHT | Gravity.TOP;
        addContentView(frameLayout, spaceParams);
    }
}

/*
 * Ad requests are throttled through two queues. enqueue starts a request at once while fewer than
 * 10 are running, and otherwise parks it in pendingQueue. loadAd runs the request on
 * TaskExecutors.executor and either turns the response into BaseAdInfo objects through parseAds
 * and applyConfig or builds an AdError, then reports to the holder's callback. Its finally block
 * calls release, which drops the finished holder from runningQueue and starts the next pending
 * one. Queue changes happen under this object's lock.
 */
package adsdk.core.base.common.shared.request;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adsdk.core.base.common.shared.request.api.EventMessage;
import adsdk.core.base.common.shared.request.model.AdResponse;
import adsdk.core.base.common.shared.request.model.RetryInfo;
import adsdk.core.base.common.shared.util.ActivityLifecycle;
import adsdk.core.base.common.shared.util.Logger2;
import adsdk.core.base.common.shared.util.TaskExecutors;
import adsdk.core.base.common.shared.util.error.AdError;

public class HttpResponse {

    // 顺序队列
    public final Deque<RetryInfo> pendingQueue = new ArrayDeque<>();
    // 已经发送
    public final Deque<RetryInfo> runningQueue = new ArrayDeque<>();

    // 请求广告
    public final void loadAd(final RetryInfo adContentHolder) {
        // The request runs on the executor, so loadAd returns at once, even when called while
        // release holds the lock.
        TaskExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EventMessage<AdResponse> message = EventMessage.client()
                            .request(ActivityLifecycle.getContext(), adContentHolder);
                    // Success needs a message, a success flag and at least one ad. Anything else
                    // falls through to the failure branches below.
                    if (message != null && message.isSuccess() && message.getData().hasAds()) {
                        // The list can be shorter than the response array, or even empty, because
                        // parseAds drops entries that fail JSON parsing. It is still reported as a
                        // success.
                        List parseAds = parseAds(message.getData());
                        adContentHolder.callback.onLoadSuccess(parseAds);
                        return;
                    }
                    AdError error = new AdError();
                    String tag;
                    String msg;
                    // There are three failure cases: no message at all, a non-zero server code, or
                    // otherwise the transport error carried by the message.
                    if (message == null) {
                        tag = HexDecryptUtils.decrypt(new byte[]{}, 79);
                        msg = HexDecryptUtils.decrypt(new byte[]{}, 205) + error.getCode();
                    } else if (message.getData() != null && message.getData().code() != 0) {
                        int code = message.getData().code();
                        String errorMessage = message.getData().message();
                        // Server code 300255 becomes error code 2002 with a message from
                        // buildEndpoint(key, value). Any other code, for example 40001, is passed
                        // on unchanged with the server's message.
                        if (code == 300255) {
                            error.setCode(2002);
                            errorMessage = buildEndpoint(adContentHolder.key, adContentHolder.value);
                        } else {
                            error.setCode(code);
                        }
                        error.setMessage(errorMessage);
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 230);
                        msg = Base64DecryptUtils.decrypt(new byte[]{}, 122) + code;
                    } else {
                        // This branch is reached when the data is missing or its code is 0 but
                        // there are no ads.
                        error.setCode(message.getError().value());
                        tag = Base64DecryptUtils.decrypt(new byte[]{}, 252);
                        msg = HexDecryptUtils.decrypt(new byte[]{}, 72) + error.getCode();
                    }
                    Logger2.log(tag, msg);
                    adContentHolder.callback.onLoadFailed(error);
                } catch (Exception e) {
                    // Any exception from the request, the parsing or the success callback ends up
                    // here and is reported as a failure.
                    AdError error = new AdError();
                    error.setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 70));
                    adContentHolder.callback.onLoadFailed(error);
                    Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 241)
                            , Base64DecryptUtils.decrypt(new byte[]{}, 49)
                            , e);
                } finally {
                    // This runs after success, failure or an exception, so the running slot is
                    // always given back.
                    release(adContentHolder);
                }
            }
        });
    }

    // 释放
    public final synchronized void release(RetryInfo msgContent) {
        // This shares the lock with enqueue, so the size checks and moves between the two queues
        // cannot interleave.
        runningQueue.remove(msgContent);
        // Exactly one pending holder is promoted per finished one, so the running count never
        // grows past what enqueue allowed.
        if (pendingQueue.size() > 0) {
            // pendingQueue 的数据被移动到 runningQueue
            RetryInfo next = pendingQueue.poll();
            runningQueue.add(next);
            // 重新请求
            loadAd(next);
        }
    }

    // 解析广告
    public final List<BaseAdInfo> parseAds(AdResponse requestBuilder) {
        // A null or ad-less response gives an empty list, never null.
        List<BaseAdInfo> adList = new ArrayList<>();
        if (requestBuilder == null || !requestBuilder.hasAds()) {
            return adList;
        }
        JSONArray jsonArray = requestBuilder.adArray();
        // The top-level object holds settings that are applied to every ad in the array.
        JSONObject dataObj = requestBuilder.adObject();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject adJson = jsonArray.getJSONObject(i);
                BaseAdInfo info = GsonHolder.b()
                        .fromJson(adJson.toString(), BaseAdInfo.class);
                applyConfig(dataObj, info);
                adList.add(info);
            } catch (JSONException e) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 193)
                        , HexDecryptUtils.decrypt(new byte[]{}, 215), e);
            }
        }
        return adList;
    }

    public final void applyConfig(JSONObject dataObj, BaseAdInfo info) {
        if (dataObj != null && info != null) {
            try {
                // optLong and optInt return 0 when a key is missing, so ads then get an interval
                // and a maximum of 0.
                long adRequestInterval = dataObj.optLong(HexDecryptUtils.decrypt(new byte[]{}, 181));
                int adRequestPositionMax = dataObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 63));
                info.setRefreshInterval(adRequestInterval);
                info.setCirculationMaxTime(adRequestPositionMax);
            } catch (Exception e) {
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 117)
                        , HexDecryptUtils.decrypt(new byte[]{}, 246)
                        , e);
            }
        }
    }

    public synchronized void enqueue(RetryInfo msgContent) {
        // With 10 already running, an 11th holder waits in pendingQueue until release frees a
        // slot.
        if(runningQueue.size() < 10) {
            runningQueue.add(msgContent);
            loadAd(msgContent);
        } else {
            pendingQueue.add(msgContent);
        }
    }

    public final String buildEndpoint(String version, String env) {
        // env "0" and "1" each wrap the version in their own prefix and suffix. Any other env,
        // including null, gets a fixed string.
        if(TextUtils.equals(env, String.valueOf(0))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 12)
                    + version + HexDecryptUtils.decrypt(new byte[]{}, 156);
        }
        if(TextUtils.equals(env, String.valueOf(1))) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 124)
                                    + version + Base64DecryptUtils.decrypt(new byte[]{}, 68);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 147);
    }

}

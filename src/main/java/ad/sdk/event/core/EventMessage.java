/*
 * Routes ad lifecycle events for an AdInfo2 to listeners registered in three maps: AdError holders
 * by key, and HttpResponse listeners by id or by key. Each event method looks up a listener and
 * forwards the call, doing nothing when none is found. Success and release events go to key-based
 * holders. Request, show, close, error and timeout events go to an HttpResponse found first by id,
 * then by key. The maps are plain HashMaps shared through the BaseManager singleton, with no
 * locking.
 */
package ad.sdk.event.core;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import ad.sdk.core.event.AdInfo;
import ad.sdk.core.event.util.Logger;
import ad.sdk.event.EventHub;

/**
 * 全局事件监听服务
 */
public class EventMessage extends AdInfo.BaseManager {

    /**
     * Holders looked up by AdInfo2 key for onSuccess and onRelease, and by a raw key in
     * removeByKey.
     */
    public final HashMap<String, AdError> errorHolders = new HashMap<>();

    public final HashMap<String, HttpResponse> keyResponses = new HashMap<>();

    /**
     * Listeners here take priority over keyResponses in findResponse, and an entry is removed once
     * its onRequest has fired.
     */
    public final HashMap<Integer, HttpResponse> idResponses = new HashMap<>();

    public static EventMessage getInstance() {
        return (EventMessage) AdInfo.BaseManager.getInstance(EventMessage.class);
    }

    /**
     * Calls release on the holder but leaves the entry in errorHolders, so later lookups with the
     * same key still find it.
     */
    public void removeByKey(String key) {
        AdError error = errorHolders.get(key);
        if (error != null) {
            error.release();
        }
    }

    /**
     * 数据返回
     */
    public void onSuccess(AdInfo2 adInfo, ResultCallback data) {
        AdError adErrorHolder = findErrorHolder(adInfo);
        if (adErrorHolder != null) {
            adErrorHolder.onSuccess(adInfo, data);
        }
    }

    /**
     * 移除按 id 登记的回调
     */
    public final void removeAdInfo(AdInfo2 adInfo) {
        // Returns early on null input or an empty map, so getId is never called on a null info.
        if (adInfo == null || this.idResponses.size() <= 0) {
            return;
        }
        this.idResponses.remove(adInfo.getId());
    }

    public void onClose(AdInfo2 adInfo) {
        HttpResponse httpCallback = findResponse(adInfo);
        if (httpCallback != null) {
            httpCallback.onClose(adInfo);
        }
    }

    /**
     * 加载错误
     */
    public void onError(AdInfo2 adInfo, ResultCallback data) {
        HttpResponse httpCallback = findResponse(adInfo);
        if (httpCallback != null) {
            httpCallback.onError(adInfo, data);
        }
    }

    /**
     * 显示
     */
    public void onShow(AdInfo2 adInfo) {
        HttpResponse httpCallback = findResponse(adInfo);
        if (httpCallback != null) {
            httpCallback.onShow(adInfo);
        }
    }

    /**
     * 按 key 查找
     */
    public final AdError findErrorHolder(AdInfo2 adInfo) {
        // A null or empty key yields null, even if a holder is stored under an empty key.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getKey())) {
            return errorHolders.get(adInfo.getKey());
        }
        return null;
    }

    /**
     * 寻找回调方法，先按 id，再按 key
     */
    public final HttpResponse findResponse(AdInfo2 adInfo) {
        if (adInfo == null) {
            return null;
        }
        HttpResponse response = null;
        // For example, with id 5 in idResponses and key "a" in keyResponses, an info with id 5 and
        // key "a" gets the id listener. If id 5 is mapped to null, the result is null and the key
        // is not consulted.
        if (this.idResponses.size() > 0 && this.idResponses.containsKey(adInfo.getId())) {
            response = this.idResponses.get(adInfo.getId());
        } else if (keyResponses.size() > 0 && !TextUtils.isEmpty(adInfo.getKey())) {
            response = keyResponses.get(adInfo.getKey());
        }
        return response;
    }

    /**
     * Reads from the ActivityHolder singleton, not from the maps in this class.
     */
    public EventHub.ResponseListener getResponse(String key) {
        return ActivityHolder.getInstance().getResponse(key);
    }

    public void onRequest(AdInfo2 adInfo) {
        // Log text includes the current count of key-registered listeners.
        String message = HexDecryptUtils.decrypt(new byte[]{}, 152) + keyResponses.size();
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), message);
        HttpResponse httpCallback = findResponse(adInfo);

        if (httpCallback != null) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 247));
            httpCallback.onRequest(adInfo);
            // Drops the id registration after forwarding, so a repeated onRequest for the same
            // info falls back to the key lookup.
            removeAdInfo(adInfo);
        }

    }

    public void onRelease(AdInfo2 adInfo) {
        AdError adErrorHolder = findErrorHolder(adInfo);
        if (adErrorHolder != null) {
            adErrorHolder.onRemove(adInfo);
        }
    }

    /**
     * 超时
     */
    public void onTimeout(AdInfo2 adInfo) {
        HttpResponse httpCallback = findResponse(adInfo);

        // Logged before the null check, so a timeout is recorded even when no listener exists.
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 186));
        if (httpCallback != null) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 66));
            httpCallback.onTimeout(adInfo);
        }
    }

    public interface AdError {

        /**
         * 加载完成
         */
        void onSuccess(AdInfo2 adInfo, ResultCallback data);

        void release();

        /**
         * del
         */
        void onRemove(AdInfo2 adInfo);
    }

    public interface HttpResponse {

        void onRequest(AdInfo2 adInfo);

        /**
         * 显示
         */
        void onShow(AdInfo2 adInfo);

        void onClose(AdInfo2 adInfo);

        void onError(AdInfo2 adInfo, ResultCallback data);

        /**
         * timeout
         */
        void onTimeout(AdInfo2 info);
    }
}

/*
 * Keeps native ad data by int key, an event listener per key, and the views opened for embedded
 * ads by ad key. openEmbeddedAd needs data under the info's data key and an activity from the
 * root; it then records a fresh view under the ad key. dispatchNativeAd checks only that the data
 * is present. On failure both call root.showError with the ad key, or with "" when the info is
 * null, and return false. closeEmbeddedAd takes a proxy AdInfo2 but matches by ad key, so it
 * closes a view that openEmbeddedAd recorded under the same key.
 */
package ad.sdk.core.impl.nativead;

import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import ad.sdk.core.impl.EmbeddedAdInfo;
import ad.sdk.core.proxy.AdInfo2;

/** Native ads behind the proxy: their data by key, the views shown for them, and their event callbacks. */
public class AdError {
    public interface EventListener {
        void onEvent(int key, int event, Object data);
    }

    private final SparseArray<Object> nativeData = new SparseArray<>();
    /**
     * A second open under the same ad key replaces the earlier view.
     */
    private final Map<String, View> shown = new HashMap<>();
    private final SparseArray<EventListener> listeners = new SparseArray<>();

    public void putNativeData(int key, Object value) {
        nativeData.put(key, value);
    }

    public Object getNativeDataById(int key) {
        return nativeData.get(key);
    }

    /**
     * Also drops the key's listener, so eventCallBack for that key does nothing after this call.
     */
    public void removeNativeData(int key) {
        nativeData.remove(key);
        listeners.remove(key);
    }

    public void setEventListener(int key, EventListener listener) {
        listeners.put(key, listener);
    }

    public void eventCallBack(int key, int event, Object data) {
        EventListener listener = listeners.get(key);
        if (listener != null) listener.onEvent(key, event, data);
    }

    public boolean openEmbeddedAd(EmbeddedAdInfo info, ad.sdk.core.proxy.AdError root) {
        if (info == null || root == null || root.getActivity() == null || nativeData.get(info.dataKey) == null) {
            if (root != null) root.showError(null, info == null ? "" : info.adKey);
            return false;
        }
        View view = new View(root.getActivity());
        shown.put(info.adKey, view);
        return true;
    }

    public boolean dispatchNativeAd(AdInfo2 info, ad.sdk.core.proxy.AdError root) {
        if (info == null || nativeData.get(info.dataKey) == null) {
            if (root != null) root.showError(null, info == null ? "" : info.adKey);
            return false;
        }
        return true;
    }

    /**
     * True only if a view had been recorded under the key, so a second close returns false.
     */
    public boolean closeEmbeddedAd(AdInfo2 info) {
        return info != null && shown.remove(info.adKey) != null;
    }

    public void closeNativeAD(String adKey) {
        shown.remove(adKey);
    }

    /**
     * Removes the data and listener only; a view recorded under an ad key stays until closed by
     * key.
     */
    public void closeNativeAdById(int key) {
        removeNativeData(key);
    }
}

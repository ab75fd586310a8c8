/*
 * Keeps per-ad-id listeners and bitmaps in one process-wide instance, so a screen opened later can
 * fetch what the loader stored under the same id. Every access is synchronized on the instance,
 * and entries stay until remove is called for that id.
 */
package adsdk.core.internal.impl.ads.reward.loader;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.HashMap;
import java.util.Map;

/** What the reward video activity needs for an ad id: its listener and its end frame. */
public class AdDispatcher {
    private static final AdDispatcher instance = new AdDispatcher();
    private final Map<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new HashMap<>();
    private final Map<Long, Bitmap> bitmaps = new HashMap<>();

    public static AdDispatcher getInstance() {
        return instance;
    }

    /**
     * Returns null when nothing was set for the id, or after remove.
     */
    public synchronized RewardVideoAd.RewardVideoInteractionListener getInteractionListener(long id) {
        return listeners.get(id);
    }

    public synchronized void setInteractionListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        listeners.put(id, listener);
    }

    public synchronized void putBitmap(long id, Bitmap bitmap) {
        bitmaps.put(id, bitmap);
    }

    public synchronized Bitmap getBitmap(long id) {
        return bitmaps.get(id);
    }

    /**
     * Clears both maps for the id together; an unknown id is ignored.
     */
    public synchronized void remove(long id) {
        listeners.remove(id);
        bitmaps.remove(id);
    }
}

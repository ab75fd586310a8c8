/*
 * Base for download managers. Subclasses implement requestAd, and outcomes come back through
 * markResult or notifySuccess. Each stores the latest code for the url, then calls every listener
 * in the order they were added.
 */
package adsdk.base.core.lib.impl.network.download;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractAdManager {

    public interface Listener {
        void onResult(String url, int code, boolean force);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    // last result per url: 0 success, else the failure code
    public final ConcurrentHashMap<String, Integer> results = new ConcurrentHashMap<>();

    public abstract void requestAd(String srcUrl, String filePath, boolean isUseOrigin, boolean isTry);

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void markResult(String url, int code) {
        results.put(url, code);
        // Iteration runs over a snapshot of the copy-on-write list, so listeners added during this
        // loop are not called; markResult always passes force as false.
        for (Listener l : listeners) l.onResult(url, code, false);
    }

    public void notifySuccess(String url, boolean force) {
        results.put(url, 0);
        for (Listener l : listeners) l.onResult(url, 0, force);
    }
}

/*
 * A single shared hub that stores each ad under its package name and passes every dispatched ad to
 * the registered listeners.
 */
package app.ads.sdk.core.internal.event;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Ads whose app download the user started, by package name, handed to whoever listens
public class EventMessage {
    public interface Listener {
        void onAd(BaseAdInfo adInfo);
    }

    public static final EventMessage INSTANCE = new EventMessage();
    public final Map<String, BaseAdInfo> ads = new ConcurrentHashMap<>();
    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static EventMessage getInstance() {
        return INSTANCE;
    }

    public void dispatchAd(BaseAdInfo adInfo) {
        // Null ads are ignored entirely. Ads without a package name are not stored but still reach
        // the listeners, and a later ad with the same package replaces the earlier one.
        if (adInfo == null) return;
        if (!TextUtils.isEmpty(adInfo.getPackageName())) {
            ads.put(adInfo.getPackageName(), adInfo);
        }
        // The copy-on-write list lets listeners be added or removed while a dispatch is running;
        // each dispatch iterates over a snapshot.
        for (Listener l : listeners) l.onAd(adInfo);
    }

    public BaseAdInfo find(String packageName) {
        // The null check matters because ConcurrentHashMap.get throws on a null key.
        return packageName == null ? null : ads.get(packageName);
    }
}

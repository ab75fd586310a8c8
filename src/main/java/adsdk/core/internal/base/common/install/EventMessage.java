/*
 * Shared instance linking two stores. findAdInfo asks the event EventMessage for the ad by package
 * name. reportInstall removes that package from its ads, then records the install time here.
 */
package adsdk.core.internal.base.common.install;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Installs of apps whose download an ad started: found by package, reported once with their time
public class EventMessage {
    public static final EventMessage INSTANCE = new EventMessage();
    public final Map<String, Long> reported = new ConcurrentHashMap<>();

    public static EventMessage getInstance() {
        return INSTANCE;
    }

    public BaseAdInfo findAdInfo(String packageName) {
        return app.ads.sdk.core.internal.event.EventMessage.getInstance().find(packageName);
    }

    public void reportInstall(BaseAdInfo adInfo, long time) {
        // adInfo must be non-null, since its package name is read here and again on the next line.
        app.ads.sdk.core.internal.event.EventMessage.getInstance().ads.remove(adInfo.getPackageName());
        // A second report for the same package overwrites the earlier time.
        reported.put(adInfo.getPackageName(), time);
    }
}

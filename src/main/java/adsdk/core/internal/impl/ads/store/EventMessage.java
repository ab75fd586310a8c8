package adsdk.core.internal.impl.ads.store;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

/** Loaded ads by id, for the activities that show them. */
public class EventMessage {
    private static final Map<Long, BaseAdInfo> ADS = new HashMap<>();

    public static synchronized void put(long id, BaseAdInfo info) {
        ADS.put(id, info);
    }

    public static synchronized BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}

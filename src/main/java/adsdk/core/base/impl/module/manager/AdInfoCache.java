package adsdk.core.base.impl.module.manager;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

// Ads handed to other screens, by id
public class AdInfoCache {
    public static final Map<Long, BaseAdInfo> CACHE = new HashMap<>();

    public static void put(long id, BaseAdInfo adInfo) {
        CACHE.put(id, adInfo);
    }
}

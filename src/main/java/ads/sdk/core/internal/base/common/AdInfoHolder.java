package ads.sdk.core.internal.base.common;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

/** The ads whose pages are open, by ad id. */
public class AdInfoHolder {
    private static final Map<Long, BaseAdInfo> ADS = new HashMap<>();

    public static synchronized void call(long id, BaseAdInfo info) {
        ADS.put(id, info);
    }

    public static synchronized BaseAdInfo get(long id) {
        return ADS.get(id);
    }
}

package renbezo.sdk.ads.impl.core.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class AdManager {
    /** A video that plays on without countdown or skip: the cover-style (CD) interstitial templates. */
    public static boolean isVideoPersistent(BaseAdInfo info) {
        return app.ads.lib.core.common.util.AdManager.isCdTemplate(info);
    }
}

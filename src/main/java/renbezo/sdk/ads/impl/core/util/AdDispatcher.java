package renbezo.sdk.ads.impl.core.util;

import adsdk.core.internal.common.base.utils.ResourceHelper;

public class AdDispatcher {
    /** The interstitial layout named by the ad's template type. */
    public static int getLayoutId(String templateType) {
        return ResourceHelper.getIdentifier(templateType, "layout");
    }
}

package renbezo.lib.common.shared.support.util;

import adsdk.core.internal.common.base.utils.ResourceHelper;

public class AdDispatcher {
    /** The banner layout named by the ad's template type. */
    public static int toLayoutId(String templateType) {
        return ResourceHelper.getIdentifier(templateType, "layout");
    }
}

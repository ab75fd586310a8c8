/*
 * Resolves resource ids by name through ResourceHelper: getLayoutId searches layout resources and
 * getResId searches id resources.
 */
package adsdk.platform.core.base.common.util;

import adsdk.core.internal.common.base.utils.ResourceHelper;

public class AdUtils {
    public static int getLayoutId(String name) {
        return ResourceHelper.getIdentifier(name, "layout");
    }

    public static int getResId(String name) {
        return ResourceHelper.getIdentifier(name, "id");
    }
}

/*
 * Two name-to-id lookups delegating to another AdUtils; getViewId calls its tagKey.
 */
package adsdk.core.common.shared.internal.util;

public class AdUtils {

    public static int getLayoutId(String name) {
        return adsdk.utils.AdUtils.layoutId(name);
    }

    public static int getViewId(String name) {
        return adsdk.utils.AdUtils.tagKey(name);
    }
}

/*
 * Looks up an id-type resource by name through ResourceHelper.
 */
package ads.sdk.core.internal.base.util;

import adsdk.core.internal.common.base.utils.ResourceHelper;

public class AdUtils {
    public static int findResId(String name) {
        return ResourceHelper.getIdentifier(name, "id");
    }
}

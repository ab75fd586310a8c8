/*
 * Resolves a view id resource by name through ResourceHelper.getIdentifier.
 */
package renbezo.sdk.ads.impl.core.util;

import adsdk.core.internal.common.base.utils.ResourceHelper;

public class AdUtils {
    public static int getIdByName(String name) {
        return ResourceHelper.getIdentifier(name, "id");
    }
}

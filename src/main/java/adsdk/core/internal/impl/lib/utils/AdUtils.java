/*
 * Forwards a tag name to the shared utility's tagKey lookup.
 */
package adsdk.core.internal.impl.lib.utils;

public class AdUtils {

    public static int getTagKey(String name) {
        return adsdk.utils.AdUtils.tagKey(name);
    }
}

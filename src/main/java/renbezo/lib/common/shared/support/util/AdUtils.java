/*
 * Looks up resource ids by name through ResourceHelper.getIdentifier, with one method for each
 * resource type: id, layout, drawable, color and anim.
 */
package renbezo.lib.common.shared.support.util;

import adsdk.core.internal.common.base.utils.ResourceHelper;

/** Resource ids by name. */
public class AdUtils {
    public static int viewId(String name) {
        return ResourceHelper.getIdentifier(name, "id");
    }

    public static int typeCode(String name) {
        // Despite its name, this resolves a layout resource, the same lookup as a layout id.
        return ResourceHelper.getIdentifier(name, "layout");
    }

    public static int resourceId(String name) {
        return ResourceHelper.getIdentifier(name, "drawable");
    }

    public static int colorId(String name) {
        return ResourceHelper.getIdentifier(name, "color");
    }

    public static int animationId(String name) {
        return ResourceHelper.getIdentifier(name, "anim");
    }
}

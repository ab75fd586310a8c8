/*
 * Static view helpers. inflate builds a layout without a parent, and the three lookups delegate to
 * the same-named class in another package.
 */
package ads.sdk.core.internal.base.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class AdCache {
    public static View inflate(Context context, int layoutId) {
        // A null root means the inflated view takes no layout params from a parent until it is
        // added somewhere.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View findView(View root, int id, ClickAreaType type) {
        return adsdk.core.internal.common.base.utils.AdCache.findClickView(root, id, type);
    }

    public static View findFiveElementsView(View root, int id) {
        return adsdk.core.internal.common.base.utils.AdCache.findView(root, id);
    }

    public static ClickAreaType getClickAreaType(View view) {
        return adsdk.core.internal.common.base.utils.AdCache.getClickAreaType(view);
    }
}

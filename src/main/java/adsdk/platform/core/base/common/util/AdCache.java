/*
 * Forwards layout inflation and view lookup to the core utility class of the same name, without
 * adding logic of its own.
 */
package adsdk.platform.core.base.common.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class AdCache {
    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        return adsdk.core.internal.common.base.utils.AdCache.inflate(context, layoutId, parent);
    }

    public static View findView(View root, int id) {
        return adsdk.core.internal.common.base.utils.AdCache.findView(root, id);
    }

    /**
     * Calls findClickView and passes the click-area type on, so the returned view is looked up and
     * marked as that area.
     */
    public static View bindCountdown(View root, int id, ClickAreaType type) {
        return adsdk.core.internal.common.base.utils.AdCache.findClickView(root, id, type);
    }
}

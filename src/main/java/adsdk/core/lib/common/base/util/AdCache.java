/*
 * Returns the click area that another AdCache class reports for the view.
 */
package adsdk.core.lib.common.base.util;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class AdCache {
    public static ClickAreaType getClickArea(View view) {
        return adsdk.core.internal.common.base.utils.AdCache.getClickAreaType(view);
    }
}

/*
 * Helpers for inflating a layout without a parent, finding views, and reading a view's click area
 * from its tag.
 */
package adsdk.core.common.shared.internal.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.tz.qqdzz.mig.R;

public class AdCache {

    public static View inflate(Context context, int layoutId) {
        // With a null parent, the root's layout params from the XML are not applied until it is
        // added to a parent.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static ClickAreaType resolveClickArea(View view) {
        Object tag = view == null ? null : view.getTag(R.id.ad_click_area);
        // No tag, or a tag that is not a string, falls back to TYPE_OTHER.
        return tag instanceof String ? ClickAreaType.typeOf((String) tag) : ClickAreaType.TYPE_OTHER;
    }
}

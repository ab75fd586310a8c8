/*
 * findClickView stores the area type's tag on the view under CLICK_AREA_TAG, and getClickAreaType
 * reads it back, so both must keep using the same key.
 */
package adsdk.core.internal.common.base.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** Template inflation and view lookups; a clickable view is tagged with its click area. */
public class AdCache {
    public static final int CLICK_AREA_TAG = 0x7f0f0001;

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        // A layout id of 0 returns null instead of inflating.
        if (layoutId == 0) return null;
        // Because the view is attached to parent, the returned view is the parent itself, not the
        // inflated root.
        return LayoutInflater.from(context).inflate(layoutId, parent, true);
    }

    public static View findView(View root, int id) {
        // A null root or a zero id gives null, which findClickView then leaves untagged.
        return root == null || id == 0 ? null : root.findViewById(id);
    }

    public static View findClickView(View root, int id, ClickAreaType type) {
        View view = findView(root, id);
        // type must be non-null whenever a view is found.
        if (view != null) view.setTag(CLICK_AREA_TAG, type.getTag());
        return view;
    }

    public static ClickAreaType getClickAreaType(View view) {
        Object tag = view == null ? null : view.getTag(CLICK_AREA_TAG);
        // No tag, or a tag that is not a string, falls back to TYPE_OTHER.
        return tag instanceof String ? ClickAreaType.typeOf((String) tag) : ClickAreaType.TYPE_OTHER;
    }
}

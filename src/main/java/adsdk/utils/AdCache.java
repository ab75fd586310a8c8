/*
 * Inflates ad layouts, and tags the clickable child views with their click area under the
 * ad_click_area tag key so that the click handling can tell the areas apart.
 */
package adsdk.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.tz.qqdzz.mig.R;

public class AdCache {

    public static View inflate(Context context, int layoutId, ViewGroup parent) {
        // With a non-null parent, the inflated view is attached to it and the parent is returned,
        // not the inflated view.
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    // Finds the view and marks which click area it is
    public static View attach(View root, int id, ClickAreaType type) {
        View view = root.findViewById(id);
        // A missing id tags nothing and returns null.
        if (view != null) {
            view.setTag(R.id.ad_click_area, type.getTag());
        }
        return view;
    }
}

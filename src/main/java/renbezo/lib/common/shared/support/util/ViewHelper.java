/*
 * Inflates template views and finds child views, passing most of the work to the shared AdCache
 * helper. inflateView and trackView also tag a view with a click-area type under
 * AdCache.CLICK_AREA_TAG.
 */
package renbezo.lib.common.shared.support.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import adsdk.core.internal.common.base.utils.AdCache;

public class ViewHelper {
    public static View inflateTemplate(Context context, int layoutId, ViewGroup parent) {
        return AdCache.inflate(context, layoutId, parent);
    }

    public static View inflateView(Context context, int layoutId, ClickAreaType type) {
        // A layout id of 0 means no resource was resolved, so the method returns null instead of
        // letting inflate throw.
        if (layoutId == 0) return null;
        // With a null parent, the layout params declared on the root in XML are not applied.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        view.setTag(AdCache.CLICK_AREA_TAG, type.getTag());
        return view;
    }

    public static View findView(View root, int id) {
        return AdCache.findView(root, id);
    }

    public static View findClickView(View root, int id, ClickAreaType type) {
        return AdCache.findClickView(root, id, type);
    }

    public static void trackView(View view) {
        // Always tags the view as a button click area, whatever it was before.
        view.setTag(AdCache.CLICK_AREA_TAG, ClickAreaType.TYPE_BUTTON.getTag());
    }
}

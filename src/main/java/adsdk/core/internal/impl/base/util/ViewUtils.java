package adsdk.core.internal.impl.base.util;

import android.graphics.Rect;
import android.view.View;

public class ViewUtils {
    /** Whether at least the given share of the view's area is on screen. */
    public static boolean isVisible(View view, float share) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) return false;
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) return false;
        return (long) rect.width() * rect.height() >= share * view.getWidth() * view.getHeight();
    }
}

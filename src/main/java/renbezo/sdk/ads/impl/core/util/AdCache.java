/*
 * Static helpers for ad views. Three methods pass inflation and view lookup on to the shared
 * AdCache utility. decorateButton gives a view an endless pulsing horizontal scale. The animation
 * is tied to the view's attach state, so it stops when the view leaves the window and starts again
 * when the view returns.
 */
package renbezo.sdk.ads.impl.core.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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

    public static View findViewWithClickArea(View root, int id, ClickAreaType type) {
        return adsdk.core.internal.common.base.utils.AdCache.findClickView(root, id, type);
    }

    /** Makes the action button breathe. */
    public static void decorateButton(View button) {
        if (button == null) return;
        // Each cycle scales the width from 1 to 1.05 and back; the height is untouched.
        ObjectAnimator animator = ObjectAnimator.ofFloat(button, View.SCALE_X, 1f, 1.05f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        button.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // After cancel, isStarted is false, so reattaching starts the same animator again,
                // while an animator that is still running is left alone.
                if (!animator.isStarted()) animator.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Cancelling stops the infinite repeat from running on a view that is no longer
                // shown.
                animator.cancel();
            }
        });
    }
}

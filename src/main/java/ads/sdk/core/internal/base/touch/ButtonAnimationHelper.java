/*
 * Wraps an inherited animation with a remembered target view. bind sets both the view and the
 * animation target, isReady reports whether a view is bound, and release stops the animation
 * before forgetting the view.
 */
package ads.sdk.core.internal.base.touch;

import android.view.View;

import adsdk.core.internal.common.base.anim.HttpResponse;

/** The action button's breathing animation. */
public class ButtonAnimationHelper extends HttpResponse {
    private View view;

    public ButtonAnimationHelper(boolean once) {
        super(once);
    }

    public void bind(View view) {
        this.view = view;
        setTarget(view);
    }

    public boolean isReady() {
        return view != null;
    }

    public void release() {
        stop();
        view = null;
    }
}

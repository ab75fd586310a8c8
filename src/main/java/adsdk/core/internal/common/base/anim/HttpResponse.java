/*
 * setTarget must come before start, which otherwise does nothing; stop and isRunning act on the
 * animator from the latest start.
 */
package adsdk.core.internal.common.base.anim;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/** The download button's breathing animation: scales its target up and back, once or repeating. */
public class HttpResponse {
    private final boolean once;
    private View target;
    private ObjectAnimator animator;

    public HttpResponse(boolean once) {
        this.once = once;
    }

    public void setTarget(View target) {
        this.target = target;
    }

    public void start() {
        if (target == null) return;
        // Only the horizontal scale changes, from 1 to 1.1 and back to 1; height stays as it is.
        animator = ObjectAnimator.ofFloat(target, View.SCALE_X, 1f, 1.1f, 1f);
        animator.setDuration(1000);
        // With once set, a single 1000 ms pulse plays; otherwise it repeats until stop cancels it.
        if (!once) animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void stop() {
        if (animator != null) animator.cancel();
    }
}

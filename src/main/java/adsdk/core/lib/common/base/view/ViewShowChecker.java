/*
 * Polls a view every 500 ms on the given handler until half its area is on screen, then calls the
 * listener once. The owner must post or call the first run; later runs reschedule themselves.
 */
package adsdk.core.lib.common.base.view;

import android.os.Handler;
import android.view.View;

import adsdk.core.internal.impl.base.util.ViewUtils;

/** Checks until its view is at least half visible, then reports the ad shown once. */
public class ViewShowChecker implements Runnable {
    public static final long INTERVAL_MS = 500;

    public interface Listener {
        void onAdShow();
    }

    private final Handler handler;
    private final View view;
    private final Listener listener;
    private boolean shown;

    public ViewShowChecker(Handler handler, View view, Listener listener) {
        this.handler = handler;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Once shown, any further run stops here, for example one posted twice by the owner.
        if (shown) return;
        if (ViewUtils.isVisible(view, 0.5f)) {
            shown = true;
            listener.onAdShow();
        } else {
            handler.postDelayed(this, INTERVAL_MS);
        }
    }
}

/*
 * Posted to a handler, it checks the container on each run and reposts itself until the container
 * is shown and has at least one child.
 */
package adsdk.core.common.shared.internal.render;

import android.os.Handler;
import android.view.ViewGroup;

// Waits until the ad's container is on screen, then reports the show once
public class AdRenderTask implements Runnable {
    public static abstract class AdShowListener {
        public abstract void onAdShow();
    }

    public final Handler handler;
    public final ViewGroup container;
    public final AdShowListener listener;

    public AdRenderTask(Handler handler, ViewGroup container, AdShowListener listener) {
        this.handler = handler;
        this.container = container;
        this.listener = listener;
    }

    @Override
    public void run() {
        // isShown needs the view and all its ancestors visible and attached; an empty container
        // keeps waiting.
        if (container.isShown() && container.getChildCount() > 0) {
            listener.onAdShow();
        } else {
            // Retries every 200 ms with no retry limit, until the show is reported or the task is
            // removed from the handler.
            handler.postDelayed(this, 200);
        }
    }
}

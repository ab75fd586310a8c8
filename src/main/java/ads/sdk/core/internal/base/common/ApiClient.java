/*
 * Runs a task repeatedly on the main thread. countDown first calls release, so one instance drives
 * at most one repeating schedule at a time.
 */
package ads.sdk.core.internal.base.common;

import android.os.Handler;
import android.os.Looper;

/** A repeating main-thread timer. */
public class ApiClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void countDown(long delayMillis, final long intervalMillis, final Runnable task) {
        release();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                // Re-posting this same runnable is what repeats the task, and release cancels it
                // by that identity.
                handler.postDelayed(this, intervalMillis);
            }
        };
        handler.postDelayed(tick, delayMillis);
    }

    public void release() {
        if (tick != null) handler.removeCallbacks(tick);
        tick = null;
    }
}

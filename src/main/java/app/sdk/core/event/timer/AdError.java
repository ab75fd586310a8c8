/*
 * Keeps one process-wide java.util.Timer that, once scheduleReport is called, repeatedly writes a
 * debug log line and calls TickHandler's onTick on the timer's own background thread. getInstance
 * creates the single instance on first use, and cancelTimer stops every scheduled tick.
 */
package app.sdk.core.event.timer;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Timer;
import java.util.TimerTask;

import app.sdk.base.common.util.Logger;
import app.sdk.core.event.config.ReportConfig;
import app.sdk.core.event.store.TickHandler;

public class AdError {
    public static AdError instance;
    public Timer timer;

    public AdError() {
        if (this.timer == null) {
            this.timer = new Timer();
        }
    }

    public static AdError getInstance() {
        // The first call creates the instance and later calls return that same object.
        if (instance == null) {
            instance = new AdError();
        }
        return instance;
    }

    public void cancelTimer() {
        if (this.timer != null) {
            // A cancelled Timer discards its tasks, ends its thread and accepts no new tasks, so
            // the field is cleared as well.
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Each call adds another repeating task to the same timer. Example: with getDelaySeconds of
     * 30, the first onTick runs after 30000 ms and then every 30000 ms; Timer requires a positive
     * period, so a value of 0 makes schedule throw IllegalArgumentException.
     */
    public void scheduleReport() {
        // The configured delay in seconds is used both as the first delay and as the period
        this.timer.schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[0], 204), Base64DecryptUtils.decrypt(new byte[0], 28));
                // Runs on the Timer thread, not on the main thread.
                TickHandler.getInstance().onTick();
            }
        }, ReportConfig.startBackgroundLoad().getDelaySeconds() * 1000, ReportConfig.startBackgroundLoad().getDelaySeconds() * 1000);
    }
}

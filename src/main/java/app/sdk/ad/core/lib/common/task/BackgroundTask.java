package app.sdk.ad.core.lib.common.task;

import android.util.Log;

/** A named background task; a failure is logged under its name. */
public abstract class BackgroundTask implements Runnable {
    private final String tag;
    private final String name;

    public BackgroundTask(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void runTask() throws Exception;

    @Override
    public final void run() {
        try {
            runTask();
        } catch (Exception e) {
            Log.e(tag, name, e);
        }
    }
}

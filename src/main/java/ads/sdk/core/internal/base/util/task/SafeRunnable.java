/*
 * Subclasses put their work in execute. The final run catches any Exception and logs it under the
 * tag and name given at construction, while Errors still propagate.
 */
package ads.sdk.core.internal.base.util.task;

import android.util.Log;

/** A task whose failure is logged instead of thrown. */
public abstract class SafeRunnable implements Runnable {
    private final String tag;
    private final String name;

    public SafeRunnable(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public abstract void execute() throws Exception;

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            Log.e(tag, String.valueOf(name), e);
        }
    }
}

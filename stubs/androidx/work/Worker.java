/*
 * Stand-in for androidx.work.Worker (androidx.work:work-runtime, served only as an AAR): doWork runs on a background thread.
 */
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    public Worker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public abstract Result doWork();
}

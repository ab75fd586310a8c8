/*
 * Stand-in for androidx.work.WorkManager (androidx.work:work-runtime, served only as an AAR): waits the request's
 * initial delay on the main looper's clock, then creates the worker and runs doWork on a background thread.
 */
package androidx.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds pending work only in memory, so unlike the library it is lost with the process; doWork's
 * Result is dropped and enqueue returns nothing.
 */
public final class WorkManager {
    private static WorkManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private WorkManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WorkManager getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManager(context);
        }
        return instance;
    }

    public void enqueue(final OneTimeWorkRequest request) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Worker worker = (Worker) request.workerClass
                                    .getConstructor(Context.class, WorkerParameters.class)
                                    .newInstance(context, new WorkerParameters(request.id));
                            worker.doWork();
                        } catch (Exception e) {
                            Log.w("WorkManager", "work failed", e);
                        }
                    }
                });
            }
        }, request.delayMillis);
    }
}

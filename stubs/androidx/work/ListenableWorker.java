/*
 * Stand-in for androidx.work.ListenableWorker (androidx.work:work-runtime, served only as an AAR).
 */
package androidx.work;

import android.content.Context;

/**
 * Holds worker context and parameters; unlike the library's, Result lacks retry and Data-carrying
 * variants.
 */
public abstract class ListenableWorker {
    private final Context appContext;
    private final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.appContext = context.getApplicationContext();
        this.params = params;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final WorkerParameters getParams() {
        return params;
    }

    public abstract static class Result {
        public static Result success() {
            return new Success();
        }

        public static Result failure() {
            return new Failure();
        }

        public static final class Success extends Result {
        }

        public static final class Failure extends Result {
        }
    }
}

/*
 * This singleton keeps the last HttpResponse passed to onResult. Through schedule, it enqueues a
 * one-time WorkManager job that runs ExitDialogWorker after the given number of seconds.
 */
package app.idcard.feature.ad;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import app.idcard.core.base.module.net.model.HttpResponse;
import app.idcard.core.common.context.AppLifecycle;
import app.idcard.feature.ad.work.ExitDialogWorker;

/** Schedules the forced exit when the allowed play time runs out. */
public class ResultCallback {
    private static final ResultCallback instance = new ResultCallback();
    public int priority;
    public HttpResponse lastResponse;

    public static ResultCallback getInstance() {
        return instance;
    }

    public void onResult(HttpResponse response) {
        lastResponse = response;
    }

    public void schedule(int seconds, Context context) {
        // Without a passed context it falls back to the one AppLifecycle.init saved, which is null
        // if init never ran.
        Context ctx = context != null ? context : AppLifecycle.getInstance().getContext();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ExitDialogWorker.class)
                .setInitialDelay(seconds, TimeUnit.SECONDS)
                .build();
        // Each call enqueues a separate job and replaces none, so two calls run the worker twice.
        WorkManager.getInstance(ctx).enqueue(request);
    }
}

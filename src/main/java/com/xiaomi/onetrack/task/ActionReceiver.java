package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

/** The retry handler's receiver: on a connectivity change it flushes and schedules the uploads. */
public class ActionReceiver extends BroadcastReceiver {
    public final RetryHandler retryHandler;

    public ActionReceiver(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new InitRunnable(this));
    }
}

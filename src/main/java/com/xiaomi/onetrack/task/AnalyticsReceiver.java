/*
 * Passes each received intent to IntentHandler on the single TaskExecutor thread, so onReceive
 * returns at once and intents are handled in arrival order.
 */
package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.util.TaskExecutor;

public class AnalyticsReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TaskExecutor.execute(new IntentHandler(this, intent));
    }
}

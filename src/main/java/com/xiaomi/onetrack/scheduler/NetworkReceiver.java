/*
 * Broadcast receiver tied to one ReportScheduler; each broadcast becomes a MSG_CHECK message on
 * that scheduler's handler.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A network change asks the scheduler to check the connection and upload. */
public class NetworkReceiver extends BroadcastReceiver {
    private static final int MSG_CHECK = 0xa;
    private final ReportScheduler scheduler;

    public NetworkReceiver(ReportScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ReportScheduler.SchedulerHandler handler = ReportScheduler.getHandler(scheduler);
        // Removing pending checks first means a burst of broadcasts leaves only one queued check.
        handler.removeMessages(MSG_CHECK);
        handler.sendEmptyMessage(MSG_CHECK);
    }
}

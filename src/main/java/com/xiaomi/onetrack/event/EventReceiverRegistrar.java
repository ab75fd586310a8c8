/*
 * Registers one shared ActionReceiver for two decoded broadcast actions and, on first
 * initialization, schedules a ConfigDbHelper task on the TaskExecutor. The receiver is created
 * once in the static initializer, so every register call passes the same instance, and register
 * does not depend on initialize having run.
 */
package com.xiaomi.onetrack.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.TaskExecutor;

public class EventReceiverRegistrar {

    private static EventReceiverRegistrar instance;
    private static BroadcastReceiver receiver;
    private static final String TAG= HexDecryptUtils.decrypt(new byte[]{},72);

    /**
     * Passes the application context to the background task, so the task holds no shorter-lived
     * context such as an activity.
     */
    private EventReceiverRegistrar(Context context) {
        Context appContext = context.getApplicationContext();
        TaskExecutor.execute(new ConfigDbHelper(this,appContext));
    }

    static {
        receiver = new ActionReceiver();
    }

    public static void initialize(Context context) {
        // Only the first call creates the instance and schedules the task; later calls, even with
        // another context, do nothing.
        if (instance == null) {
            instance = new EventReceiverRegistrar(context);
        }
    }

    public static void register(Context context) {
        registerActions(context);
    }

    private static void registerActions(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{},185));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{},225));
        context.registerReceiver(receiver, filter);
    }
}

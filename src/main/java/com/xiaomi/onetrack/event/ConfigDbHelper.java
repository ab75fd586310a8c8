/*
 * Runnable that calls EventReceiverRegistrar.register with the stored context on whichever thread
 * runs it.
 */
package com.xiaomi.onetrack.event;

import android.content.Context;

/** Registers the event receivers off the main thread. */
public class ConfigDbHelper implements Runnable {
    private final EventReceiverRegistrar registrar;
    private final Context context;

    public ConfigDbHelper(EventReceiverRegistrar registrar, Context context) {
        this.registrar = registrar;
        this.context = context;
    }

    @Override
    public void run() {
        EventReceiverRegistrar.register(context);
    }
}

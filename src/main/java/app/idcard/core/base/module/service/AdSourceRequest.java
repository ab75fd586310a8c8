/*
 * The service contract: a result callback, a scheduling call with an interval, an init that may
 * throw InterruptedException, and a priority.
 */
package app.idcard.core.base.module.service;

import android.content.Context;

import app.idcard.core.base.module.net.model.HttpResponse;

/** The anti-addiction service. */
public interface AdSourceRequest {
    void onResult(HttpResponse response);

    void scheduleTask(int interval);

    void init(Context context) throws InterruptedException;

    int getPriority();
}

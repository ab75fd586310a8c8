/*
 * This singleton, once started, registers itself with the Application to receive every activity's
 * lifecycle callbacks. It forwards only resume and pause to the AdTracker singleton; the other
 * five callbacks are empty.
 */
package app.cache.store.event;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.cache.store.event.util.AdTracker;
import app.sdk.base.runtime.manager.ResultCallback;

/** Hands the activities' resume and pause to the own event tracker. */
public class EventModule implements Application.ActivityLifecycleCallbacks {
    private static final EventModule instance = new EventModule();
    private boolean started;

    public static EventModule getInstance() {
        return instance;
    }

    /**
     * The lock and the started flag make repeated or concurrent calls register the callbacks only
     * once. The app context from ResultCallback is cast to Application, so it must be one, or the
     * cast throws.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        ((Application) ResultCallback.getInstance().getAppContext()).registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdTracker.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdTracker.getInstance().onActivityPaused(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

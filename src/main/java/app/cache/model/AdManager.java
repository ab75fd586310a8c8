package app.cache.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.bus.internal.handler.bus.ServiceLocator;
import app.cache.base.common.registry.ads.AdDispatcher;
import com.xiaomi.ad.common.onetrack.OneTrackManager;

/** Hands the Application's and activities' hooks on to the modules that take them. */
public class AdManager {
    private static final AdManager instance = new AdManager();
    public Activity currentActivity;
    private AdDispatcher dispatcher;

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        dispatcher();
    }

    private synchronized AdDispatcher dispatcher() {
        if (dispatcher == null) {
            dispatcher = ServiceLocator.getInstance().get(AdDispatcher.class);
        }
        return dispatcher;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        dispatcher().applicationAttachBaseContext(application, base);
    }

    public void applicationOnCreate(Application application) {
        dispatcher().applicationOnCreate(application);
        OneTrackManager.getInstance().init(application);
    }

    public void activityOnCreate(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnResume(Activity activity) {
        currentActivity = activity;
    }

    public void activityOnPause(Activity activity) {
    }

    public void activityOnDestroy(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}

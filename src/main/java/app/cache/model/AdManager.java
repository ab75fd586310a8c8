/*
 * Singleton that the Application and its activities call in lifecycle order: attach, create, then
 * each activity's create, resume, pause and destroy. The two application hooks go to the
 * registered AdDispatcher first, and every hook goes on to AnalyticsManager. Most hooks also reach
 * the analytics adapter, the usage timer or the tracker. Attach, create and activity create set
 * the stage marker to 1, 2 and 3. The manager also keeps the current activity and forwards key
 * events and payments.
 */
package app.cache.model;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.bus.internal.handler.bus.ServiceLocator;
import app.cache.base.common.registry.ads.AdDispatcher;
import com.f.oa.AnalyticsManager;
import com.sdk.analytics.UmengAnalyticsAdapter;
import com.xiaomi.ad.common.onetrack.OneTrackManager;

import java.util.HashMap;

import app.cache.store.event.util.AdTracker;
import app.sdk.base.runtime.manager.ResultCallback;

/** Hands the Application's and activities' hooks on to the modules that take them. */
public class AdManager {
    private static final AdManager instance = new AdManager();
    /**
     * The last created or resumed activity; null before the first one, or after that activity is
     * destroyed.
     */
    public Activity currentActivity;
    private AdDispatcher dispatcher;
    public final UmengAnalyticsAdapter umeng = new UmengAnalyticsAdapter();
    public final UsageTimer usageTimer = new UsageTimer();

    public static AdManager getInstance() {
        return instance;
    }

    public synchronized void init() {
        dispatcher();
    }

    /**
     * Looked up through ServiceLocator once and cached, and synchronized so that concurrent first
     * calls do a single lookup. When nothing is registered it stays null, and the next call tries
     * again.
     */
    private synchronized AdDispatcher dispatcher() {
        if (dispatcher == null) {
            dispatcher = ServiceLocator.getInstance().get(AdDispatcher.class);
        }
        return dispatcher;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        dispatcher().applicationAttachBaseContext(application, base);
        // Set in the first application hook because PrefsStore2 and keyBehaviorEvent later read
        // the app context back through ResultCallback.
        ResultCallback.getInstance().setAppContext(application);
        TelleLio.core.EventKeys.EventKeys.analytics.AdManager.updateStage(1);
        AnalyticsManager.getInstance().applicationAttachBaseContext(application, base);
    }

    public void applicationOnCreate(Application application) {
        dispatcher().applicationOnCreate(application);
        OneTrackManager.getInstance().init(application);
        AnalyticsManager.getInstance().applicationOnCreate(application);
        AnalyticsManager.getInstance().init(application);
        umeng.init(application);
        AdTracker.getInstance().init(application);
        AdTracker.getInstance().saveFirstRun();
        TelleLio.core.EventKeys.EventKeys.analytics.AdManager.updateStage(2);
    }

    public void activityOnCreate(Activity activity) {
        currentActivity = activity;
        AnalyticsManager.getInstance().activityOnCreate(activity);
        TelleLio.core.EventKeys.EventKeys.analytics.AdManager.updateStage(3);
    }

    public void activityOnResume(Activity activity) {
        currentActivity = activity;
        AnalyticsManager.getInstance().activityOnResume(activity);
        umeng.onResume(activity);
        // The usage timer is resumed here and paused in activityOnPause, following each activity.
        usageTimer.onResume();
    }

    public void activityOnPause(Activity activity) {
        AnalyticsManager.getInstance().activityOnPause(activity);
        umeng.onPause(activity);
        usageTimer.onPause();
    }

    public void activityOnDestroy(Activity activity) {
        // When an older activity is destroyed after a newer one has resumed, the newer one stays
        // current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
        AnalyticsManager.getInstance().activityOnDestroy(activity);
        umeng.onDestroy(activity);
    }

    // A key behaviour of the player: to Umeng, the exposure counters and the own event tracker.
    public void keyBehaviorEvent(String eventId, HashMap<String, String> label) {
        // A null label becomes an empty map. The adapter and the tracker get copies, the tracker's
        // widened to Object values, while StatsManager receives the map itself.
        HashMap<String, String> values = label == null ? new HashMap<String, String>() : label;
        umeng.onEvent(ResultCallback.getInstance().getAppContext(), eventId, new HashMap<>(values));
        StatsManager.getInstance().recordEvent(eventId, values);
        AdTracker.getInstance().sendEvent(eventId, new HashMap<String, Object>(values));
    }

    /**
     * Payments go only to the analytics adapter, not to AnalyticsManager or the tracker.
     */
    public void pay(double cash, double virtual, int source) {
        umeng.payWithAmount(cash, virtual, source);
    }

    public void pay(double cash, String item, int amount, double price, int source) {
        umeng.payWithItem(cash, item, amount, price, source);
    }
}

/*
 * Keeps a list of weak references to live activities and a backgrounded flag, both updated by the
 * lifecycle callbacks that register installs on an Application; nothing is tracked automatically
 * until register is called. Created activities are added through addActivity and destroyed ones
 * dropped through removeActivity, while created, started and resumed activities are also passed to
 * AdInfo2's trackActivity. The flag is set when AdInfo2's current activity stops while the
 * Reporter status check reports background, and cleared on the next resume. Each flag change is
 * mirrored to BackgroundConfig's setEnabled. getInstance returns the shared instance held by
 * InstanceHolder.
 */
package adsdk.client.core.common.internal.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import adsdk.client.core.common.internal.util.ActivityLifecycle;
import adsdk.client.core.common.internal.util.ActivityUtils;
import adsdk.client.core.common.internal.util.Reporter;

/**
 * Activity 生命周期跟踪
 */
public final class ActivityTracker {
    public static ActivityTracker getInstance() {
        return InstanceHolder.instance();
    }

    /**
     * True from a qualifying stop until the next resume; within this class it is changed only
     * through setBackgrounded.
     */
    public boolean backgrounded;
    /**
     * Entries are weak so the tracker never keeps a destroyed activity alive; cleared or invalid
     * entries are pruned whenever removeActivity runs.
     */
    public final List<WeakReference<Activity>> activities;

    public ActivityTracker() {
        this.activities = new ArrayList<>();
    }

    /**
     * Returns the value just assigned, like a Java assignment expression.
     */
    public static boolean setBackgrounded(ActivityTracker tracker, boolean value) {
        return tracker.backgrounded = value;
    }

    public static boolean isBackgrounded(ActivityTracker tracker) {
        return tracker.backgrounded;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AdInfo2.getInstance().trackActivity(activity);
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                AdInfo2.getInstance().trackActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AdInfo2.getInstance().trackActivity(activity);
                // Only the first resume after backgrounding resets the flag and disables
                // BackgroundConfig; later resumes skip both calls.
                if (isBackgrounded(ActivityTracker.this)) {
                    setBackgrounded(ActivityTracker.this, false);
                    BackgroundConfig.getConfig().setEnabled(false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // All three checks must pass; the last one keeps repeated stops from calling
                // setEnabled(true) again.
                if (activity == AdInfo2.getInstance().currentActivity()
                        && Reporter.Status.isBackground(ActivityLifecycle.debug())
                        && !isBackgrounded(ActivityTracker.this)) {
                    setBackgrounded(ActivityTracker.this, true);
                    BackgroundConfig.getConfig().setEnabled(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    /**
     * Matches are collected first and removed with one removeAll, so the list is never modified
     * while it is being indexed; WeakReference does not override equals, so removeAll drops
     * exactly the collected entries.
     */
    public void removeActivity(Activity activity) {
        List<WeakReference<Activity>> removes = new ArrayList<>();
        // null entries are removed as well
        removes.add(null);
        for (int i = 0; i < activities.size(); i++) {
            WeakReference<Activity> reference = activities.get(i);
            if (reference != null) {
                Activity tracked = reference.get();
                // One pass both removes the given activity and prunes every entry that
                // ActivityUtils.isInvalid rejects.
                if (ActivityUtils.isInvalid(tracked) || tracked == activity) {
                    removes.add(reference);
                }
            }
        }
        activities.removeAll(removes);
    }

    public void addActivity(Activity activity) {
        // Removing first keeps at most one entry per activity, even if the same activity is added
        // twice.
        removeActivity(activity);
        activities.add(new WeakReference<>(activity));
    }

    /**
     * INSTANCE is built when InstanceHolder is first initialized, which with getInstance means on
     * its first call.
     */
    public static class InstanceHolder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker instance() {
            return INSTANCE;
        }
    }
}

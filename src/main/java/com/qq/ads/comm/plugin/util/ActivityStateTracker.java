/*
 * Receives Android activity lifecycle callbacks and keeps, per task id, a map from each activity's
 * hashCode to the last lifecycle constant recorded for it. Each callback writes its state through
 * recordState, which creates the task's map on first use. onActivityCreated looks at the task's
 * last map entry. It either drops a record left by a configuration-change destroy or notes a
 * foreground activity id, which onActivityDestroyed clears again. A single shared instance comes
 * from getInstance.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActivityStateTracker implements Application.ActivityLifecycleCallbacks {


    public static final int ON_CREATE = 1;
    public static final int ON_START = 2;
    public static final int ON_RESUME = 3;
    public static final int ON_PAUSE = 4;
    public static final int ON_STOP = 5;
    public static final int ON_DESTROY = 6;

    /**
     * target task id --> ( {@link android.app.Activity#hashCode()}  --> Last lifecycle ON_XXX )
     */
    public SparseArray<LinkedHashMap<Integer, Integer>> activityStates = new SparseArray<LinkedHashMap<Integer, Integer>>();

    /**
     * Set once under the class lock in getInstance; volatile so a thread that sees it non-null
     * also sees the constructed object.
     */
    public static volatile ActivityStateTracker instance;

    /**
     * hashCode of the activity created right after a stopped one in the same task; 0 means none,
     * and it goes back to 0 when that activity is destroyed.
     */
    public int foregroundActivityId;

    /**
     * Returns the task's map, creating and storing an empty one when the task has none, so callers
     * never get null.
     */
    private LinkedHashMap<Integer, Integer> getStateMap(Activity activity) {
        int taskId = activity.getTaskId();
        LinkedHashMap<Integer, Integer> states = activityStates.get(taskId);
        if (states == null) {
            states = new LinkedHashMap<Integer, Integer>();
            activityStates.put(taskId, states);
        }
        return states;
    }

    private void recordState(Activity activity, int state) {
        getStateMap(activity).put(activity.hashCode(), state);
    }

    private void logEvent(Activity activity, String eventName) {
    }

    public static ActivityStateTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityStateTracker.class) {
                if (instance == null) {
                    instance = new ActivityStateTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Walks the whole map and keeps the final entry, which in an insertion-ordered LinkedHashMap
     * is the key first inserted most recently; putting a new state for an existing key does not
     * move it. Returns null for an empty map.
     */
    private Map.Entry<Integer, Integer> getLastState(Activity activity) {
        Map.Entry<Integer, Integer> lastEntry = null;
        for (Map.Entry<Integer, Integer> entry : getStateMap(activity).entrySet()) {
            lastEntry = entry;
        }
        return lastEntry;
    }

    public int getForegroundActivityId() {
        return foregroundActivityId;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Map.Entry<Integer, Integer> lastEntry = getLastState(activity);
        if (lastEntry != null) {
            // Example: an activity with hash 100 is destroyed for a rotation, leaving {100:
            // ON_DESTROY}; its replacement with hash 200 finds that entry last, removes it, and is
            // then recorded as {200: ON_CREATE}.
            if (lastEntry.getValue() == ON_DESTROY) {
                // 旧的 states 可无条件清空
                getStateMap(activity).remove(lastEntry.getKey());
            } else if (lastEntry.getValue() == ON_STOP) {
                // 记录前台 Activity
                foregroundActivityId = activity.hashCode();
            }
        }
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 196));
        recordState(activity, ON_CREATE);
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // A configuration-change destroy keeps the entry as ON_DESTROY so the next
        // onActivityCreated in the task can find and remove it; any other destroy drops the entry
        // at once.
        if (activity.isChangingConfigurations()) {
            recordState(activity, ON_DESTROY);
        } else {
            getStateMap(activity).remove(activity.hashCode());
        }
        if (activity.hashCode() == foregroundActivityId) {
            foregroundActivityId = 0;
        }
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 141));
    }


    @Override
    public void onActivityPaused(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 43));
        recordState(activity, ON_PAUSE);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        logEvent(activity, Base64DecryptUtils.decrypt(new byte[]{}, 216));
        recordState(activity, ON_RESUME);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 82));
        recordState(activity, ON_START);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        logEvent(activity, HexDecryptUtils.decrypt(new byte[]{}, 43));
        recordState(activity, ON_STOP);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

}

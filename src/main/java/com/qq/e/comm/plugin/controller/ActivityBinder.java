/*
 * Keeps one ActionBarController per Activity in a static weak-keyed map, so a binding goes away
 * with its activity. from unwraps ContextWrapper layers until it reaches an Activity and then
 * looks that activity up.
 */
package com.qq.e.comm.plugin.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.Map;
import java.util.WeakHashMap;

// The control bar bound to an ad activity.
public class ActivityBinder {
    private static final Map<Activity, ActivityBinder> binders = new WeakHashMap<>();
    private final ActionBarController controller;

    private ActivityBinder(ActionBarController controller) {
        this.controller = controller;
    }

    public static synchronized void bind(Activity activity, ActionBarController controller) {
        // Binding the same activity again replaces its earlier controller.
        binders.put(activity, new ActivityBinder(controller));
    }

    public static synchronized ActivityBinder from(Context context) {
        // Stops at the first Activity or at any context that is not a wrapper. For example, a
        // ContextThemeWrapper around an activity resolves to that activity, while an application
        // context or a null context yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? binders.get(context) : null;
    }

    public ActionBarController getController() {
        return controller;
    }
}

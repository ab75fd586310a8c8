/*
 * One shared instance keeps the last tracked activity weakly, so it does not keep that activity
 * alive. currentActivity gives null before any tracking or after the activity is collected.
 */
package adsdk.client.core.common.internal.helper;

import android.app.Activity;

import java.lang.ref.WeakReference;

// The activity the user is on
public class AdInfo2 {
    public static final AdInfo2 INSTANCE = new AdInfo2();
    public WeakReference<Activity> current;

    public static AdInfo2 getInstance() {
        return INSTANCE;
    }

    public void trackActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public Activity currentActivity() {
        return current == null ? null : current.get();
    }
}

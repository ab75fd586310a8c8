/*
 * Static shortcut to the activity stored in the shared AdRuntime, which is null until set.
 */
package ads.video.view.activity;

import android.app.Activity;

import ads.video.activity.activity.view.AdRuntime;

public class ActivityHolder {

    public static Activity getActivity() {
        return AdRuntime.getAdRuntime().getActivity();
    }
}

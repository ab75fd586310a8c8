/*
 * Holds one shared instance that stores the activity given to init. showDebugDialog builds an
 * alert on that activity, with the device model and OS release as its title and the whole config
 * JSON as its message.
 */
package app.sdk.bridge.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;

import app.sdk.core.core.config.ConfigStore;

/** Shows the game's config and device in a dialog over the game screen. */
public class DebugHelper {
    private static final DebugHelper instance = new DebugHelper();
    public Activity activity;

    public static DebugHelper getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void showDebugDialog() {
        // Returns without showing anything before init has run, or once the activity is finishing.
        // Showing a dialog on a finishing activity's window can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(Build.MODEL + " " + Build.VERSION.RELEASE)
                .setMessage(ConfigStore.getInstance().toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}

/*
 * Holds a broadcast receiver that, for each intent with a data URI, records the URI's package name
 * in DownloadManager2.installedPackages with the current time in milliseconds as a string.
 */
package app.download.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class NetworkReceiver {
    public static volatile NetworkReceiver instance;

    // Notes each package that was added, with the time it arrived
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getData() == null) return;
            // For package:com.example.app this yields com.example.app. A later broadcast for the
            // same package replaces its stored time.
            String pkg = intent.getData().getSchemeSpecificPart();
            if (!TextUtils.isEmpty(pkg)) {
                DownloadManager2.installedPackages.put(pkg, String.valueOf(System.currentTimeMillis()));
            }
        }
    };
}

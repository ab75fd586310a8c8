/*
 * Decides foreground state by scanning the running processes for one whose name equals the app's
 * package and checking that process's importance.
 */
package adsdk.client.core.common.internal.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class Reporter {
    public static class Status {
        // true when the app's process is no longer in the foreground
        public static boolean isBackground(Context context) {
            // A null context counts as foreground, while a missing process list or no matching
            // process counts as background.
            if (context == null) return false;
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
            if (processes == null) return true;
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (p.processName.equals(context.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts here; visible or service importance still
                    // reads as background.
                    return p.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
            return true;
        }
    }
}

/*
 * Posts a Runnable to the main-thread handler from ActivityLifecycle, so it runs later on the UI
 * thread, even when called from that thread.
 */
package renbezo.lib.common.shared.support.util;

public class HttpResponse {
    public static void runOnUiThread(Runnable runnable) {
        ActivityLifecycle.getMainHandler().post(runnable);
    }
}

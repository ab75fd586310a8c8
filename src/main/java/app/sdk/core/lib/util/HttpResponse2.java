/*
 * Passes the runnable to MainThreadUtils.runOnMain and adds no behavior of its own.
 */
package app.sdk.core.lib.util;

import adsdk.platform.core.base.common.util.MainThreadUtils;

public class HttpResponse2 {
    public static void runOnMainThread(Runnable runnable) {
        MainThreadUtils.runOnMain(runnable);
    }
}

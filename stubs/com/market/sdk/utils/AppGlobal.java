/*
 * Stand-in for the Xiaomi market SDK's AppGlobal (outside code, not served here): keeps the
 * application context it is given.
 */
package com.market.sdk.utils;

import android.content.Context;

public class AppGlobal {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}

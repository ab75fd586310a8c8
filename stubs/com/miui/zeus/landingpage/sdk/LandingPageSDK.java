/*
 * Stand-in for the MiMo landing-page SDK's entry class (outside code, not served here): keeps the
 * context it is started with and its debug switch.
 */
package com.miui.zeus.landingpage.sdk;

import android.content.Context;

public class LandingPageSDK {
    private static Context context;
    private static boolean debugOn;

    public static void init(Context ctx) {
        context = ctx;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }
}

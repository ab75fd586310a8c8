/*
 * Stand-in for the Xiaomi MiMo ad SDK's entry class (outside code, not served here).
 */
package com.miui.zeus.mimo.sdk;

public class MimoSdk {
    private static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }
}

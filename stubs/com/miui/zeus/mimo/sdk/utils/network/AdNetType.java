// Stands in for the MiMo ad SDK's allowed-network flags (com.miui.zeus.mimo.sdk.utils.network.AdNetType): one bit
// per network kind.
package com.miui.zeus.mimo.sdk.utils.network;

public class AdNetType {
    public static final int WIFI = 1, MN2G = 2, MN3G = 4, MN4G = 8;

    public static boolean isWifiAllowed(int types) {
        return (types & WIFI) != 0;
    }

    public static boolean is2GAllowed(int types) {
        return (types & MN2G) != 0;
    }

    public static boolean is3GAllowed(int types) {
        return (types & MN3G) != 0;
    }

    public static boolean is4GAllowed(int types) {
        return (types & MN4G) != 0;
    }
}

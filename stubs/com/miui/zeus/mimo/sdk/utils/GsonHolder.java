/*
 * Stand-in for the MiMo ad SDK's shared Gson (com.miui.zeus.mimo.sdk.utils.GsonHolder, outside code).
 */
package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

public class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson b() {
        return GSON;
    }
}

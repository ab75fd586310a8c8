/*
 * Stand-in for the MiMo ad SDK's error kinds (com.miui.zeus.mimo.sdk.utils.error.MimoAdError, outside code).
 */
package com.miui.zeus.mimo.sdk.utils.error;

public class MimoAdError {
    public static final MimoAdError ERROR_2001 = new MimoAdError(2001, "ad info invalid");
    public static final MimoAdError ERROR_3000 = new MimoAdError(3000, "render failed");
    public static final MimoAdError ERROR_3001 = new MimoAdError(3001, "view create failed");
    public static final MimoAdError ERROR_3008 = new MimoAdError(3008, "resource load failed");

    public final int ERROR_CODE;
    public final String ERROR_MSG;

    public MimoAdError(int code, String msg) {
        ERROR_CODE = code;
        ERROR_MSG = msg;
    }
}

/*
 * Immutable code and message copied from an SDK error constant; AdServer passes one to a request's
 * listener, and AdClient converts it.
 */
package adsdk.core.internal.impl.base.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {
    private final int errorCode;
    private final String message;

    public AdError(MimoAdError error) {
        this.errorCode = error.ERROR_CODE;
        this.message = error.ERROR_MSG;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}

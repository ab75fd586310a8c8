/*
 * Immutable error code and message passed to reward video callbacks, built either from an SDK
 * error constant or from raw values.
 */
package adsdk.core.internal.impl.ads.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    /**
     * Reads the code and message fields of the SDK error.
     */
    public AdError(MimoAdError error) {
        this(error.ERROR_CODE, error.ERROR_MSG);
    }

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

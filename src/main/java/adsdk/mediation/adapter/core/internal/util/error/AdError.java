/*
 * Wraps an SDK error constant so that listeners read its code and message through getCode and
 * getMessage.
 */
package adsdk.mediation.adapter.core.internal.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {
    public final MimoAdError error;

    public AdError(MimoAdError error) {
        this.error = error;
    }

    public int getCode() {
        return error.ERROR_CODE;
    }

    public String getMessage() {
        return error.ERROR_MSG;
    }
}

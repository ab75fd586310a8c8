package AdConfig.sdk.ads.core.internal.util.error;

import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public class AdError {
    public final MimoAdError error;

    public AdError(MimoAdError error) {
        this.error = error;
    }

    public int getErrorCode() {
        return error.ERROR_CODE;
    }

    public String getErrorMessage() {
        return error.ERROR_MSG;
    }
}

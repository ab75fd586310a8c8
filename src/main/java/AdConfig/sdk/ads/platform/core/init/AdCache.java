/*
 * Stores the Application as AppGlobal's context through the SdkInitializer contract, while
 * isEnabled reports false for this step.
 */
package AdConfig.sdk.ads.platform.core.init;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

/**
 * 将 Application 交给 AppGlobal 保存
 */
public class AdCache implements SdkInitializer {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void init(Application application) {
        AppGlobal.setContext(application);
    }
}

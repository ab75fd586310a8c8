/*
 * Singleton that opens the user-agreement or privacy link through AdContentHolder, using the
 * context from AdManager.
 */
package sdk.core.common.util.helper;

import android.content.Context;

import app.sdk.bridge.AdManager;
import sdk.core.common.data.agreement.AdContentHolder;

public class ResultCallback {
    private static final ResultCallback instance = new ResultCallback();

    public static ResultCallback getInstance() {
        return instance;
    }

    public void showAgreement() {
        Context context = AdManager.getInstance().context();
        // With no context nothing opens; index 0 picks the first entry of the link array.
        if (context != null) {
            AdContentHolder.getConfig().openUserAgreement(context, 0);
        }
    }

    public void showPrivacy() {
        Context context = AdManager.getInstance().context();
        if (context != null) {
            AdContentHolder.getConfig().openPrivacyPolicy(context, 0);
        }
    }
}

/*
 * Shared holder for agreement link arrays and a flag. Each open method picks a link by company
 * index and passes it to the remote HttpResponse singleton, which opens it. The arrays are public
 * and start null, so callers must fill them before any link opens.
 */
package sdk.core.common.data.agreement;

import android.content.Context;
import android.text.TextUtils;

import sdk.core.common.data.remote.HttpResponse;

public class AdContentHolder {
    private static final AdContentHolder config = new AdContentHolder();
    /**
     * Starts at -1; this class only reads it, through getFlag.
     */
    public int flag = -1;
    public String[] userAgreementLinks;
    public String[] privacyPolicyLinks;
    public String[] childPrivacyLinks;

    public static AdContentHolder getConfig() {
        return config;
    }

    public int getFlag() {
        return flag;
    }

    public void openUserAgreement(Context context, int companyIndex) {
        open(context, userAgreementLinks, companyIndex);
    }

    public void openPrivacyPolicy(Context context, int companyIndex) {
        open(context, privacyPolicyLinks, companyIndex);
    }

    public void openChildPrivacy(Context context, int companyIndex) {
        open(context, childPrivacyLinks, companyIndex);
    }

    private void open(Context context, String[] links, int index) {
        // A null array, an out-of-range index or an empty entry makes the call do nothing: with
        // two links, index 2 opens nothing.
        if (links != null && index >= 0 && index < links.length && !TextUtils.isEmpty(links[index])) {
            HttpResponse.getInstance().openLink(context, links[index]);
        }
    }
}

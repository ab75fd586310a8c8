/*
 * Checks whether a package is installed by asking the package manager for its info. A
 * NameNotFoundException means the package is absent.
 */
package sdk.intent.api.core.impl.util.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class MyActivity {

    /** Whether the package is installed. */
    public static boolean MyService(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

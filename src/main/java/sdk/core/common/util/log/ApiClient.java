/*
 * Logs an activity's local class name at debug level.
 */
package sdk.core.common.util.log;

import android.app.Activity;
import android.util.Log;

public class ApiClient {
    public static void onActivityHold(Activity activity) {
        Log.d("ApiClient", activity.getLocalClassName());
    }
}

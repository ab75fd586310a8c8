package AdConfig.AdError.AdError.AdError.AdError.util.AdError;

import android.content.Context;

public class AdError {
    public static Context getApplicationContext(Context context) {
        return context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}

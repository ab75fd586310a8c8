package AdConfig.AdError.AdError.AdError.AdError.util.AdError;

import android.content.Context;

public class AdError {
    public static Context adMarkView(Context context) {
        return context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}

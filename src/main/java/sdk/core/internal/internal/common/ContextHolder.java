package sdk.core.internal.internal.common;

import android.app.Activity;
import android.content.Context;

/** The app context for the social agents: the one given, else that of the activity in front. */
public class ContextHolder {
    private static final ContextHolder instance = new ContextHolder();
    private Context context;

    public static ContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        if (context == null) {
            Activity activity = app.cache.model.AdManager.getInstance().currentActivity;
            return activity == null ? null : activity.getApplicationContext();
        }
        return context;
    }
}

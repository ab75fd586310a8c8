package app.idcard.core.common.context;

import android.app.Activity;
import android.content.Context;

/** The app context given to the anti-addiction service, and the activity in front (tracked by app.cache.model.AdManager). */
public class AppLifecycle {
    private static final AppLifecycle instance = new AppLifecycle();
    private Context context;

    public static AppLifecycle getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Activity getCurrentActivity() {
        return app.cache.model.AdManager.getInstance().currentActivity;
    }
}

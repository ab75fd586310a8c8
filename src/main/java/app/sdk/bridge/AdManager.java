package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;

// imports: screens
// imports: web
// imports: paylimit
// imports: game-server
// imports: exit-update
// imports: ads-dispatch-banner
// imports: analytics
// imports: misc
// imports: game-bridge

/**
 * The bridge that the game screen calls: each method is joined to the part of the app for its purpose,
 * and results go back to the game as EventMessage or AdError posts on EventBus.
 */
public class AdManager implements LifecycleObserver {
    private static final AdManager instance = new AdManager();
    public Activity activity;

    public interface ExitCallBack {
        void onExit();
    }

    public interface ResultCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public static AdManager getInstance() {
        return instance;
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    public Context context() {
        return activity == null ? null : activity.getApplicationContext();
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    // region screens
    // endregion screens

    // region web
    // endregion web

    // region paylimit
    // endregion paylimit

    // region game-server
    // endregion game-server

    // region exit-update
    // endregion exit-update

    // region ads-dispatch-banner
    // endregion ads-dispatch-banner

    // region analytics
    // endregion analytics

    // region misc
    // endregion misc

    // region game-bridge
    // endregion game-bridge
}

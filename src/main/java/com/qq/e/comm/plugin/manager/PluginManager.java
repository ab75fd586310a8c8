/*
 * Singleton that holds the application context and one AdUrlBuilder settings object. start records
 * the application as the context and registers ActivityStateTracker's lifecycle callbacks on it.
 * Until start runs, getAppContext returns null, so callers that read preferences or device ids
 * must run after it.
 */
package com.qq.e.comm.plugin.manager;

import android.app.Application;
import android.content.Context;

import com.qq.ads.comm.plugin.util.ActivityStateTracker;
import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;

// The plug-in's start: keeps the application context and settings, follows the activities.
public class PluginManager {
    private static final PluginManager instance = new PluginManager();
    private final AdUrlBuilder config = new AdUrlBuilder();
    /**
     * volatile so that threads calling getAppContext without the lock see the context set in
     * start.
     */
    private volatile Context appContext;

    public static PluginManager getInstance() {
        return instance;
    }

    public synchronized void start(Application application) {
        // Calling start again with the same application does nothing, so the callbacks are not
        // registered twice. A different application first has the tracker removed from the old
        // one.
        if (appContext != application) {
            if (appContext instanceof Application) {
                ((Application) appContext).unregisterActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
            }
            appContext = application;
            application.registerActivityLifecycleCallbacks(ActivityStateTracker.getInstance());
        }
    }

    public Context getAppContext() {
        return appContext;
    }

    public AdUrlBuilder getConfig() {
        return config;
    }
}

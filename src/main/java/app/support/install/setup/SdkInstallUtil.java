/*
 * Installs the SDK once per process from settings saved in InstallPrefs. It reads the domain, the
 * platform id and the install config, then calls SdkInstaller.install with the application
 * context.
 */
package app.support.install.setup;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import app.support.install.SdkInstaller;
import app.support.install.prefs.InstallPrefs;

/**
 * SDK Install util
 */
public class SdkInstallUtil {
    public static boolean initialized;

    /**
     * Returns true if setup already ran or the install succeeds. Any exception is logged and gives
     * false, and initialized stays unset, so a later call tries again.
     */
    public static boolean initialize(Context context) {
        if (initialized) {
            return true;
        }
        try {
            InstallPrefs prefs = InstallPrefs.getInstance(context);
            String domainName = prefs.getString("domainName");
            String platformId = prefs.getString("platformId");
            HashMap<String, Object> installConfig = prefs.getMap("installConfig");
            SdkInstaller.install((Application)context.getApplicationContext(), platformId, domainName, installConfig);
            initialized = true;
            return true;
        }catch (Exception e){
            Log.e("HelpshiftInstallUtil", "Error initializing Helpshift : ", e);
        }

        return false;
    }
}

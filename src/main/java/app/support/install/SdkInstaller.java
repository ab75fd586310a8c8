/*
 * install checks that the platform id and the domain are not blank before it assigns anything, so
 * a rejected call leaves earlier values in place. Every field is static and is replaced on each
 * accepted call, and installCount counts those calls.
 */
package app.support.install;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import app.support.util.Utils;

/** Installs the in-app support SDK: keeps the application, the platform id, the domain and the install config. */
public class SdkInstaller {
    public static Application application;
    public static String platformId;
    public static String domainName;
    public static Map<String, Object> config = new HashMap<>();
    public static int installCount;

    public static void install(Application app, String platform, String domain, Map<String, Object> installConfig) {
        // A string of only whitespace counts as empty here, so "  " is rejected like null.
        if (Utils.isEmpty(platform) || Utils.isEmpty(domain)) {
            throw new IllegalArgumentException("platform id and domain are required");
        }
        application = app;
        platformId = platform;
        domainName = domain;
        // The map is copied, so later changes to the caller's map do not show up here. A null
        // installConfig throws only after application, platformId and domainName have already been
        // set.
        config = new HashMap<>(installConfig);
        installCount++;
    }
}

/*
 * Makes a new random id by hashing a random UUID's string with AdRuntimeConfig.md5.
 */
package app.ads.lib.core.common.util;

import java.util.UUID;

public final class AppInfo {
    public static String randomId() {
        String uuid = UUID.randomUUID().toString();
        return AdRuntimeConfig.md5(uuid);
    }
}

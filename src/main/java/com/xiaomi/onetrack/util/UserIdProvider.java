/*
 * Singleton holding a volatile user id that starts empty; no method here changes it.
 */
package com.xiaomi.onetrack.util;

public class UserIdProvider {
    private static final UserIdProvider instance = new UserIdProvider();
    private volatile String userId = "";

    public static UserIdProvider getInstance() {
        return instance;
    }

    public String getUserId() {
        return userId;
    }
}

/*
 * Stand-in for the Tencent GDT ad SDK's GlobalSetting (public API, not served here): keeps the extra user data
 * the app hands it.
 */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, String> extraUserData = new HashMap<>();

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }
}

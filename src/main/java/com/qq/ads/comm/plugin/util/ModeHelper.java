/*
 * Reads one integer mode from the plugin config on first use and caches it in a volatile field.
 * The config default is 1. Two checks then test whether the cached mode is 2 or 3, or 1 or 2.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.manager.PluginManager;

public class ModeHelper {
  public static volatile Integer cachedValue = null;

  public static boolean isModeTwoOrThree() {
    int value = getCachedMode();
    return value == 3 || value == 2;
  }

  public static boolean isModeOneOrTwo() {
    int value = getCachedMode();
    return value == 1 || value == 2;
  }

  public static int getCachedMode() {
    if (cachedValue == null) {
      cachedValue =
          PluginManager.getInstance()
              .getConfig()
              .getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 32), 1);
    }
    return cachedValue;
  }
}

/*
 * Appends a text value to a report URL as a named parameter only if the combined length fits a
 * limit read from config. Otherwise the URL is left as is, both strings are logged and a stat
 * event is reported. The two concat methods differ only in config key, parameter name, log text
 * and event id.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.stat.StatTracker;

public class TextConcatUtil {

  public static boolean matchesPattern(String urlText) {
    return StringUtils.matchesParam(
        urlText, Base64DecryptUtils.decrypt(new byte[]{}, 221), HexDecryptUtils.decrypt(new byte[]{}, 251));
  }

  public static String concatWithinLimit(String reportUrl, String urlText) {
    // An empty or null URL or text returns reportUrl unchanged, with no log and no event.
    if (!TextUtils.isEmpty(reportUrl) && !TextUtils.isEmpty(urlText)) {
      int maxLength =
          PluginManager.getInstance()
              .getConfig()
              .getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 7), 2000);
      // The limit counts only the two input lengths, not the parameter name that appendParam adds.
      // With the default of 2000, a 1500-character URL plus 400 characters of text is appended,
      // while 1800 plus 300 is not.
      if (reportUrl.length() + urlText.length() <= maxLength) {
        reportUrl =
            StringUtils.appendParam(
                reportUrl, HexDecryptUtils.decrypt(new byte[]{}, 213), urlText);
      } else {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = reportUrl;
        arrayOfObject[1] = urlText;
        Logger.logTagged(
            Base64DecryptUtils.decrypt(new byte[]{}, 111),
            Base64DecryptUtils.decrypt(new byte[]{}, 96),
            arrayOfObject);
        StatTracker.reportEvent(100022, null);
      }
    }
    return reportUrl;
  }

  public static String concatWithinLimitLogged(String reportUrl, String urlText) {
    if (!TextUtils.isEmpty(reportUrl) && !TextUtils.isEmpty(urlText)) {
      int maxLength =
          PluginManager.getInstance()
              .getConfig()
              .getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 63), 2000);
      if (reportUrl.length() + urlText.length() <= maxLength) {
        reportUrl =
            StringUtils.appendParam(
                reportUrl, Base64DecryptUtils.decrypt(new byte[]{}, 134), urlText);
      } else {
        Object[] arrayOfObject = new Object[2];
        arrayOfObject[0] = reportUrl;
        arrayOfObject[1] = urlText;
        Logger.logTagged(
            Base64DecryptUtils.decrypt(new byte[]{}, 89),
            Base64DecryptUtils.decrypt(new byte[]{}, 112),
            arrayOfObject);
        // Event 100162 marks an overflow on this path, separately from the 100022 used by
        // concatWithinLimit.
        StatTracker.reportEvent(100162, null);
      }
    }
    return reportUrl;
  }
}

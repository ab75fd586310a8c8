/*
 * Builds a list of nearby Wi-Fi entries, strongest signal first, where each entry is a reformatted
 * BSSID joined to its signal level. Once a scan yields results, the list is cached for the life of
 * the process. Double-checked locking on the class with a volatile field lets one thread build the
 * list while later callers read it without locking. Scan timing is reported in coarse buckets.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.stat.StatTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import yaq.gdtadv;

public class WifiScanUtil {
  public static volatile List<String> cachedWifiList = null;

  public static String getWifiInfo(Context context) {
    Object result = gdtadv.getobjresult(250, 1, context);
    return (String) result;
  }

  public static List<String> getWifiBssidList(Context context, int count) {
    List<String> wifiStrings = null;
    // Without the permission the method returns null and caches nothing.
    if (PermissionChecker.hasPermission(context)) {
      // The cache ignores count, so a later call asking for a different number of entries gets the
      // list built by the first successful call.
      if (cachedWifiList == null) {
        synchronized (WifiScanUtil.class) {
          if (cachedWifiList != null) {
            wifiStrings = cachedWifiList;
          } else {
            wifiStrings = new ArrayList<>();
            try {
              long beforeScan = System.currentTimeMillis();
              WifiManager wifiManager = (WifiManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 231));
              List<ScanResult> wifiList = wifiManager.getScanResults();
              final int scanDuration = (int) (System.currentTimeMillis() - beforeScan);
              reportScanDuration(scanDuration);
              if (wifiList != null && wifiList.size() != 0) {
                // strongest signal first
                Collections.sort(wifiList, new RssiComparator());
                int i = 0;
                for (ScanResult scanResult : wifiList) {
                  Logger.logFormat(scanResult.SSID + Base64DecryptUtils.decrypt(new byte[]{}, 22) + scanResult.BSSID +
                      Base64DecryptUtils.decrypt(new byte[]{}, 239) + scanResult.level, new Object[0]);
                  wifiStrings.add(scanResult.BSSID.replace(HexDecryptUtils.decrypt(new byte[]{}, 219), "").toUpperCase() + HexDecryptUtils.decrypt(new byte[]{}, 122) +
                      scanResult.level);
                  i++;
                  // The check runs after the increment, so a count of 0 or less never matches and
                  // every scan result is kept.
                  if (i == count) {
                    break;
                  }
                }
              } else {
                // nothing scanned: the cache stays empty so a later call scans again
                return null;
              }
            } catch (Exception e) {
              Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 215) +
                  e.getMessage(), new Object[0]);
            }
            // This is also reached after an exception, so a partial or empty list gets cached and
            // later calls do not scan again.
            cachedWifiList = new ArrayList<>(wifiStrings);
            wifiStrings = cachedWifiList;
          }
        }
      } else {
        wifiStrings = cachedWifiList;
      }
    }
    return wifiStrings;
  }

  public static class RssiComparator implements Comparator {
    public RssiComparator() {
    }

    @Override
    public int compare(Object lhs, Object rhs) {
      // The result is negative when lhs is stronger: -40 against -70 gives -30, which puts -40
      // first.
      return ((ScanResult) rhs).level - ((ScanResult) lhs).level;
    }
  }

  public static void reportScanDuration(int scanDuration) {
    if (scanDuration > 100) {
      // Durations over 100 ms and up to 1000 ms report tenths of a second, so 450 ms gives 4.
      // Longer scans report 10 plus whole seconds, so 2500 ms gives 12.
      StatTracker.reportEventWithValue(9120001, null, scanDuration > 100 &&
          scanDuration <= 1000 ? scanDuration / 100 : 10 + (scanDuration / 1000));
    }
  }
}

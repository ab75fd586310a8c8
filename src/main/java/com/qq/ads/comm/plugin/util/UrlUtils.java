/*
 * Adds query parameters to ad URLs through StringUtils and checks whether an id appears in a
 * separated list held in SDK settings. appendAdParams changes only URLs of ad types 1 and 4 and
 * returns any other URL unchanged.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.SdkContext;
import com.qq.e.comm.plugin.model.AdData;

import java.util.HashSet;
import java.util.Set;

/**
 * URL相关的工具类
 */
public class UrlUtils {

  public static final String logTag = HexDecryptUtils.decrypt(new byte[] {}, 210);

  /**
   * 为广告地址添加参数
   */
  public static String appendAdParams(String url, AdData adData) {
    if (!TextUtils.isEmpty(url) && adData != null
        && (adData.getAdType() == 1 || adData.getAdType() == 4)) {
      // Default value, replaced for video ads according to shape: 1280x720 takes the first
      // alternative, while 720x1280 or 720x720 takes the second.
      String paramValue = Base64DecryptUtils.decrypt(new byte[] {}, 210);
      if (adData.isVideoAd()) {
        if (adData.getVideoWidth() > adData.getVideoHeight()) {
          paramValue = HexDecryptUtils.decrypt(new byte[] {}, 133);
        } else {
          paramValue = Base64DecryptUtils.decrypt(new byte[] {}, 176);
        }
      }
      url = StringUtils.setUrlParam(url,
          Base64DecryptUtils.decrypt(new byte[] {}, 226),
          paramValue);
      // The second parameter carries the placement id, so getPlacement() must be non-null for
      // these ad types.
      url = StringUtils.setUrlParam(url,
          HexDecryptUtils.decrypt(new byte[] {}, 234),
          String.valueOf(adData.getPlacement().id)
      );
    }
    return url;
  }

  /**
   * 给指定地址添加一个参数
   */
  public static String addQueryParam(String url, String value) {
    return StringUtils.appendUrlParam(url,
        HexDecryptUtils.decrypt(new byte[] {}, 20),
        value
    );
  }

  /**
   * 是否包含某一个id
   */
  public static boolean containsId(String key, int id) {
    // Falls back to the given default when the settings hold no value under this key.
    String idList = SdkContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[] {}, 78),
        key, HexDecryptUtils.decrypt(new byte[] {}, 11));
    String[] parts = idList.split(Base64DecryptUtils.decrypt(new byte[] {}, 221));
    Set<Integer> set = new HashSet<Integer>();
    try {
      // Parsing stops at the first piece that is not an integer, e.g. pieces "1", "x", "3" give
      // the set {1}, so later ids are lost.
      for (String s : parts) {
        set.add(Integer.parseInt(s));
      }
    } catch (Exception e) {
      Logger.logError(logTag, e.getMessage());
    }
    // An empty or unparsable list returns false.
    return set.contains(id);
  }

}

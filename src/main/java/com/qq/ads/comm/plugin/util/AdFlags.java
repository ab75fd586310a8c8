/*
 * Packs ad-request capabilities into an int bitmask. buildPosFlags sets bits from the position id,
 * settings, interstitial support and device capability. buildAdFlags then adds bits 1, 2, 64 and
 * 2048 from network type, ad support, ad type and the user-data check. buildPosFlagsWithUser is a
 * variant that sets 64 unconditionally. The configured ad-type ids are parsed once into the static
 * adTypeIds and reused afterwards.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.ad.AdInfo;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.config.ConfigHelper;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.device.CapabilityChecker;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Helper;
import com.qq.e.comm.plugin.splash.SplashHelper;

import java.util.HashSet;

public class AdFlags {

   /**
    * Filled on the first isSpecialAdType call and never reloaded, so a later settings change, or a
    * parse that stopped partway, persists until the process restarts.
    */
   public static HashSet<Integer> adTypeIds;


   public static int buildAdFlags(AdInfo adInfo) {
      boolean forced = false;
      int posFlags = buildPosFlags(adInfo.getPosId());
      if(SdkContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 90), 0) == 1) {
         forced = true;
      }

      int flags = posFlags;
      // Bit 1 is set only when this setting is 1, which is also its default, so a forced value
      // from the previous setting has no effect when this setting is anything else.
      if(SdkContext.getInstance().getSettings().getInteger(Base64DecryptUtils.decrypt(new byte[]{}, 233), 1) == 1) {
         if(!forced) {
            forced = HexDecryptUtils.decrypt(new byte[]{}, 117).equals(SdkContext.getInstance().getDeviceInfo().getConnectionType());
         }

         if(forced) {
            flags = posFlags | 1;
         }
      }

      int result = flags;
      if(adInfo.isSupported()) {
         result = flags | 2;
      }

      flags = result;
      if(isSpecialAdType(adInfo.getAdType())) {
         flags = result | 64;
      }

      result = flags;
      if(SplashHelper.isSplashAd(adInfo)) {
         result = flags;
         if(isNotTestDevice()) {
            result = flags | 2048;
         }
      }

      return result;
   }

   public static int buildPosFlags(String posId) {
      // Example: an enabled position gives 188|512|1024 = 1724, and 8192|16384 raise it to 26300
      // when interstitial3, config and capability are all off. A disabled position uses 60 instead
      // of 188, which drops only bit 128.
      int flags = (isPosEnabled(posId) ? 188 : 60) | 512 | 1024;
      int result = (Interstitial3Helper.isSupported(posId) ? flags | 4096 : flags) | 8192 | 16384;
      if(ConfigHelper.isEnabled(true)) {
         result |= 32768;
      }

      return CapabilityChecker.isSupported(SdkContext.getInstance().getContext()) ? result | 65536 : result;
   }

   public static boolean isNotTestDevice() {
      String value = GlobalSetting.getExtraUserData().get(Base64DecryptUtils.decrypt(new byte[]{}, 219));
      // Also true when the key is absent, because equals with a null argument is false.
      return !Base64DecryptUtils.decrypt(new byte[]{}, 22).equals(value);
   }

   public static boolean isSpecialAdType(int adType) {
      boolean special;
      if(adTypeIds == null) {
         adTypeIds = new HashSet<>();

         try {
            // Each piece of the split string is parsed. A non-numeric piece throws, which keeps
            // the ids parsed before it.
            String[] ids = SdkContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 193)).split(HexDecryptUtils.decrypt(new byte[]{}, 86));
            int count = ids.length;

            for(int index = 0; index < count; ++index) {
               adTypeIds.add(Integer.parseInt(ids[index]));
            }
         } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
         }
      }

      // Net effect: true when the type is in the configured set or is one of the six built-in
      // types below.
      if(adTypeIds.isEmpty() || !adTypeIds.contains(Integer.valueOf(adType))) {
         if(adType == AdType.EXPRESS2.getId() || adType == AdType.NATIVEUNIFIEDAD.getId() || adType == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.getId() || adType == AdType.INTERSTITIAL3_FULL.getId() || adType == AdType.REWARDVIDEOAD.getId() || adType == AdType.REWARDVIDEOAD2.getId()) {
            special = true;
            return special;
         }

         special = false;
         return special;
      } else {
         special = true;
         return special;
      }
   }

   public static int buildPosFlagsWithUser(String posId) {
      int flags = buildPosFlags(posId);
      if(Base64DecryptUtils.decrypt(new byte[]{}, 5).equals(SdkContext.getInstance().getDeviceInfo().getConnectionType())) {
         flags |= 1;
      }

      flags |= 64;
      if(isNotTestDevice()) {
         flags |= 2048;
      }

      return flags;
   }

   public static boolean isPosEnabled(String posId) {
      // Per-position setting with default 1, so a position without an entry counts as enabled.
      return SdkContext.getInstance().getSettings().getInteger(HexDecryptUtils.decrypt(new byte[]{}, 119), posId, 1) == 1;
   }
}

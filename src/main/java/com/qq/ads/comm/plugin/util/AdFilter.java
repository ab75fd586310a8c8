/*
 * Runs an ad through an ordered chain of checkers and accepts it only when every one returns true.
 * The static list is filled once, and its order is the order of evaluation. The null-spec check
 * must stay first, because the later checkers call getSpec() without testing for null. Three of
 * the checkers act only when a per-position integer read from the SDK URL builder is nonzero;
 * otherwise they let the ad pass.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.cache.AdCache;
import com.qq.e.comm.plugin.cache.AdReporter;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdSpec;
import com.qq.e.comm.plugin.placement.PlacementAd;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.sdk.config.AdUrlBuilder;
import com.qq.e.comm.plugin.type.AdType;

import java.util.ArrayList;
import java.util.List;

// 依次用各检查器筛查广告，任一检查不通过则广告不通过
public class AdFilter {

    /**
     * Public and mutable, so anything added later runs after the four built-in checkers, in
     * insertion order.
     */
    public static final List<Checker> checkers = new ArrayList<Checker>();
    static {
        checkers.add(new NotNullChecker());
        checkers.add(new TimeWindowChecker());
        checkers.add(new AdRequirementChecker());
        checkers.add(new DuplicateChecker());
    }

    /**
     * Used as the log tag by checkRequirement.
     */
    public static final String tag = HexDecryptUtils.decrypt(new byte[]{}, 106);
    public static String getTag(){
        return tag;
    }

    /**
     * Returns false at the first failing checker, so later checkers neither run nor report. With
     * an empty list it returns true.
     */
    public static boolean passesAllChecks(AdData adData){
        for(Checker checker : checkers){
            if(!checker.check(adData))
                return false;
        }
        return true;
    }

    public static class NotNullChecker implements Checker { // 规格信息为空的广告不通过
        @Override
        public boolean check(AdData adData) {
            return adData.getSpec() != null;
        }
    }
    public static class TimeWindowChecker implements Checker{
        @Override
        public boolean check(AdData adData) {
            AdUrlBuilder urlBuilder = SdkContext.getInstance().getUrlBuilder();
            // The window applies only when the position's setting is nonzero; 0 is passed as the
            // fallback.
            if(urlBuilder.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 184), adData.getPosId(), 0)!=0) {
                AdSpec spec = adData.getSpec();
                int max = spec.getMax();
                int min = spec.getMin();
                // Example: min 2, max 0 and current 1 fail, since 1 < 2. Min 2, max 0 and current
                // 9 pass, since max 0 sets no upper bound. Min 2, max 5 and current 9 fail.
                int current = SdkContext.getInstance().getNetworkState().getType();
                // 上限不大于 0 时不限制上限
                if(current < min || max > 0 && current > max){
                    return false;
                }
            }
            return true;
        }
    }
    public static class AdRequirementChecker implements Checker{
        @Override
        public boolean check(AdData adData) {
            AdUrlBuilder urlBuilder = SdkContext.getInstance().getUrlBuilder();
            // Disabled by default, because the fallback passed for the position's setting is 0.
            if(urlBuilder.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 38), adData.getPosId(), 0)!=0) {
                return checkRequirement(adData);
            }
            return true;
        }
        /**
         * Accepts the ad when the spec is not enabled or the ad is not a PlacementAd. A placement
         * ad with an empty target id is rejected, and every other placement ad must clear the
         * combined test below.
         */
        private boolean checkRequirement(AdData adData){
            if(!adData.getSpec().isEnabled())
                return true;
            if(!(adData instanceof PlacementAd))
                return true;
            PlacementAd placementAd = (PlacementAd)adData;
            String targetId = placementAd.getTargetId();
            if(TextUtils.isEmpty(targetId))
                return false;
            String traceId = placementAd.getTraceId();
            int adType = placementAd.getAdType();
            boolean isNoSkip = !placementAd.isSkipped();
            boolean isDirectInstallAd = AdInstallHelper.isDirectAd(placementAd.getAdData());
            // Null ad data counts as not direct-install.
            boolean isDirect = (placementAd.getAdData() != null && placementAd.getAdData().isDirectInstall());
            Logger.log(getTag(), HexDecryptUtils.decrypt(new byte[]{}, 68) + targetId
                            + Base64DecryptUtils.decrypt(new byte[]{}, 19) + adType
                            + HexDecryptUtils.decrypt(new byte[]{}, 104) + traceId
                            + Base64DecryptUtils.decrypt(new byte[]{}, 117) + isNoSkip
                            + Base64DecryptUtils.decrypt(new byte[]{}, 195) + isDirectInstallAd);
            // Passes only for type 30 or 1000 with an empty trace id, marked skipped, and neither
            // direct check true. Example: type 30, trace id "" and skipped passes; the same ad
            // with trace id "a" fails.
            if((adType != 30 && adType != 1000)
                    || !TextUtils.isEmpty(traceId)
                    || isNoSkip
                    || isDirectInstallAd
                    || isDirect)
                return false;
            return true;
        }
    }
    public static class DuplicateChecker implements Checker {
        @Override
        public boolean check(AdData adData) {
            // Starts true so that a zero setting lets the ad through. The fallback here is 1, so
            // the check is on unless the setting is 0.
            boolean isDuplicateAd = true;
            AdUrlBuilder urlBuilder = SdkContext.getInstance().getUrlBuilder();
            if(urlBuilder.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 8), adData.getPosId(), 1)!=0) {
                AdSpec spec = adData.getSpec();
                String key = spec.getKey();
                // With an empty key, the result depends on the cache. It reports event 0, then
                // passes only if a cached ad exists for this spec, and reports event 1 on a miss.
                if(TextUtils.isEmpty(key)){
                    isDuplicateAd = false;
                    AdType adType = adData.getType();
                    AdReporter.report(0, adType, spec);
                    AdCache adCache = AdCache.getInstance();
                    Object cachedAd = adCache.getCachedAd(spec);
                    isDuplicateAd = (cachedAd != null);
                    if(!isDuplicateAd) {
                        AdReporter.report(1, adData.getType(), spec);
                    }
                }else{
                    // With a non-empty key, the ad passes unless the key equals one fixed
                    // configured string.
                    isDuplicateAd = (!Base64DecryptUtils.decrypt(new byte[]{}, 3).equals(key));
                }
            }
            return isDuplicateAd;
        }
    }


    /**
     * Return true to accept the ad; every checker receives the same AdData instance.
     */
    public interface Checker {
        boolean check(AdData adData);
    }
}

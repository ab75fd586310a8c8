/*
 * Decides whether ads that lead to an app install or launch should still be shown, and how long a
 * cached ad stays valid. Server JSON goes through parsePlacementAds, which unwraps the ad array or
 * returns error codes, and then through filterAdObjects, which drops ads whose action type
 * conflicts with whether the target package is installed, then records and reports each drop.
 * getStartTime and getDelayMillis turn an ad's timestamp into a deadline on the elapsed-realtime
 * clock, and isTimeExpired tests that deadline. The install-permission check caches its answer in
 * the shared volatile installPermissionFlag, which reportTargetSdkRisk reads.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdType;
import com.qq.e.comm.plugin.ad.InstallCheckRecorder;
import com.qq.e.comm.plugin.ad.PlacementConfig;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.apkmanager.util.AppInstallChecker;
import com.qq.e.comm.plugin.core.SdkManager;
import com.qq.e.comm.plugin.experiment.ExperimentManager;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.report.LoadErrorReporter;
import com.qq.e.comm.plugin.report.PlacementFormatter;
import com.qq.e.comm.plugin.stat.StatData;
import com.qq.e.comm.plugin.stat.StatInfo;
import com.qq.e.comm.plugin.stat.StatReporter;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, and installPermissionFlag is the only state they share.
 */
public class AdInstallHelper {
    public static int getApiVersion() {
        return 1;
    }

    /**
     * Three states: null means not checked yet, and true or false is the cached answer once
     * hasInstallPermissionDeclared runs with a non-null context. It is volatile so the
     * double-checked locking there sees the write from another thread.
     */
    public static volatile Boolean installPermissionFlag = null;

    /**
     * Returns an elapsed-realtime deadline in ms: the start time plus a validity in minutes. A
     * positive expire value on the ad wins; otherwise a per-position setting picked by ad type is
     * used, with 1560 minutes as the fallback. Example: start 1,000,000 and 30 minutes gives
     * 1,000,000 + 1,800,000 = 2,800,000.
     */
    public static long getDelayMillis(AdData adData) {
        long startMillis = getStartTime(adData);
        int delayMin = 1560;
        if (adData.getExpireMinutes() > 0) {
            delayMin = adData.getExpireMinutes();
        } else {
            // Ad types not named in the switch leave this key empty.
            String delayTimeKey = "";
			
            switch (adData.getPlacement().adType) {
                case SPLASH:
                    delayTimeKey = Base64DecryptUtils.decrypt(new byte[]{}, 200);
                    break;
                case REWARDVIDEOAD:
                case REWARDVIDEOAD2:
                    delayTimeKey = Base64DecryptUtils.decrypt(new byte[]{}, 166);
                    break;
                case UNIFIED_INTERSTITIAL_FULLSCREEN:
                case INTERSTITIAL3_FULL:					
                    delayTimeKey = HexDecryptUtils.decrypt(new byte[]{}, 100);
                    break;
                case UNIFIED_INTERSTITIAL:
                case INTERSTITIAL3:					
                    delayTimeKey = HexDecryptUtils.decrypt(new byte[]{}, 229);
                    break;
                case UNIFIED_BANNER:
                case Banner2:
                    delayTimeKey = Base64DecryptUtils.decrypt(new byte[]{}, 213);
                    break;
                case NATIVEUNIFIEDAD:
                case NATIVEEXPRESSAD:
                case EXPRESS2:
                    delayTimeKey = HexDecryptUtils.decrypt(new byte[]{}, 32);
                    break;
            }
			
            int delay = SdkManager.getInstance().getSettings().getIntForPos(adData.getPosId(), delayTimeKey, 1560);
            // Setting values from 1 to 10000 are used as minutes directly, so 120 gives 120
            // minutes. Zero or negative values keep 1560.
            if (delay > 0 && delay <= 10000) {
                delayMin = delay;
            } else if (delay > 10000) {
                // Values above 10000 are not minutes; their decimal text is used as an experiment
                // key, and the current delayMin is the default. For example, 20000 looks up the
                // key "20000".
                delayMin = ExperimentManager.getInstance().getInt(adData.getPlacementId(), delay + "", delayMin);
            }
        }
        // delayMin * 60 is computed as an int, and the 1000L factor widens the product to long.
        return startMillis + delayMin * 60 * 1000L;
    }

    /**
     * Always returns a point on the SystemClock.elapsedRealtime timeline. A null ad, a missing
     * timestamp, or a timestamp later than now falls back to the current elapsed realtime.
     */
    public static long getStartTime(AdData adData) {
        long startMillis;
        if (adData != null) {
            startMillis = adData.getTimestamp();
            if (adData.hasTimestamp() && startMillis <= System.currentTimeMillis()) {
                // values of five years and more are wall-clock times and are mapped onto elapsed realtime
                if (startMillis >= 31536000000L * 5) {
                    // Shifts the wall-clock value by its distance from now. A timestamp ten
                    // minutes before System.currentTimeMillis becomes elapsedRealtime minus
                    // 600,000.
                    return startMillis - System.currentTimeMillis() + SystemClock.elapsedRealtime();
                }
                // Smaller values are taken as elapsed-realtime values already. A value above the
                // current elapsed realtime falls through to "now".
                if (startMillis <= SystemClock.elapsedRealtime()) {
                    return startMillis;
                }
            }
        }

        return SystemClock.elapsedRealtime();
    }

    /**
     * True only when the deadline is positive and strictly in the past, so a zero or negative
     * deadline never expires. The overrun is logged as hours, minutes and seconds: 3,725,000 ms
     * gives 1 h, 2 min, 5 s.
     */
    public static boolean isTimeExpired(long delayTime) {
        long nowTime = SystemClock.elapsedRealtime();
        boolean ret = false;
        if (nowTime > delayTime) {
            if (delayTime > 0) {
                long diffTime = nowTime - delayTime;
                long hour = diffTime / (1000 * 60 * 60);
                long min = diffTime / (1000 * 60) % 60;
                long sec = diffTime / 1000 % 60;
                GDTLogger.e(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 5),
                        new Object[]{nowTime, delayTime, hour, min, sec}));
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Passes a null ignore array, so no per-index keep or drop flags are written.
     */
    public static List<JSONObject> filterAdObjects(JSONArray ads, PlacementConfig placementConfig, String docId) {
        return filterAdObjects(ads, placementConfig, docId, null);
    }

    public static boolean isTypeThree(int actionType) {
        return actionType == 3;
    }

    public static boolean isAdType30(JSONObject adObject) {
        // optInt yields 0 when the field is absent, so an ad without the field never counts as
        // type 30.
        return adObject != null && adObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 116)) == 30;
    }
	
    public static boolean isAdType46(int adt) {
        return adt == 46;
    }

    @Deprecated
    public static boolean isTypeThree(JSONObject adObject) {
        // Reads the action type from the JSON field and applies the same value-3 test used for
        // AdData.
        return adObject != null && isTypeThree(adObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 71)));
    }

    @Deprecated
    public static boolean isOneThousandAd(JSONObject adObject) {
        // Matches the value 46 through isAdType46; isAdType1000 is the test for 1000.
        return adObject != null && isAdType46(adObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 42)));
    }

    @Deprecated
    public static boolean isDirectAd(JSONObject adObject) {
        return isOneThousandAd(adObject) || isTypeThree(adObject);
    }

    public static boolean isSpecialActionAd(AdData adData) {
        return adData != null && isTypeThree(adData.getActionType());
    }

    /**
     * True when the product type is 46 or the action type is 3; a null ad gives false.
     */
    public static boolean isDirectAd(AdData adData) {
        return adData != null && (isOneThousandAd(adData) || isSpecialActionAd(adData));
    }

    /**
     * adData must be non-null. The result is true only for app ads whose package status is
     * STATUS_INSTALLED.
     */
    public static boolean isApkReady(Context context, AdData adData) {
        if (adData.isAppAd()) {
            String packageName = adData.getAppInfo().getPackageName();
            if (ApkStatusManager.getInstance().getStatus(context, packageName) == ApkStatusManager.STATUS_INSTALLED) {
                return true;
            }
        }
        return false;
    }

	
    /**
     * Uses the same classification and action mapping as filterAdObjects but returns the result
     * for one ad. Installed with action 1 gives 2, not installed with action 2 gives 1, and any
     * other combination gives 0. Ads that are neither app, landing-page nor 1000 ads also give 0.
     */
    public static int resolveInstallAction(Context context, JSONObject adObject) {
        final boolean isAppAd = AdInfoParser.isAppType(adObject);
        final boolean isLandingPageAd = isLandingPageAd(adObject);
        final boolean isOneThousandAd = isAdType1000(adObject);
        String packageName = null;
        boolean isInstalled = false;

        final JSONObject tagsObject = adObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 241));
        final String appPackageName = tagsObject == null ? null : tagsObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 20));
        // A 1000 ad qualifies only when its tags object carries a non-empty package name.
        final boolean isOneThousandAdPackageName = isOneThousandAd && !TextUtils.isEmpty(appPackageName);
        if (isAppAd || isLandingPageAd || isOneThousandAdPackageName) {
            // The branch order sets precedence: app ads first, then landing-page ads, then 1000
            // ads. For app ads the value passed as the package is whatever
            // AdInfoParser.getDownloadUrl returns.
            if (isAppAd) {
                packageName = AdInfoParser.getDownloadUrl(adObject);
            } else if (isLandingPageAd) {
                packageName = Base64DecryptUtils.decrypt(new byte[]{}, 224);
            } else if (isOneThousandAdPackageName) {
                packageName = appPackageName;
            }

            isInstalled = AppInstallChecker.isInstalled(context, packageName);
            int actionType = adObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 180));
            if (isInstalled && actionType == 1) {
                actionType = 2;
            } else if (!isInstalled && actionType == 2) {
                actionType = 1;
            } else {
                actionType = 0;
            }
            return actionType;
        }

        return 0;
    }
	
    public static boolean isOneThousandAd(AdData adData) {
        return adData != null && isAdType46(adData.getProductType());
    }

    public static boolean isLandingPageAd(JSONObject jsonObject) {
        // A landing-page ad is one whose integer field equals 25.
        return jsonObject != null && jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 24)) == 25;
    }

	
    /**
     * Returns null when the context is null or the setting switch is not 1. Otherwise it returns
     * the stored preference string, with an empty default.
     */
    public static String getStoredValue(Context context) {
        String ret = null;
        if (context != null) {
            if (SdkManager.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 169), 0) == 1) {
                ret = PreferenceStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 135), "");
            }
        }

        return ret;
    }
	
    public static boolean isAdType1000(JSONObject adObject) {
        return adObject != null && adObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 137)) == 1000;
    }

	
    /**
     * A null context returns false without touching the cache. Otherwise the manifest is scanned
     * once for one requested-permission name, using double-checked locking on the class, and every
     * later call returns the cached flag.
     */
    public static boolean hasInstallPermissionDeclared(Context context) {
        if (context != null) {
            if (installPermissionFlag == null) {
                synchronized (AdInstallHelper.class) {
                    if (installPermissionFlag == null) {
                        // The flag is set to false before the lookup, so a NameNotFoundException
                        // or a null permission list leaves false cached and the check is never
                        // retried.
                        installPermissionFlag = false;
                        String pkgName = context.getPackageName();
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            PackageInfo packageInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_PERMISSIONS);
                            if (packageInfo.requestedPermissions != null) {
                                for (String per : packageInfo.requestedPermissions) {
                                    if (Base64DecryptUtils.decrypt(new byte[]{}, 197).equals(per)) {
                                        installPermissionFlag = true;
                                        break;
                                    }
                                }
                            }

                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }
                }
            }
            return installPermissionFlag;
        }
        return false;
    }
    public static void reportTargetSdkRisk(Context ctx) {
        //Android 11适配
        if (ctx != null) {
            int targetSdkVersion = ctx.getApplicationInfo().targetSdkVersion;
            // Reports code 1130005 only when both the device and the app's target SDK are API 30
            // or higher and the permission is not declared.
            if (Build.VERSION.SDK_INT >= 30 && targetSdkVersion >= 30 && !hasInstallPermissionDeclared(ctx)) {//api level 30 android 11
                Logger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 1), new Object[0]);
                StatReporter.reportCode(1130005, null);
            }
        }
    }
	
    /**
     * Does nothing when the object is null, the context is null, or the gate field is empty. When
     * the setting is 1, it stores a second field of the ad, not the gate field, into the
     * preference store.
     */
    public static void saveLaunchParam(JSONObject adObj, Context ctx) throws JSONException {
        if (adObj == null) {
            return;
        }
        String paramCache = adObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 209));
        if (TextUtils.isEmpty(paramCache) || ctx == null) {
            return;
        }

        if (SdkManager.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 93), 0) == 1) {
            paramCache = adObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 123));
            PreferenceStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 108), paramCache);
        }
    }

    /**
     * rspData must be non-null. Returns the ads array or null, paired with (error code, stage
     * code). Stages 2001 to 2005 name the failing check, and success is (2000, 2000).
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parsePlacementAds(JSONObject rspData, String placementId, StatInfo statInfo, boolean isAddCheck) {
        int ret = rspData.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 33));
        // A non-zero top-level code is reported as is, but the returned error code is still 5004.
        if (ret != 0) {
            LoadErrorReporter.report(statInfo, ret, isAddCheck);
            return new Pair(null, new Pair(5004, 2001));
        }

        JSONObject result = rspData.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 53));
        if (result == null) {
            LoadErrorReporter.report(statInfo, 5004, isAddCheck);
            return new Pair(null, new Pair(5004, 2002));
        }

        JSONObject placement = result.optJSONObject(placementId);
        if (placement == null) {
            LoadErrorReporter.report(statInfo, 5004, isAddCheck);
            return new Pair(null, new Pair(5004, 2003));
        }


        int placeholderRet = placement.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 167));
        if (placeholderRet != 0) {//占位信息不为0, 相应占位信息错误
            LoadErrorReporter.report(statInfo, placeholderRet, isAddCheck);
            return new Pair(null, new Pair(placeholderRet, 2004));
        }

        JSONArray ads = placement.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 71));
        // An empty array is reported as 5025 while the caller receives 5004 with stage 2005.
        if (ads == null || ads.length() <= 0) {
            LoadErrorReporter.report(statInfo, 5025, isAddCheck);
            return new Pair(null, new Pair(5004, 2005));
        }

        return new Pair(ads, new Pair(2000, 2000));
    }

    /**
     * Every kept ad gets ignore[i] = false and every dropped ad gets true. A null ads array
     * returns an empty list. A length mismatch with ignore also returns an empty list and writes
     * no flags. Otherwise placementConfig must be non-null, because it is dereferenced at the end.
     */
    public static List<JSONObject> filterAdObjects(JSONArray ads, PlacementConfig placementConfig, String posId, boolean[] ignore) {
        List<JSONObject> filteredAds = new ArrayList();
        JSONArray sdkReportList = new JSONArray();
        if (ads == null) {
            Logger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 30) + filteredAds.size(), new Object[0]);
            return filteredAds;
        }

        if (ignore != null && ads.length() != ignore.length) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 47));
            return filteredAds;
        }
        Logger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 75) + ads.length(), new Object[0]);
        // Collects each decision per ad id and is written out once, by flush, after the loop.
        InstallCheckRecorder installCheckMap = new InstallCheckRecorder();
        Context context = SdkManager.getInstance().getContext();
        // The type-30 check joins the install filter only when this setting is positive.
        boolean doesInstallCheck = SdkManager.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 114), 0) > 0;
        for (int i = 0; i < ads.length(); i++) {
            JSONObject adObject = ads.optJSONObject(i);
            boolean isAppAd = AdInfoParser.isAppType(adObject);
            boolean isLandingPageAd = isLandingPageAd(adObject);
            boolean isOneThousandAd = isAdType1000(adObject);
            boolean isType30 = isAdType30(adObject);
            // Ads that are none of app, landing-page or 1000 ads pass straight through, and so do
            // type-30 ads while the switch is off.
            if (!isAppAd && !isLandingPageAd && !isOneThousandAd && (!doesInstallCheck || !isType30)) {
                filteredAds.add(adObject);
                if (ignore != null) {
                    ignore[i] = false;
                }
            } else {
                String packageName = null;
                if (isAppAd) {
                    packageName = AdInfoParser.getDownloadUrl(adObject);
                } else if (isLandingPageAd) {
                    packageName = Base64DecryptUtils.decrypt(new byte[]{}, 191);
                } else {
                    JSONObject tags = adObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 109));
                    if (tags != null) {
                        packageName = tags.optString(HexDecryptUtils.decrypt(new byte[]{}, 201));
                    }
                    if (TextUtils.isEmpty(packageName)) {
                        filteredAds.add(adObject);
                        if (ignore != null) {
                            ignore[i] = false;
                        }
                        continue;
                    }
                }
                boolean isInstalled = AppInstallChecker.isInstalled(context, packageName);
                int actionType = adObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 49));
                try {
                    boolean jmpIgnore = false;
                    // Installed with action 1 is dropped and recorded as 2. Not installed with
                    // action 2 is dropped and recorded as 1. Every other combination is kept.
                    if (isInstalled && actionType == 1) {
                        installCheckMap.record(adObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 36)), 2);
                        jmpIgnore = true;
                    } else if (!isInstalled && actionType == 2) {
                        installCheckMap.record(adObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 251)), 1);
                        jmpIgnore = true;
                    } else {
                        filteredAds.add(adObject);
                        if (ignore != null) {
                            ignore[i] = false;
                        }
                    }

                    // Kept ads skip all drop tracking and reporting.
                    if (!jmpIgnore) {
                        continue;
                    }

                    if (ignore != null) {
                        ignore[i] = true;
                    }
                    // Each dropped ad is tracked and added to sdkReportList. It also raises event
                    // 100202 with its action type, plus 100212 with the ad-type code when one is
                    // set.
                    AdFilterTracker.track(context, packageName, placementConfig, posId);
                    StatData reportData = new StatData();
                    reportData.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), packageName);
                    reportData.put(HexDecryptUtils.decrypt(new byte[]{}, 235), System.currentTimeMillis() + "");
                    reportData.put(Base64DecryptUtils.decrypt(new byte[]{47, 112, 68, 106, 108, 47, 97, 97, 57, 113, 110, 97, 114, 115, 43, 55, 122, 114, 48, 61, 10}, 151),
                            isInstalled ? HexDecryptUtils.decrypt(new byte[]{}, 64) : Base64DecryptUtils.decrypt(new byte[]{}, 249));
                    reportData.put(Base64DecryptUtils.decrypt(new byte[]{}, 28), posId);
                    reportData.put(Base64DecryptUtils.decrypt(new byte[]{}, 52), PlacementFormatter.format(placementConfig));
                    sdkReportList.put(reportData);
                    StatInfo statInfo = new StatInfo();
                    statInfo.setPosId(placementConfig.getPosId());
                    statInfo.setAdType(placementConfig.getAdType());
                    statInfo.setAdId(adObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 131)));
                    statInfo.setAdJson(adObject);
                    StatReporter.reportEvent(100202, statInfo, Integer.valueOf(actionType), reportData);
                    if (placementConfig.getAdType() != null) {
                        StatReporter.reportEvent(100212, statInfo, Integer.valueOf(placementConfig.getAdType().getCode()), reportData);
                    }
                } catch (Exception e) {
                    Logger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 164) + e.getMessage(), new Object[0]);
                }
            }

        }

        int filteredAdCount = filteredAds.size();
        // For splash placements with more than one kept ad, each kept ad after index 0 whose field
        // is empty is recorded with 3. The first ad is never checked here.
        if (placementConfig.getAdType() == AdType.SPLASH && filteredAdCount > 1) {
            for (int j = 1; j < filteredAdCount; j++) {
                JSONObject jsonObject = filteredAds.get(j);
                if (TextUtils.isEmpty(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 75)))) {
                    installCheckMap.record(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 241)), 3);
                }
            }
        }
        installCheckMap.flush();
        // When every ad was dropped, event 100222 is sent at once with the per-drop data collected
        // in sdkReportList.
        if (ads != null && ads.length() > 0 && filteredAds.size() == 0) {
            StatData data = new StatData();
            data.put(Base64DecryptUtils.decrypt(new byte[]{}, 23), sdkReportList);
            StatReporter.reportEventNow(100222, new StatInfo().setPosId(placementConfig.getPosId()), placementConfig.getAdType() == null ? null : Integer.valueOf(placementConfig.getAdType().getCode()), data);
        }
        Logger.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 30) + filteredAds.size(), new Object[0]);
        return filteredAds;
    }

}

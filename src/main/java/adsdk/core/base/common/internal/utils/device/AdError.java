/*
 * Static helpers that gather device, locale, screen, package and identifier data for the SDK and
 * carry out a few app actions such as launching a package or opening a file. Identifier lookups
 * (device ID, MAC hash) follow one path: a volatile static field, then the PrefsStore from
 * getPrefsStore, then a live system query whose result is written back to the store, so later
 * calls skip the system query. Screen sizes and the user agent are cached in static fields the
 * same way, without locking. Property getters delegate to EventMessage and fall back to Locale or
 * fixed defaults. Many methods catch exceptions and return null, -1, "" or false instead of
 * throwing.
 */
package adsdk.core.base.common.internal.utils.device;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import adsdk.core.base.common.internal.utils.ActivityLifecycle;
import adsdk.core.base.common.internal.utils.HashUtils;
import adsdk.core.base.common.internal.utils.Logger2;
import adsdk.core.base.common.internal.utils.PrefsStore;
import adsdk.core.base.common.internal.utils.StringCodec;

/**
 * The suppressions cover the permission, hardware-identifier and WifiManager lint checks that the
 * identifier and MAC lookups below would otherwise raise.
 */
@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class AdError {
    // Created lazily by getPrefsStore; volatile makes the instance published inside the lock
    // visible to threads that read it outside the lock.
    public static volatile PrefsStore prefsStore;
    // Null or empty means not yet resolved, so getMacHash repeats the prefs and system lookup on
    // every call until a MAC is found.
    public static volatile String cachedMacHash;
    // 0 means not yet measured; once filled it is never recomputed, so a later display change is
    // not reflected.
    public static volatile int minScreenSize;
    // Starts empty so getUserAgent treats it as unset; unlike the other caches it is not volatile.
    public static String userAgent = "";
    public static volatile int maxScreenSize;
    // Raw identifier kept after the first successful read from prefs or TelephonyManager, shared
    // by getDeviceId and getDeviceIdHash.
    public static volatile String deviceId;

    // Falls back to the given context when it has no application context, and returns null for a
    // null context.
    public static Context getApplicationContext(Context context) {
        return context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    // Returns null instead of a hash when no device ID can be obtained, so callers receive null
    // rather than a hash of an empty value.
    public static String getDeviceIdHash(Context context) {
        String id = getDeviceId(context);
        if (!TextUtils.isEmpty(id)) {
            return HashUtils.hash(id);
        }
        return null;
    }

    // The fallback string is used only when Build.VERSION.INCREMENTAL is null or empty.
    public static String getBuildIncremental() {
        return TextUtils.isEmpty(Build.VERSION.INCREMENTAL)
                ? HexDecryptUtils.decrypt(new byte[]{}, 237)
                : Build.VERSION.INCREMENTAL;
    }

    // Returns the Locale.toString form, for example "en_US" for English in the United States.
    public static String getLocale() {
        if (Locale.getDefault() != null) {
            return Locale.getDefault().toString();
        }
        return "";
    }

    // Resolution order is cached field, then PrefsStore, then TelephonyManager.getDeviceId when
    // canReadDeviceId allows it. Returns null for a null context or a failed permission check.
    // When the telephony call throws or yields nothing, whatever value is held is returned and
    // nothing is stored, so the next call queries again.
    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            PrefsStore store = getPrefsStore();
            deviceId = store.getString(HexDecryptUtils.decrypt(new byte[]{}, 33), null);
            if (TextUtils.isEmpty(deviceId)) {
                try {
                    if (context == null || !canReadDeviceId(context)) {
                        return null;
                    }
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 253));
                    if (telephonyManager != null) {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    // Returning early here means an empty ID is never written to the store.
                    if (TextUtils.isEmpty(deviceId)) {
                        return deviceId;
                    }
                } catch (Exception e) {
                    // A failure from the telephony service, such as a SecurityException, ends the
                    // lookup without persisting anything.
                    return deviceId;
                }
                String key = HexDecryptUtils.decrypt(new byte[]{}, 85);
                try {
                    // A write failure is swallowed; the ID still stays in the static field for the
                    // life of the process.
                    store.putString(key, deviceId);
                } catch (Exception e) {
                }
            }
        }
        return deviceId;
    }

    public static String getEventStringA() {
        return EventMessage.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 204), "");
    }

    public static String getEventStringB() {
        return EventMessage.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 67),
                Base64DecryptUtils.decrypt(new byte[]{}, 174));
    }

    // NameNotFoundException for an absent package and any other failure, including a null context,
    // yield null, which getVersionCode, getVersionName and isPackageInstalled all read as not
    // installed.
    public static PackageInfo getPackageInfo(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static PrefsStore getPrefsStore() {
        if (prefsStore == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a store.
            synchronized (AdError.class) {
                if (prefsStore == null) {
                    prefsStore = new PrefsStore(HexDecryptUtils.decrypt(new byte[]{}, 42));
                }
            }
        }
        return prefsStore;
    }

    public static String getDeviceProperty() {
        return EventMessage.getPropertyOrDefault(HexDecryptUtils.decrypt(new byte[]{}, 76), "");
    }

    // Returns -1.0f, a value no real density has, when resources cannot be read, for example with
    // a null context.
    public static float getDensity(Context context) {
        try {
            return context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 131), e);
            return -1.0f;
        }
    }

    public static String getLanguage() {
        String language = EventMessage.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 58), "");
        // The property wins; the default Locale's language code, such as "en", is used only when
        // the property is empty.
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    // Same cache, prefs, system path as getDeviceId, but only the hash of the MAC is kept and
    // stored, never the raw address. The result is logged at info level on every call, even when
    // it is null.
    public static String getMacHash(Context context) {
        if (TextUtils.isEmpty(cachedMacHash)) {
            cachedMacHash = getPrefsStore()
                    .getString(Base64DecryptUtils.decrypt(new byte[]{}, 36), null);
            if (TextUtils.isEmpty(cachedMacHash)) {
                String macAddress = getMacAddress(context);
                if (!TextUtils.isEmpty(macAddress)) {
                    cachedMacHash = HashUtils.hash(macAddress);
                    PrefsStore store = getPrefsStore();
                    String value = cachedMacHash;
                    store.putString(Base64DecryptUtils.decrypt(new byte[]{}, 245), value);
                }
            }
        }
        // String concatenation turns a missing hash into the text "null" in the log message.
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 220) + cachedMacHash;
        Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 229), message);
        return cachedMacHash;
    }

    // On API 19+ getRealMetrics reports the full display, including system bars; older versions
    // use resource metrics, which can exclude them. Taking the minimum removes orientation: a
    // 1080x2340 display gives 1080 in portrait and landscape.
    public static int getMinScreenSize(Context context) {
        if (minScreenSize == 0) {
            int min;
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 254))).getDefaultDisplay().getRealMetrics(displayMetrics);
                min = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                min = Math.min(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels);
            }
            minScreenSize = min;
        }
        return minScreenSize;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to nearest: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAppVersionName(Context context) {
        return getVersionName(context, context.getPackageName());
    }

    // Returns true only when the package has a launch intent and startActivity did not throw; a
    // package with no launcher entry gives false without logging.
    public static boolean launchApp(Context context, String packageName) {
        try {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launchIntent != null) {
                context.startActivity(launchIntent);
                return true;
            }
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 245),
                    HexDecryptUtils.decrypt(new byte[]{}, 122), e);
        }
        return false;
    }

    public static boolean canReadDeviceId(Context context) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 29 normal apps cannot read this identifier, so false is returned without
        // checking any permission.
        if (sdkVersion > 28) {
            return false;
        }
        // On API 28 a system property decides which permission is checked
        if (sdkVersion == 28) {
            String property = EventMessage.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 29));
            if (HexDecryptUtils.decrypt(new byte[]{}, 254).equals(property)) {
                int myPid = android.os.Process.myPid();
                int myUid = android.os.Process.myUid();
                return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 93), myPid, myUid) == PackageManager.PERMISSION_GRANTED;
            }
        }
        // Reached on API 28 when the property does not match, and on every earlier level; the
        // check uses this process's own pid and uid.
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 247), myPid, myUid) == PackageManager.PERMISSION_GRANTED;
    }

    // Three outcomes: -1 when the package is absent or lookup failed, -2 when it is installed but
    // disabled, otherwise its versionCode.
    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        if (info == null) {
            return -1;
        }
        if (!info.applicationInfo.enabled) {
            return -2;
        }
        return info.versionCode;
    }

    public static int pxToDp(Context context, float px) {
        // Inverse of dpToPx with the same rounding: 28px at density 2.75 gives 10.18 + 0.5, cast
        // to 10dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context, context.getPackageName());
    }

    // Below API 23 the address comes from WifiManager connection info; from API 23 it comes from
    // getMacFromInterfaces. Any exception, including a null WifiManager, yields null.
    public static String getMacAddress(Context context) {
        String macAddress = null;
        try {
            macAddress = Build.VERSION.SDK_INT < 23
                    ? ((WifiManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 76))).getConnectionInfo().getMacAddress()
                    : getMacFromInterfaces();
        } catch (Exception e) {
        }
        return macAddress;
    }

    public static String getPackageName(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }

    // Order is property, then on API 24+ the first entry of a locale list fetched by reflection,
    // then Locale.getDefault().getCountry(). The size check keeps get(0) off an empty list.
    public static String getCountryCode() {
        String countryCode = EventMessage.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 9), "");
        try {
            if (!TextUtils.isEmpty(countryCode)) {
                return countryCode;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // Reads the first entry of a locale list via reflection
                Class<?> cls = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 48));
                Object localeList = cls.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 5)).invoke(null);
                Class<?> listClass = localeList.getClass();
                Object size = listClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 14)).invoke(localeList);
                if (size instanceof Integer && ((Integer) size).intValue() > 0) {
                    Object locale = localeList.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 104), int.class).invoke(localeList, 0);
                    Object country = locale.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 234)).invoke(locale);
                    if (country instanceof String) {
                        countryCode = (String) country;
                    }
                }
            }
        } catch (Exception e) {
            // A reflection failure returns the property result as is and skips the default-locale
            // fallback below.
            return countryCode;
        }
        try {
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = Locale.getDefault().getCountry();
            }
        } catch (Exception e) {
        }
        return countryCode;
    }

    // True only when a process named exactly like the package reports IMPORTANCE_BACKGROUND; a
    // foreground or visible process, a null ActivityManager or an empty process list all give
    // false.
    public static boolean isInBackground(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 146));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null && processes.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info == null) {
                    continue;
                }
                String processName = info.processName;
                if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, application.getPackageName())
                        && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    // Null when the package is absent or the lookup failed.
    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        if (info != null) {
            return info.versionName;
        }
        return null;
    }

    // The context argument is not used; the value comes from Build.VERSION.RELEASE.
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static boolean isMainThread() {
        // A thread without a Looper has a null myLooper, which never equals the main looper, so it
        // reports false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    // Any exception while reading or hashing the secure setting returns "" rather than null.
    public static String getSecureSettingHash(Context context) {
        try {
            return HashUtils.hash(Settings.Secure.getString(context.getContentResolver(),
                    HexDecryptUtils.decrypt(new byte[]{}, 44)));
        } catch (Exception e) {
            return "";
        }
    }

    // Scans every interface for one whose name equals the string from decrypt(…, 177) and formats
    // its hardware address byte by byte with the format string from decrypt(…, 98). A matching
    // interface without an address does not stop the scan; no match or an enumeration error
    // returns null.
    public static String getMacFromInterfaces() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return null;
            }
            String interfaceName = HexDecryptUtils.decrypt(new byte[]{}, 177);
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface != null && TextUtils.equals(interfaceName, networkInterface.getName())) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress != null && hardwareAddress.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (byte b : hardwareAddress) {
                            builder.append(String.format(HexDecryptUtils.decrypt(new byte[]{}, 98), Byte.valueOf(b)));
                        }
                        // The last appended character is dropped; the length check keeps
                        // deleteCharAt from running on an empty builder.
                        int length = builder.length();
                        if (length > 0) {
                            builder.deleteCharAt(length - 1);
                        }
                        return builder.toString();
                    }
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    // Unlike getVersionCode, a disabled package still counts as installed here.
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName, 0);
        return info != null && info.applicationInfo != null;
    }

    // Cached after the first non-empty result; a failure leaves the field empty so a later call
    // retries.
    public static String getUserAgent() {
        if (StringCodec.isNotEmpty(userAgent)) {
            return userAgent;
        }
        // Prepares a Looper on threads that lack one, so the WebView path can run off the main
        // thread; the prepared Looper is never looped or quit.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        try {
            userAgent = Build.VERSION.SDK_INT >= 17
                    ? WebSettings.getDefaultUserAgent(ActivityLifecycle.enabled())
                    : new WebView(ActivityLifecycle.enabled()).getSettings().getUserAgentString();
        } catch (Exception e) {
        }
        return userAgent;
    }

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        // Only the night bits of uiMode are compared, so other mode flags do not affect the
        // result.
        return (context.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    // On API 24+ the file becomes a content URI through FileProvider, with authority package name
    // plus a suffix and read permission granted to the receiver. Older versions pass a file URI
    // directly. Any failure from startActivity, such as no matching handler, is logged as a
    // warning.
    public static void openFile(Context context, String path) {
        try {
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 83),
                    Base64DecryptUtils.decrypt(new byte[]{}, 239));
            Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 76));
            if (Build.VERSION.SDK_INT >= 24) {
                // setFlags replaces every flag, so both flags are set together in a single call;
                // NEW_TASK lets a non-activity context start the viewer.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    intent.setDataAndType(FileProvider.getUriForFile(context,
                            context.getPackageName() + HexDecryptUtils.decrypt(new byte[]{}, 84), new File(path)),
                            HexDecryptUtils.decrypt(new byte[]{}, 203));
                } catch (Exception e) {
                    Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 71),
                            HexDecryptUtils.decrypt(new byte[]{}, 184), e);
                    // A FileProvider failure, for example a path outside its configured roots,
                    // logs and returns without starting any activity.
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(path)),
                        HexDecryptUtils.decrypt(new byte[]{}, 214));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            Logger2.logWarning(Base64DecryptUtils.decrypt(new byte[]{}, 146),
                    HexDecryptUtils.decrypt(new byte[]{}, 200), e);
        }
    }

    // Returns one of two fixed strings: the first when both properties are null, the second when
    // either exists. The two log calls pass no format arguments.
    public static String getPropertyState() {
        Object[] firstArgs = {};
        Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 246), firstArgs);
        Object[] secondArgs = {};
        Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 124), secondArgs);
        if (EventMessage.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 117)) == null
                && EventMessage.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 86)) == null) {
            return Base64DecryptUtils.decrypt(new byte[]{}, 10);
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 16);
    }

    // Mirror of getMinScreenSize using the larger side: a 1080x2340 display gives 2340 in either
    // orientation.
    public static int getMaxScreenSize(Context context) {
        if (maxScreenSize == 0) {
            int max;
            if (Build.VERSION.SDK_INT >= 19) {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{},
                        69))).getDefaultDisplay().getRealMetrics(displayMetrics);
                max = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
            } else {
                max = Math.max(context.getResources().getDisplayMetrics().widthPixels,
                        context.getResources().getDisplayMetrics().heightPixels);
            }
            maxScreenSize = max;
        }
        return maxScreenSize;
    }

    public static String getSystemProperty() {
        return EventMessage.getPropertyOrDefault(Base64DecryptUtils.decrypt(new byte[]{}, 149), "");
    }

    public static int getScreenHeight(Context context) {
        // Reads resource metrics on every call, so unlike getMaxScreenSize it follows the current
        // orientation.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

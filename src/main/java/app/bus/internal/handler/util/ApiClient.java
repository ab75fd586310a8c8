/*
 * Static Android helpers with no shared state: decimal division with rounding, immersive
 * full-screen mode, screen-size and network-type checks, and lookups of manifest meta-data and
 * resource identifiers by name. getSystemDimen delegates to getResourceId, and each other method
 * stands alone. The network, meta-data and resource lookups return an empty string or 0, rather
 * than throwing, when the context is null or the lookup fails.
 */
package app.bus.internal.handler.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigDecimal;

public final class ApiClient {

    /**
     * Going through Double.toString keeps the short decimal form, so 0.1 is divided as 0.1 rather
     * than as its binary expansion; divide(2, 3, 2) gives 0.67. A zero divisor makes BigDecimal
     * throw ArithmeticException.
     */
    public static double divide(double v1, double v2, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static void setFullScreen(Activity activity) {
        // The immersive sticky flags exist from API 19; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            // hide status and navigation bars, immersive sticky
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static boolean isLargeScreen(Context context) {
        // True for the large and xlarge size buckets; false for small, normal and undefined.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getNetworkType(Context context) {
        // Returns an empty string for a null context or when no network is connected or
        // connecting.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 155));
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                // The type name is checked before the mobile subtype, so a match here wins
                // regardless of subtype.
                if (networkInfo.getTypeName().toLowerCase().equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
                    return HexDecryptUtils.decrypt(new byte[]{}, 211);
                }
                // Label returned for any subtype not listed below, including unknown or newer
                // mobile technologies.
                String network = Base64DecryptUtils.decrypt(new byte[]{}, 245);
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS://3
                        return Base64DecryptUtils.decrypt(new byte[]{}, 70);
                    case TelephonyManager.NETWORK_TYPE_EVDO_0://5
                        return Base64DecryptUtils.decrypt(new byte[]{}, 106);
                    case TelephonyManager.NETWORK_TYPE_EVDO_A://6
                        return Base64DecryptUtils.decrypt(new byte[]{}, 195);
                    case TelephonyManager.NETWORK_TYPE_1xRTT://7
                        return HexDecryptUtils.decrypt(new byte[]{}, 17);
                    case TelephonyManager.NETWORK_TYPE_HSDPA://8
                        return HexDecryptUtils.decrypt(new byte[]{}, 210);
                    case TelephonyManager.NETWORK_TYPE_HSUPA://9
                        return HexDecryptUtils.decrypt(new byte[]{}, 241);
                    case TelephonyManager.NETWORK_TYPE_HSPA://10
                        return HexDecryptUtils.decrypt(new byte[]{}, 134);
                    case TelephonyManager.NETWORK_TYPE_EVDO_B://12
                        return HexDecryptUtils.decrypt(new byte[]{}, 176);
                    case TelephonyManager.NETWORK_TYPE_LTE://13
                        return HexDecryptUtils.decrypt(new byte[]{}, 144);
                    case TelephonyManager.NETWORK_TYPE_EHRPD://14
                        return HexDecryptUtils.decrypt(new byte[]{}, 82);
                    case TelephonyManager.NETWORK_TYPE_HSPAP://15
                        return Base64DecryptUtils.decrypt(new byte[]{}, 101);
                    default:
                        return network;
                }
            }
        }
        return "";
    }

    public static String getMetaData(Context context, String key) {
        String resultData = "";
        PackageManager packageManager;
        ApplicationInfo applicationInfo;
        try {
            packageManager = context.getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The value becomes text through concatenation, so integer or boolean meta-data come
            // back in string form; a missing key leaves the empty default.
            if (applicationInfo.metaData.get(key) != null) {
                resultData = applicationInfo.metaData.get(key) + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultData;
    }

    public static int getSystemDimen(Context context) {
        if (context != null) {
            // Resolves a resource by name and type in the app's own package, giving 0 for a null
            // context or a name that does not resolve.
            String s = Base64DecryptUtils.decrypt(new byte[]{}, 143);
            return getResourceId(context, s, Base64DecryptUtils.decrypt(new byte[]{}, 46));
        }
        return 0;
    }

    public static int getResourceId(Context context, String name, String defType) {
        if (context != null) {
            PackageManager packageManger = context.getPackageManager();
            try {
                Resources resources = packageManger.getResourcesForApplication(context.getPackageName());
                // getIdentifier returns 0 when nothing matches, so callers must treat 0 as not
                // found.
                return resources.getIdentifier(name, defType, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

}

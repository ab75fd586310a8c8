/*
 * Classifies the device's active connection and reports local network details. getNetworkType asks
 * ConnectivityManager and TelephonyManager for a raw code, and toNetState maps that code to a
 * NetState. getNetState, getNetStateName, isWifi, ensureNetState and isNetTypeAllowed all build on
 * that pair, so each call queries the system again and nothing is cached. getLocalIp and
 * getLocalIpBase64 read interface addresses, and getOperatorCode reads a prefix of the subscriber
 * ID.
 */
package adsdk.core.internal.common.base.util.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import com.miui.zeus.mimo.sdk.utils.network.NetState;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public final class NetworkUtils {
    // -1 for an unmetered connection, 0 when offline or on error, else the telephony network type
    public static int getNetworkType(Context context) {
        try {
            // The service name comes from decrypt, and if the lookup or the cast fails, the catch
            // below turns it into 0.
            ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 222));
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo == null || !activeNetInfo.isConnectedOrConnecting()) {
                return 0;
            }
            // From API 16 any unmetered network counts as -1, not only Wi-Fi, while before that
            // only TYPE_WIFI does.
            if (Build.VERSION.SDK_INT >= 16 ? !connectivityManager.isActiveNetworkMetered() : activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return -1;
            }
            // Any other connected network reports its telephony type, and NETWORK_TYPE_UNKNOWN is
            // 0, the same value as offline.
            return ((TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 51))).getNetworkType();
        } catch (Exception exception) {
            return 0;
        }
    }

    public static boolean ensureNetState(Context context) {
        // The state is computed and then dropped, so the result is true whatever the connection.
        NetworkUtils.getNetState(context);
        return true;
    }

    public static String getLocalIp() {
        try {
            // Interfaces and their addresses are walked in enumeration order, and the first IPv4
            // address that is not loopback wins; a null enumeration or any other exception ends in
            // null.
            Iterator<NetworkInterface> iterator = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (iterator.hasNext()) {
                for (InetAddress inetAddress : Collections.list(iterator.next().getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception exception) {
            // empty catch block
        }
        return null;
    }

    public static String getLocalIpBase64() {
        String base64;
        String localIp = NetworkUtils.getLocalIp();
        if (TextUtils.isEmpty(localIp)) {
            return null;
        }
        try {
            base64 = Base64.encodeToString(localIp.getBytes(), Base64.NO_WRAP);
        }
        catch (Exception e) {
            base64 = "";
        }
        return base64;
    }

    public static String getNetStateName(Context context) {
        NetState netState = NetworkUtils.getNetState(context);
        return netState.name();
    }

    public static NetState getNetState(Context context) {
        int networkType = NetworkUtils.getNetworkType(context);
        NetState netState = NetworkUtils.toNetState(networkType);
        return netState;
    }

    /**
     * Here -1 means an unmetered network, and any code not listed below, including 0, falls
     * through to NONE.
     */
    public static NetState toNetState(int networkType) {
        NetState netState;
        switch (networkType) {
            case -1: {
                NetState netState2;
                netState = netState2 = NetState.WIFI;
                break;
            }
            case TelephonyManager.NETWORK_TYPE_GPRS: 
            case TelephonyManager.NETWORK_TYPE_EDGE: 
            case TelephonyManager.NETWORK_TYPE_CDMA: 
            case TelephonyManager.NETWORK_TYPE_1xRTT: 
            case TelephonyManager.NETWORK_TYPE_IDEN: 
            case TelephonyManager.NETWORK_TYPE_GSM: {
                NetState netState3;
                netState = netState3 = NetState.MN2G;
                break;
            }
            case TelephonyManager.NETWORK_TYPE_UMTS: 
            case TelephonyManager.NETWORK_TYPE_EVDO_0: 
            case TelephonyManager.NETWORK_TYPE_EVDO_A: 
            case TelephonyManager.NETWORK_TYPE_HSDPA: 
            case TelephonyManager.NETWORK_TYPE_HSUPA: 
            case TelephonyManager.NETWORK_TYPE_HSPA: 
            case TelephonyManager.NETWORK_TYPE_EVDO_B: 
            case TelephonyManager.NETWORK_TYPE_EHRPD: 
            case TelephonyManager.NETWORK_TYPE_HSPAP: 
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: {
                NetState netState4;
                netState = netState4 = NetState.MN3G;
                break;
            }
            case TelephonyManager.NETWORK_TYPE_LTE: 
            case TelephonyManager.NETWORK_TYPE_IWLAN: 
            case 19: // LTE_CA, not public in TelephonyManager
            case TelephonyManager.NETWORK_TYPE_NR: { // the fastest kind NetState has
                NetState netState5;
                netState = netState5 = NetState.MN4G;
                break;
            }
            default: {
                NetState netState6;
                netState = netState6 = NetState.NONE;
            }
        }
        return netState;
    }

    public static boolean isWifi(Context context) {
        NetState n2 = NetworkUtils.getNetState(context);
        // True only on the -1 path, which means any unmetered network on API 16 and later.
        return NetState.WIFI.equals(n2);
    }

    public static boolean isNetTypeAllowed(Context context, int allowedTypes) {
        NetState netState = null;
        netState = NetworkUtils.getNetState(context);
        // Offline or unrecognised types are refused before allowedTypes is looked at.
        if (netState == NetState.NONE) {
            return false;
        }
        if (netState == NetState.WIFI) {
            // Each known state is checked against allowedTypes by its own AdNetType test.
            boolean n2 = AdNetType.isWifiAllowed(allowedTypes);
            return n2;
        }
        if (netState == NetState.MN2G) {
            boolean n2 = AdNetType.is2GAllowed(allowedTypes);
            return n2;
        }
        if (netState == NetState.MN3G) {
            boolean n2 = AdNetType.is3GAllowed(allowedTypes);
            return n2;
        }
        if (netState == NetState.MN4G) {
            boolean n2 = AdNetType.is4GAllowed(allowedTypes);
            return n2;
        }
        return false;
    }

    public static String getOperatorCode(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 3));
            // Any exception here, such as a denied permission, leaves the method returning null.
            String imsi = telephonyManager.getSubscriberId();
            // Only the first five characters are returned, and a missing or shorter ID gives null.
            if (!TextUtils.isEmpty(imsi) && imsi.length() >= 5) {
                return imsi.substring(0, 5);
            }
        } catch (Exception exception) {
            // empty catch block
        }
        return null;
    }
}

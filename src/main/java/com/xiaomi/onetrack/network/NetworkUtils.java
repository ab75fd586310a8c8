/*
 * Answers two questions about the device's active network through ConnectivityManager.
 * isNetworkConnected gives a yes or no answer using the context held by AppContextHolder.
 * getNetworkType sorts the caller's active network into a OneTrack.NetType, splitting mobile links
 * by subtype into 2G to 5G. Both methods catch any Exception and fall back to a negative answer,
 * false or UNKNOWN, so callers never see a throw from them.
 */
package com.xiaomi.onetrack.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.util.Logger;

public class NetworkUtils {
    /**
     * Subtype codes compared as plain ints in getNetworkType's switch next to the TelephonyManager
     * constants; each value must stay distinct from every other case label or the switch will not
     * compile.
     */
    private static final int NETWORK_TYPE_GSM = 16;
    private static final int NETWORK_TYPE_TD_SCDMA = 17;
    private static final int NETWORK_TYPE_IWLAN = 18;
    private static final int NETWORK_TYPE_LTE_CA = 19;
    private static final int NETWORK_TYPE_NR = 20;
    private static final String TAG = null;

    @SuppressLint({"MissingPermission"})
    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.getContext();
        if (context != null) {
            try {
                NetworkInfo networkinfo = ((ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 43))).getActiveNetworkInfo();
                if (networkinfo != null) {
                    // isConnectedOrConnecting also counts a link that is still coming up, so a
                    // connecting network gives true here while getNetworkType reports
                    // NOT_CONNECTED for it, since that method checks isConnected.
                    return networkinfo.isConnectedOrConnecting();
                }
                return false;
            } catch (Exception e) {
                Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 49));
                return false;
            }
        }
        return false;
    }

    public static OneTrack.NetType getNetworkType(Context context) {
        // A null context makes getSystemService throw a NullPointerException, which the catch
        // below turns into UNKNOWN.
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 191));
            NetworkInfo info = connManager.getActiveNetworkInfo();
            // getActiveNetworkInfo returns null when no network is active, which is reported the
            // same way as a network that is not yet connected.
            if (info == null || !info.isConnected()) {
                return OneTrack.NetType.NOT_CONNECTED;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return OneTrack.NetType.WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Map the mobile network subtype to its generation
                switch (info.getSubtype()) {
                    // For example, subtype TelephonyManager.NETWORK_TYPE_LTE (13) returns
                    // MOBILE_4G, while a subtype with no case here, such as NETWORK_TYPE_UNKNOWN
                    // (0), falls to default and returns UNKNOWN.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case NETWORK_TYPE_GSM:
                        return OneTrack.NetType.MOBILE_2G;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case NETWORK_TYPE_TD_SCDMA:
                        return OneTrack.NetType.MOBILE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN is grouped with the LTE types, so it reports MOBILE_4G.
                    case NETWORK_TYPE_IWLAN:
                    case NETWORK_TYPE_LTE_CA:
                        return OneTrack.NetType.MOBILE_4G;
                    case NETWORK_TYPE_NR:
                        return OneTrack.NetType.MOBILE_5G;
                    default:
                        return OneTrack.NetType.UNKNOWN;
                }
            } else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return OneTrack.NetType.ETHERNET;
            } else {
                // Any other transport type, for example Bluetooth or VPN, reports UNKNOWN rather
                // than NOT_CONNECTED, since the network was already found to be connected above.
                return OneTrack.NetType.UNKNOWN;
            }
        } catch (Exception e) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 140), e);
            return OneTrack.NetType.UNKNOWN;
        }
    }
}

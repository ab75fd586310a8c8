/*
 * Network helpers that classify the active mobile network, follow HTTP redirects by hand, test
 * connectivity and inspect telephony service state. getNetworkTypeName reads the telephony network
 * type for mobile connections. For LTE on API 29 or higher, with a config switch on, it routes
 * that type through resolveNetworkCode. That method may replace the type with 10013 when the
 * service-state text contains one of two configured keywords. followRedirects reopens the
 * connection for each 301, 302 or 303 response up to a configured limit, carrying over timeouts
 * and request headers. It then reports either that the limit ran out or how many hops were taken.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ErrorReporter;
import com.qq.e.comm.plugin.report.ReportData;
import com.qq.e.comm.plugin.sdk.SdkContext;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class NetworkUtils {

    /**
     * Returns code unchanged unless settings are enabled and a service state is found whose text
     * matches hasBlockedKeyword. Any exception also yields the input code.
     */
    public static int resolveNetworkCode(Context context, int code){
        if(SdkContext.getInstance().getSettings().isEnabled()) {
            try {
                TelephonyManager tm = (TelephonyManager)context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 239));
                // -1 means there is no usable subscription id, which is always the case below API
                // 24; the reflective lookup is then skipped.
                int subId = getDefaultDataSubscriptionId();
                ServiceState serviceState = null;
                if (subId != -1) {
                    try {
                        // Looks up a declared TelephonyManager method taking the subscription id.
                        // A failure is only printed and falls through to the default service
                        // state.
                        Method method = TelephonyManager.class.getDeclaredMethod(Base64DecryptUtils.decrypt(new byte[]{}, 245), int.class);
                        method.setAccessible(true);
                        serviceState = (ServiceState) method.invoke(tm, subId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // 按订阅号取不到时退回默认的服务状态
                if (serviceState == null) serviceState = tm.getServiceState();
                if (serviceState == null) return code;
                if (hasBlockedKeyword(serviceState.toString()))
                    code = 10013;
                return code;
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        return code;
    }

    /**
     * Returns null when there is no active network, the network is not mobile, or any exception is
     * thrown. Otherwise it returns the network type as a decimal string.
     */
    public static String getNetworkTypeName() {
        Context context = SdkContext.getInstance().getContext();
        String networkTypeName = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 199));
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 91));
                int networkType = tm.getNetworkType();
                // Falls back to the NetworkInfo subtype when telephony reports an unknown type.
                if (networkType == TelephonyManager.NETWORK_TYPE_UNKNOWN)
                    networkType = ni.getSubtype();
                // Only LTE (13) on API 29 or higher, with the switch at 1 (default 1), goes
                // through resolveNetworkCode. Example: LTE with a matching keyword yields "10013",
                // and without one yields "13".
                if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        if(SdkContext.getInstance().getUrlBuilder().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 166), 1) == 1) {
                            networkTypeName = resolveNetworkCode(context, networkType)+"";
                            return networkTypeName;
                        }
                    }
                }
                networkTypeName = networkType+"";
                return networkTypeName;
            }
        } catch (Exception e) {
        }
        return networkTypeName;
    }

    /**
     * A null connection is returned as null. Each pass connects and reads the status; a redirect
     * closes the connection and opens a new one to the URL in a header read from the response.
     */
    public static HttpURLConnection followRedirects(HttpURLConnection conn) throws IOException {
        if(conn != null){
            HttpURLConnection original = conn;
            // 最多跟随的跳转次数，默认 3
            int FOLLOW_REQUESTS = SdkContext.getInstance().getUrlBuilder().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 252), 3);
            int currentRequest = 0;

            int timeout = conn.getConnectTimeout();
            int readTimeout = conn.getReadTimeout();

            // Captured before connecting, because HttpURLConnection throws IllegalStateException
            // for getRequestProperties once connected. Every redirected connection needs these
            // same headers.
            Map<String, List<String>> requestProps = conn.getRequestProperties();

            // Example with limit 3: 302, 302, 200 breaks at count 2, returns the third connection
            // and reports 2 hops. Three 302s in a row reach count 3 and throw. A limit of 0 equals
            // the count at once, so the method throws without connecting.
            while (currentRequest < FOLLOW_REQUESTS) {
                conn.connect();
                int res = 0;
                try{
                    res = conn.getResponseCode();
                }catch(IndexOutOfBoundsException e){
                    throw new IOException(e.getMessage());
                }

                if (isRedirectCode(res)) {
                    String location = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 167));

                    // cleanup
                    conn.disconnect();

                    // Redirect server
                    conn = (HttpURLConnection) new URL(location).openConnection();
                    conn.setConnectTimeout(timeout);
                    conn.setReadTimeout(readTimeout);

                    // Values are added rather than set, so multi-valued headers keep all their
                    // entries.
                    if (requestProps != null) {
                        Iterator<Entry<String, List<String>>> entrySetIterator = requestProps.entrySet().iterator();
                        Entry<String, List<String>> currentEntry = null;
                        while (entrySetIterator.hasNext()) {
                            currentEntry = entrySetIterator.next();
                            String key = currentEntry.getKey();
                            List<String> values = currentEntry.getValue();
                            if (values != null && !values.isEmpty()) {
                                for (String value : values) {
                                    conn.addRequestProperty(key, value);
                                }
                            }
                        }

                    }

                }else {
                    break;   // 非重定向响应，停止跳转
                }

                currentRequest++;
            }

            // When the limit is reached, the last redirect's new connection was opened but never
            // connected before the exception.
            if(currentRequest == FOLLOW_REQUESTS){
                ErrorReporter.report(100322, null,  FOLLOW_REQUESTS);

                throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 43) + FOLLOW_REQUESTS + Base64DecryptUtils.decrypt(new byte[]{}, 78) + conn.getURL());
            } else {
                // Runs only after at least one redirect, recording the start and final URLs.
                if(currentRequest > 0){
                    ReportData data = new ReportData();
                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 109), original.getURL().toString());
                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 141), conn.getURL().toString());

                    ErrorReporter.report(100342, null, currentRequest, data);
                }
            }
        }

        return conn;
    }

    /**
     * Only 301, 302 and 303 count as redirects; 307 and 308 are returned to the caller as they
     * are.
     */
    public static boolean isRedirectCode(int res) {
        return res == HttpURLConnection.HTTP_MOVED_TEMP || res == HttpURLConnection.HTTP_MOVED_PERM || res == HttpURLConnection.HTTP_SEE_OTHER;
    }

    /**
     * False for a null context, a missing service, no active network, a state other than
     * connected, or any exception.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 155));
            if (connectivity != null) {
                try {
                    NetworkInfo info = connectivity.getActiveNetworkInfo();
                    if (info != null && info.isConnected()) {
                        if (info.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                } catch (Throwable e) {

                }
            }
        }
        return false;
    }

    /**
     * True when the text is non-empty and contains either of two configured substrings.
     */
    public static boolean hasBlockedKeyword(String netState){
        return !TextUtils.isEmpty(netState) && (netState.contains(HexDecryptUtils.decrypt(new byte[]{}, 41))
                || netState.contains(HexDecryptUtils.decrypt(new byte[]{}, 111)));
    }
    public static int getDefaultDataSubscriptionId(){
        // SubscriptionManager.getDefaultDataSubscriptionId exists from API 24 onward; earlier
        // levels get -1.
        return Build.VERSION.SDK_INT >= 24 ? SubscriptionManager.getDefaultDataSubscriptionId() : -1;
    }
}

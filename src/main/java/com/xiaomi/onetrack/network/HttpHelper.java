/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as a String, or null
 * when the exchange throws. postBytes writes a raw byte body and adds headers carrying a device id
 * from ConfigManager, a timestamp, the network type and the app id. post and get both go through
 * request, which builds a form-encoded query with buildQuery, optionally appends a digest from
 * signParams, and puts it either in the URL or in the body, depending on the method string.
 * isReachable probes a URL and follows redirects by hand.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpHelper {
    private static String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 109);
    /**
     * Bounds the redirect loop in isReachable. Traced from a count of 0, the loop allows the
     * original request plus three redirects, so at most four connections.
     */
    private static final int MAX_REDIRECTS = 3;
    /**
     * Both timeouts are in milliseconds (10 s to connect, 15 s to read) and are applied to every
     * connection this class opens.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private static final String ENCODED_TEXT_172 = Base64DecryptUtils.decrypt(new byte[]{}, 172);
    private static final String ENCODED_TEXT_254 = Base64DecryptUtils.decrypt(new byte[]{}, 254);
    private static final String ENCODED_TEXT_115 = Base64DecryptUtils.decrypt(new byte[]{}, 115);
    private static final String ENCODED_TEXT_119 = HexDecryptUtils.decrypt(new byte[]{}, 119);
    private static final String ENCODED_TEXT_161 = HexDecryptUtils.decrypt(new byte[]{}, 161);
    private static final String ENCODED_TEXT_194 = Base64DecryptUtils.decrypt(new byte[]{}, 194);
    public static final String ENCODED_TEXT_233 = Base64DecryptUtils.decrypt(new byte[]{}, 233);
    public static final String ENCODED_TEXT_102 = HexDecryptUtils.decrypt(new byte[]{}, 102);
    public static final String ENCODED_TEXT_9 = Base64DecryptUtils.decrypt(new byte[]{}, 9);
    public static final String ENCODED_TEXT_228 = HexDecryptUtils.decrypt(new byte[]{}, 228);
    public static final String ENCODED_TEXT_158 = Base64DecryptUtils.decrypt(new byte[]{}, 158);

    /**
     * The constructor is private and every member is static, so the class is used only through its
     * static methods.
     */
    private HttpHelper() {
    }

    /**
     * data must not be null, because data.length is read for the log before the try. An I/O
     * failure inside the try is logged and turns into a null return rather than a thrown
     * IOException.
     */
    public static String postBytes(String url, byte[] data) throws IOException {
        Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 118) + url + Base64DecryptUtils.decrypt(new byte[]{}, 62) + data.length);
        HttpURLConnection connection = null;
        OutputStream os = null;
        InputStream is = null;
        try{
            URL realUrl = new URL(url);
            connection = (HttpURLConnection)realUrl.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 30));
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 133));
            // Takes the second element of the id array. An array shorter than two entries throws
            // ArrayIndexOutOfBoundsException, which is not caught here and leaves the method after
            // the finally block runs.
            String deviceId = ConfigManager.getInstance().getDeviceIds()[1];
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 182), deviceId);
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 149), Long.toString(System.currentTimeMillis()));
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 44), NetworkUtils.getNetworkType(AppContextHolder.getContext()).toString());
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 117), AppContextHolder.getAppId());
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 132));
            Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 142) + deviceId);
            // Every request property must be set above this line. getOutputStream connects, and
            // HttpURLConnection rejects new headers once it is connected.
            os = connection.getOutputStream();
            os.write(data, 0, data.length);
            os.flush();
            // The status is only logged. For error statuses, HttpURLConnection's getInputStream
            // throws, so those responses reach the catch and yield null.
            int statusCode = connection.getResponseCode();
            is = connection.getInputStream();
            byte[] responseBytes = IoUtils.toByteArray(is);
            Logger.debug(TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 81), url, statusCode));
            return new String(responseBytes, Base64DecryptUtils.decrypt(new byte[]{}, 47));
        }catch (IOException e){
            Logger.error(TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 171), url, e.getMessage()));
        }finally {
            // Runs on success too, after the return value has been built. It closes the input,
            // then the output, then disconnects; each step is quiet, so one failure does not skip
            // the others.
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(os);
            IoUtils.disconnectQuietly(connection);
        }
        return null;
    }

    public static String post(String url, Map<String, String> params) throws IOException {
        // Signing is on by default for post with parameters.
        return post(url, params, true);
    }

    public static String post(String url, Map<String, String> params, boolean isSign) throws IOException {
        // Failures inside request come back as null rather than as the declared IOException.
        return request(Base64DecryptUtils.decrypt(new byte[]{}, 69), url, params, isSign);
    }

    /**
     * Returns false on a 5xx status or on most exceptions. Returns true for any other status,
     * after too many redirects, for one ProtocolException case, and for a null or empty URL.
     */
    public static boolean isReachable(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 16));
            return true;
        }
        HttpURLConnection connection = null;
        String newUrl = url;
        int responseCode = 0;
        int redirectCount = 0;
        try {
            while (redirectCount < MAX_REDIRECTS) {
                // responseCode starts at 0, so the first pass skips this step. Later passes read
                // the target from the previous connection's header. If that header is absent,
                // newUrl becomes null, new URL throws, and the generic catch returns false.
                if (responseCode / 100 == 3) {
                    redirectCount++;
                    newUrl = connection.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 247));
                    Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 186) + newUrl);
                }
                connection = (HttpURLConnection) new URL(newUrl).openConnection();
                // Automatic redirects are off so that each hop passes through this loop and counts
                // toward MAX_REDIRECTS.
                connection.setInstanceFollowRedirects(false);
                connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 80));
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                responseCode = connection.getResponseCode();
                Logger.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 54) + newUrl + HexDecryptUtils.decrypt(new byte[]{}, 58) + responseCode);
                // 3xx: follow the redirect manually; 5xx: report failure; anything else: success
                int type = responseCode / 100;
                // Worked cases: 503 gives type 5 and returns false; 404 gives type 4 and 200 gives
                // type 2, and both return true; 302 gives type 3 and loops again.
                if (type == 5) {
                    return false;
                }
                if (type != 3) {
                    return true;
                }
            }
            // Reached only when the original request and all three redirects answered with 3xx;
            // this too counts as reachable.
            Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 237));
            return true;
        } catch (ProtocolException e) {
            // A ProtocolException whose message contains the decrypted fragment is treated as
            // reachable. Any other ProtocolException, including one with an empty message, returns
            // false.
            if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(HexDecryptUtils.decrypt(new byte[]{}, 91))) {
                Logger.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 213));
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 196) + e.getMessage());
            return false;
        } finally {
            // Disconnects whichever connection is held when the method exits. The extra try keeps
            // the finally block from throwing over the return value.
            try {
                IoUtils.disconnectQuietly(connection);
            } catch (Exception ignored) {
            }
        }
    }

    public static String get(String url) throws IOException {
        // With params null, no query string is built, so nothing is signed or appended to the URL.
        return get(url, null, false);
    }

    public static String get(String url, Map<String, String> params) throws IOException {
        // Signing is on by default for get with parameters.
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean isSign) throws IOException {
        return request(HexDecryptUtils.decrypt(new byte[]{}, 188), url, params, isSign);
    }

    private static String request(String method, String url, Map<String, String> params, boolean isSign) {
        String queryString;
        InputStream is = null;
        HttpURLConnection connection = null;
        OutputStream os = null;
        String requestUrl = url;
        try{
            // A non-null map always yields a non-null query. Even an empty map gives a string,
            // holding just the sign pair when isSign is true.
            if (params == null){
                queryString = null;
            }else{
                queryString = buildQuery(params, isSign);
            }
            // Only when method matches this constant is the query appended to the URL after the
            // separator constant.
            if(HexDecryptUtils.decrypt(new byte[]{}, 10).equals(method) && queryString != null){
                requestUrl = url + HexDecryptUtils.decrypt(new byte[]{}, 161) + queryString;
            }
            URL realUrl = new URL(requestUrl);
            connection = (HttpURLConnection)realUrl.openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            // A method matching neither branch never calls setRequestMethod, so the connection
            // keeps its default method. The body branch also needs a non-null query.
            if(HexDecryptUtils.decrypt(new byte[]{}, 17).equals(method)){
                connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 34));
            }else if(Base64DecryptUtils.decrypt(new byte[]{}, 99).equals(method) && queryString!=null){
                connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 176));
                connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 141));
                connection.setDoOutput(true);

                // The query is encoded to bytes with the named charset and written as the whole
                // request body.
                byte[] data = queryString.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 46));
                os = connection.getOutputStream();
                os.write(data, 0, data.length);
                os.flush();
            }
            // Response handling matches postBytes: error statuses throw from getInputStream, and
            // the broad catch below turns any exception into a logged null.
            int statusCode = connection.getResponseCode();
            is = connection.getInputStream();
            byte[] responseBytes = IoUtils.toByteArray(is);
            Logger.debug(TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 166), url, statusCode));
            return new String(responseBytes, Base64DecryptUtils.decrypt(new byte[]{}, 10));
        }catch(Exception e){
            Logger.error(TAG, HexDecryptUtils.decrypt(new byte[]{}, 104), e);
        }finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(os);
            IoUtils.disconnectQuietly(connection);
        }
        return null;
    }

    /**
     * Iterates in the map's own order, unlike signParams, which sorts. An entry with a null or
     * empty key adds nothing, not even a separator, because a separator is written only when the
     * builder already holds text.
     */
    private static String buildQuery(Map<String, String> params, boolean isSign) {
        StringBuilder query = new StringBuilder();

        try {
            for (Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator(); iter.hasNext();) {
                Map.Entry<String, String> nameValuePair = iter.next();
                if (TextUtils.isEmpty(nameValuePair.getKey())) {
                    continue;
                }
                if (query.length() > 0) {
                    query.append(Base64DecryptUtils.decrypt(new byte[]{}, 120));
                }
                query.append(URLEncoder.encode(nameValuePair.getKey(), Base64DecryptUtils.decrypt(new byte[]{}, 2)));
                query.append(Base64DecryptUtils.decrypt(new byte[]{}, 184));
                // A null value is replaced by a constant before URL encoding, so the pair is still
                // emitted.
                query.append(URLEncoder.encode(nameValuePair.getValue() == null ? Base64DecryptUtils.decrypt(new byte[]{}, 58) : nameValuePair.getValue(), HexDecryptUtils.decrypt(new byte[]{}, 95)));
            }
            if (isSign) {
                // The signature is computed over the raw, unencoded map, not over the encoded
                // query built above.
                String sign = signParams(params);
                if (query.length() > 0) {
                    query.append(Base64DecryptUtils.decrypt(new byte[]{}, 38));
                }
                query.append(URLEncoder.encode(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 10)));
                query.append(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                query.append(URLEncoder.encode(sign, HexDecryptUtils.decrypt(new byte[]{}, 32)));
            }
        }  catch (UnsupportedEncodingException e) {
            Logger.error(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 160));
        }

        return query.toString();
    }

    /**
     * Sorts the keys, skips null or empty ones, and concatenates each key with its value. A null
     * value is appended by StringBuilder as the text "null". The method then adds a constant
     * suffix and hashes the result with DigestUtils.digestHex. Example: {b=2, a=1} hashes "a1b2"
     * plus the suffix. A null map hashes the suffix alone.
     */
    public static String signParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<String>(params.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                sb.append(key);
                sb.append(params.get(key));
            }
        }
        return DigestUtils.digestHex(sb.append(HexDecryptUtils.decrypt(new byte[]{}, 65)).toString());
    }
}

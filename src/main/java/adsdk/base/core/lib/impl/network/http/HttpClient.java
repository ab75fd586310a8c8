/*
 * Runs one HTTP request through an AdInfo2 sender with the given timeout and turns every outcome
 * into an HttpResponse. A 2xx answer carries its body copied into a byte array, other codes carry
 * the server's message, and an exception gives code -1 with its message.
 */
package adsdk.base.core.lib.impl.network.http;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;

import AdConfig.AdError.AdError.AdError.AdError.network.api.AdInfo2;

public class HttpClient {
    public HttpResponse execute(HttpRequest request, int timeout) {
        AdInfo2 sender = new AdInfo2();
        sender.timeout = timeout;
        HttpURLConnection conn = null;
        try {
            conn = sender.open(request);
            int code = conn.getResponseCode();
            if (code >= 200 && code < 300) {
                return new HttpResponse(code, new ByteArrayInputStream(AdInfo2.readAll(conn.getInputStream())), null);
            }
            return new HttpResponse(code, null, conn.getResponseMessage());
        } catch (Exception e) {
            return new HttpResponse(-1, null, String.valueOf(e.getMessage()));
        } finally {
            // The connection is dropped on every path, which is why a success body is copied into
            // memory before returning.
            if (conn != null) conn.disconnect();
        }
    }
}

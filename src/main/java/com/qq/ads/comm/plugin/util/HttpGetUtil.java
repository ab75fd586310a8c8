/*
 * Sends HTTP GET requests through the shared HttpClient. Each overload funnels into
 * sendGetWithHeaders, which builds a body-less request, adds optional headers, logs it and submits
 * it. waitForResponse is true by default and maps to a high priority; when no callback is given,
 * one that only logs the result is used.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.HttpTask;
import com.qq.e.comm.plugin.net.RequestCallback;
import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;
import com.qq.e.comm.plugin.net.http.UrlHttpRequest;

import java.util.Map;

public class HttpGetUtil {
    public static void sendGet(String url) {
        // Defaults to high priority and a logging-only callback.
        sendGet(url, true, null);
    }

    public static void sendGet(String url, boolean waitForResponse) {
        sendGet(url, waitForResponse, null);
    }

    public static void sendGet(final String url, boolean waitForResponse, final RequestCallback callback) {
        sendGetWithHeaders(url, waitForResponse, null, callback);
    }

    public static void sendGetWithHeaders(final String url, boolean waitForResponse, Map<String, String> headers, RequestCallback callback) {
        // A null or empty URL is logged and nothing is sent.
        if (TextUtils.isEmpty(url)) {
            LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 191), new Object[0]);
            return;
        }
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 34) + url, new Object[0]);
        HttpRequest2 httpReq = new UrlHttpRequest(url, HttpRequest2.HttpMethod.GET, null);
        if (headers != null) {
            // Headers are added in the map's iteration order.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpReq.addHeader(entry.getKey(), entry.getValue());
            }
        }
        String requestInfo = LogUtil.describeRequest(httpReq);
        LogUtil.log(HexDecryptUtils.decrypt(new byte[]{}, 117), requestInfo);
        HttpClient instance = HttpClient.getInstance();
        // waitForResponse only chooses the task priority passed to submit.
        HttpTask.Priority priority = waitForResponse ? HttpTask.Priority.High : HttpTask.Priority.Low;
        if (callback == null) {
            // Without a caller's callback the outcome is only logged
            callback = new RequestCallback() {
                @Override
                public void onResponse(HttpRequest2 request, HttpResponse response) {
                    // Logs the URL with the response status code.
                    LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 46) + url + HexDecryptUtils.decrypt(new byte[]{}, 251) + response.getStatusCode(), new Object[0]);
                }

                @Override
                public void onException(Exception e) {
                    // Logs the URL with the exception message.
                    LogUtil.log(Base64DecryptUtils.decrypt(new byte[]{}, 209) + url + Base64DecryptUtils.decrypt(new byte[]{}, 63) + e.getMessage());
                }
            };
        }
        instance.submit(httpReq, priority, callback);
    }
}

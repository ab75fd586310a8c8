/*
 * Runs HTTP requests off the caller's thread and reports each outcome through an optional
 * callback. submit picks an executor by priority and runs execute on it. execute opens an
 * HttpURLConnection, sends the headers and any body, and buffers the whole response. The single
 * shared instance owns both executors, so requests from every caller share the same threads.
 */
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs the plug-in's requests in the background (high priority on its own pool).
public class HttpClient {
    private static final HttpClient instance = new HttpClient();
    /**
     * With two threads, at most two High requests run at once. Low requests run one at a time, in
     * submission order, on the single thread below.
     */
    private final ExecutorService high = Executors.newFixedThreadPool(2);
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static HttpClient getInstance() {
        return instance;
    }

    public void submit(final HttpRequest2 request, HttpTask.Priority priority, final RequestCallback callback) {
        (priority == HttpTask.Priority.High ? high : low).execute(() -> {
            HttpResponse response;
            try {
                // Any status code, 4xx and 5xx included, returns normally and reaches onResponse.
                // Only thrown exceptions such as a bad URL, a timeout or an I/O failure reach
                // onException. A null callback drops the outcome.
                response = execute(request);
            } catch (Exception e) {
                if (callback != null) callback.onException(e);
                return;
            }
            if (callback != null) callback.onResponse(request, response);
        });
    }

    private static HttpResponse execute(HttpRequest2 request) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            // The limit is ten seconds to connect and ten seconds between reads. Expiry throws,
            // and the exception is routed to onException.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getMethod().name());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (request.getBody() != null) {
                // setDoOutput must come before getOutputStream. A request with a null body opens
                // no output stream.
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.getBody());
                }
            }
            int code = conn.getResponseCode();
            // For codes of 400 and above, HttpURLConnection throws from getInputStream, so the
            // error stream is read instead. It may be null, which leaves the body empty.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = is.read(buf)) > 0) body.write(buf, 0, n);
                }
            }
            return new HttpResponse(code, body.toByteArray());
        } finally {
            conn.disconnect();
        }
    }
}

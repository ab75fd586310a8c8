/*
 * execute builds the URL from baseUrl plus the request path, adds params as query parameters only
 * for GET, and writes the body only for POST. It then reads the whole response into a string. No
 * exception leaves execute: any failure returns status 0 with the exception message as the body,
 * so callers check the status instead of catching.
 */
package app.support.core.net;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Sends a request built by a BaseExecutor to the support server at baseUrl. */
public class AdDispatcher {
    public final String baseUrl;

    public AdDispatcher(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public HttpResponse execute(AdCache request) {
        HttpURLConnection connection = null;
        try {
            // The path is appended to baseUrl as plain text with no separator added, so one of the
            // two must supply the slash between them.
            Uri.Builder uri = Uri.parse(baseUrl + request.getPath()).buildUpon();
            if (request.getMethod() == AdCache.Method.GET && request.getParams() != null) {
                for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
                    // appendQueryParameter percent-encodes both key and value, so callers pass
                    // them unencoded.
                    uri.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            connection.setRequestMethod(request.getMethod().name());
            // The same timeout, in milliseconds, limits both connecting and each read; 0 means
            // wait indefinitely.
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            if (request.getMethod() == AdCache.Method.POST && request.getBody() != null) {
                // setDoOutput has to be set before getOutputStream, and a POST with a null body
                // sends no body.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // For status 400 or higher, getInputStream would throw, so the error stream is read
            // instead. It can be null when there is no body, and then the body stays empty.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            connection.disconnect();
            // The body is always decoded as UTF-8, whatever charset the response declares.
            return new HttpResponse(status, body.toString("UTF-8"));
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            // Status 0 is never a real HTTP code, so it marks a local failure. String.valueOf
            // gives "null" when the exception has no message.
            return new HttpResponse(0, String.valueOf(e.getMessage()));
        }
    }
}

/*
 * Sends HTTP requests with HttpURLConnection and wraps each result in an EventMessage holding the
 * status, raw body, body text and elapsed time. fetch adds query parameters and sends a GET, and
 * lets I/O errors propagate. post writes a body, and turns an I/O error into a message holding
 * only the error text and the time. Both end in read, which drains the response and disconnects.
 * One shared instance with one mutable timeout serves all callers.
 */
package app.bus.internal.handler.TelleLio;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.RequestContent;

/** The HTTP client behind AdRequester: answers each request with its status, body and time taken. */
public class HttpResponse {
    private static final HttpResponse instance = new HttpResponse();
    /**
     * Used as both the connect and the read timeout of every later request; changing it affects
     * all callers of the shared instance.
     */
    public int timeoutMillis = 15000;

    public static HttpResponse getInstance() {
        return instance;
    }

    public EventMessage fetch(String url, Map<String, String> params) throws IOException {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // A null map sends the URL unchanged; each entry is encoded and appended as a query
        // parameter.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        // The clock starts here, after the connection is opened but before it connects;
        // getResponseCode in read triggers the connect.
        return read(connection, SystemClock.elapsedRealtime());
    }

    public EventMessage post(String url, RequestContent body) {
        // Starting before the connection opens means post's time also covers writing the body.
        long start = SystemClock.elapsedRealtime();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            if (!TextUtils.isEmpty(body.contentType.toString())) {
                connection.setRequestProperty("Content-Type", body.contentType.toString());
            }
            connection.setConnectTimeout(timeoutMillis);
            connection.setReadTimeout(timeoutMillis);
            // Closing the output stream before read asks for the response code completes the
            // request body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.bytes);
            }
            return read(connection, start);
        } catch (IOException e) {
            // read may already have disconnected; disconnecting again does no harm. The status
            // stays unset, and the text becomes "null" when the exception has no message.
            if (connection != null) {
                connection.disconnect();
            }
            EventMessage message = new EventMessage();
            message.setMsg(String.valueOf(e.getMessage()));
            message.time = SystemClock.elapsedRealtime() - start;
            return message;
        }
    }

    private EventMessage read(HttpURLConnection connection, long start) throws IOException {
        try {
            EventMessage message = new EventMessage();
            int status = connection.getResponseCode();
            message.setStatus(status);
            // Statuses of 400 and above carry their body in the error stream, and getInputStream
            // would throw for them.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The error stream can be null. The body is then empty: data is a zero-length array
            // and msg is empty.
            if (in != null) {
                try (InputStream stream = in) {
                    // Reads at most 8192 bytes per call until -1 marks the end; for example, a
                    // 20,000-byte body arrives in at least three pieces.
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = stream.read(chunk)) != -1) {
                        buffer.write(chunk, 0, n);
                    }
                }
            }
            message.setData(buffer.toByteArray());
            // The body is decoded as UTF-8 whatever charset the response declares.
            message.setMsg(new String(message.getData(), StandardCharsets.UTF_8));
            message.time = SystemClock.elapsedRealtime() - start;
            return message;
        } finally {
            // The finally block disconnects even when reading throws, so every path through read
            // closes the connection.
            connection.disconnect();
        }
    }
}

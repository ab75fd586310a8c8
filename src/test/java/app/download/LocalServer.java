/*
 * Test HTTP server on a free loopback port that reads each request in full and records it as one
 * line of method, URI and body. It answers with the code and bytes the handler returns for that
 * line. Tests build URLs with url, count recorded lines by prefix, poll background work with
 * waitFor and stop the server through close.
 */
package app.download;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** A local HTTP server on 127.0.0.1: records each request ("METHOD path?query body") and answers via a handler. */
public class LocalServer implements AutoCloseable {
    public static class Answer {
        final int code;
        final byte[] body;

        public Answer(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    /**
     * The list is a CopyOnWriteArrayList because requests are added on server threads while tests
     * read it.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalServer(Function<String, Answer> handler) throws Exception {
        // Port 0 lets the system pick a free port; url reads back the one actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read before the answer is sent, so the recorded line includes it.
                in.transferTo(body);
            }
            String request = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body;
            requests.add(request);
            Answer answer = handler.apply(request);
            // For HttpServer a length of -1 means no body, and 0 would mean a chunked body of
            // unknown length, so an empty answer is sent as -1.
            exchange.sendResponseHeaders(answer.code, answer.body.length == 0 ? -1 : answer.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public long count(String prefix) {
        return requests.stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks up to 2000 times at 10 ms intervals, about 20 seconds, and idles the main looper
        // on each pass. A timeout returns quietly, so the caller's next assertion reports the
        // failure.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}

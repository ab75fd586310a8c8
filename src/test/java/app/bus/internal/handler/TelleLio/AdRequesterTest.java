/*
 * Tests AdRequester's POST calls against a local HTTP server on a system-chosen port. The server
 * records the method and body of each request. It answers 200 with a small JSON body on /ok and
 * 404 with plain text elsewhere. The tests check that status and body come back in the
 * EventMessage on success and on an error status. On a refused connection both the async and the
 * blocking call must report status 500. setUp starts the server before base is built from its
 * port.
 */
package app.bus.internal.handler.TelleLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdRequesterTest {
    private HttpServer server;
    /**
     * Written on the server's handler thread and read on the test thread, hence the
     * AtomicReference.
     */
    private final AtomicReference<String> received = new AtomicReference<>();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back below when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                received.set(exchange.getRequestMethod() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            boolean ok = exchange.getRequestURI().getPath().equals("/ok");
            byte[] answer = (ok ? "{\"code\":0}" : "no such path").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 404, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Polls up to about three seconds, idling the main looper each round so a callback posted
     * there can run; returns null if none arrived.
     */
    private EventMessage postAsync(String url) throws InterruptedException {
        AtomicReference<EventMessage> result = new AtomicReference<>();
        new AdRequester().fetchAsync(url, "{\"id\":7}", result::set);
        for (int i = 0; i < 300 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void postsJsonAndHandsBackAnswer() throws Exception {
        EventMessage answer = postAsync(base + "/ok");
        assertNotNull(answer);
        assertEquals("POST {\"id\":7}", received.get());
        assertEquals(200, answer.getStatus());
        assertEquals("{\"code\":0}", answer.getMsg());
    }

    @Test
    public void errorStatusAndUnreachableServerReachErrorPath() throws Exception {
        EventMessage notFound = postAsync(base + "/missing");
        assertEquals(404, notFound.getStatus());
        assertEquals("no such path", notFound.getMsg());

        // Stopping the server makes the next connection fail. That failure must still reach the
        // callback with status 500 rather than leave it unanswered.
        server.stop(0);
        EventMessage refused = postAsync(base + "/ok");
        assertEquals(500, refused.getStatus());
        // fetch's error path answers with an empty message
        assertEquals(500, new AdRequester().fetch(base + "/ok").getStatus());
    }
}

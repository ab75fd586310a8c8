/*
 * Test helpers that serve one PNG from the project's drawable resources over a loopback HTTP
 * server, and let tests wait for image loads that finish off the main thread by pumping the
 * Robolectric main looper. Tests call start, build URLs with base, poll with await, and stop the
 * server themselves.
 */
package ads.video.view;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** A local image server on 127.0.0.1 for the ad images, and a bounded wait on the main looper. */
public final class LocalImages {
    private LocalImages() {
    }

    public static HttpServer start() throws Exception {
        // The bytes are read once, before the server starts, so every request gets the same body.
        // The relative path only resolves when the module directory is the working directory.
        final byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/mi_adlogo.png"));
        // Port 0 lets the system pick a free port, which base reads back from the bound address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every path, so any URL under base answers 200 with the PNG.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String base(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
    }

    /**
     * Polls at most 200 times. Each step moves the looper clock 20 ms and sleeps 20 ms of real
     * time for background threads, so the wait ends after roughly 4 s. If done never turns true it
     * returns without failing, and the caller's asserts report the problem.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A last idle runs whatever the final poll left queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

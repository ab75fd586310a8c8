/*
 * Robolectric tests for the app's own event tracking behind AdManager. Uploads go to a local HTTP
 * server, whose URL is stored in preferences before AdManager is initialized with a resumed
 * activity. The server records each request body and answers with the current status and no body.
 * Events must queue until thirty are waiting and then go up as one JSON array, and a refused batch
 * must stay queued. An event named in the realtime rules goes out alone at once. Play time counts
 * only resumed periods, and start-up stages do not move backwards.
 */
package app.cache.store.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.cache.core.base.util.PrefsStore2;
import app.cache.store.event.report.EventReporter;
import app.sdk.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class OwnEventTrackingTest {
    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Set by a test and read on the server's thread, hence volatile.
     */
    private volatile int status = 200;
    private ActivityController<Activity> controller;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            received.add(out.toString("UTF-8"));
            // Length -1 sends the headers with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        Context app = RuntimeEnvironment.getApplication();
        // The upload URL is written before AdManager is initialized, so it is already in place
        // when initialization runs.
        app.getSharedPreferences(PrefsStore2.NAME, Context.MODE_PRIVATE).edit()
                .putString(EventReporter.KEY_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/events").commit();
        controller = Robolectric.buildActivity(Activity.class).setup();
        AdManager.getInstance().initContext(controller.get());
        AdManager.getInstance().reportUserData("player-7");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the singleton's context before the next test sets its own.
        AdManager.getInstance().initContext(null);
        server.stop(0);
    }

    /**
     * Polls up to about five seconds without idling the main looper, so it only sees work done on
     * other threads.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void thirtyQueuedEventsAreUploadedInOneBatch() throws Exception {
        for (int i = 0; i < 29; i++) {
            AdManager.getInstance().TJCustomEvent("tap_" + i);
        }
        // A short wait shows that 29 events are not enough to start an upload.
        Thread.sleep(100);
        assertTrue(received.isEmpty());
        assertEquals(29, EventReporter.getInstance().getSize());

        // Set before the thirtieth event so that event carries the name. Each array entry is a
        // JSON string holding one event object, which is why it is read with getString and parsed
        // again.
        AdManager.getInstance().setGameName("Big Eater");
        AdManager.getInstance().TJCustomEvent("tap_29");
        await(() -> EventReporter.getInstance().getSize() == 0);
        assertEquals(1, received.size());
        JSONArray batch = new JSONArray(received.get(0));
        assertEquals(30, batch.length());
        assertEquals("Big Eater", new JSONObject(batch.getString(29)).getString("gameName"));
        assertEquals(0, EventReporter.getInstance().getSize());
    }

    @Test
    public void aRefusedBatchStaysQueued() throws Exception {
        // A 500 answer refuses the batch. After one attempt and a short wait no retry has arrived,
        // and all 30 events stay queued.
        status = 500;
        for (int i = 0; i < 30; i++) {
            AdManager.getInstance().TJCustomEvent("tap_" + i);
        }
        await(() -> !received.isEmpty());
        Thread.sleep(100);
        assertEquals(1, received.size());
        assertEquals(30, EventReporter.getInstance().getSize());
    }

    @Test
    public void aRealtimeRuleSendsTheEventAtOnce() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsStore2.NAME, Context.MODE_PRIVATE).edit()
                .putString(app.cache.store.event.util.EventRules.KEY_RULES, "{\"realtime\":[\"purchase\"]}").commit();
        // init reloads the rules just written, so purchase is sent as a one-event batch without
        // waiting for thirty.
        app.cache.store.event.util.EventRules.getInstance().init();
        AdManager.getInstance().TJCustomEvent("purchase");
        await(() -> !received.isEmpty());
        assertEquals(1, new JSONArray(received.get(0)).length());
    }

    @Test
    public void playTimeCountsOnlyWhileResumed() {
        app.cache.model.AdManager fanOut = app.cache.model.AdManager.getInstance();
        // The baseline is read while paused, after the time resumed during setup has already been
        // counted.
        controller.pause();
        long before = fanOut.usageTimer.totalSeconds;
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.pause();
        // Only the resumed stretches count, 10 + 5 = 15 seconds; the 20 seconds spent paused add
        // nothing.
        assertEquals(15, fanOut.usageTimer.totalSeconds - before);
        // Resuming again leaves the activity in the state that tearDown's pause expects.
        controller.resume();
    }

    @Test
    public void startUpStagesAdvanceInOrder() {
        // The stage is already 3 after setup, and updateStage(2) leaves it at 3, so a lower stage
        // does not replace a higher one.
        assertEquals(3, TelleLio.core.EventKeys.EventKeys.analytics.AdManager.sAppStage);
        assertTrue(TelleLio.core.EventKeys.EventKeys.analytics.AdManager.getStartTime() > 0);
        TelleLio.core.EventKeys.EventKeys.analytics.AdManager.updateStage(2);
        assertEquals(3, TelleLio.core.EventKeys.EventKeys.analytics.AdManager.sAppStage);
    }
}

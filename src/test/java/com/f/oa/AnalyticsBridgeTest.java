/*
 * Tests that AdManager's analytics calls reach the MobclickAgent and UMGameAgent classes, which
 * record to static lists and maps here, and the EventReporter queue. They also check that
 * user-data reports answer over EventBus. setUp clears those static records and gives AdManager a
 * fresh host activity; tearDown destroys it, idles, and clears AdManager's context. umengEvent and
 * record return the first entry matching an id or kind, or null when none does.
 */
package com.f.oa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorvebex.UnityGameActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;

import app.cache.store.event.report.EventReporter;
import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsBridgeTest {
    private ActivityController<Activity> controller;

    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication();
        MobclickAgent.events.clear();
        MobclickAgent.pageDurations.clear();
        UMGameAgent.records.clear();
        UMGameAgent.levelDurations.clear();
        controller = Robolectric.buildActivity(Activity.class).setup();
        AdManager.getInstance().initContext(controller.get());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.getInstance().initContext(null);
    }

    private static MobclickAgent.Event umengEvent(String id) {
        for (MobclickAgent.Event event : MobclickAgent.events) {
            if (id.equals(event.id)) {
                return event;
            }
        }
        return null;
    }

    private static UMGameAgent.Record record(String kind) {
        for (UMGameAgent.Record record : UMGameAgent.records) {
            if (kind.equals(record.kind)) {
                return record;
            }
        }
        return null;
    }

    @Test
    public void customEventReachesUmengAndTheOwnTracker() {
        AdManager.getInstance().reportUserData("player-7");
        // EventReporter is a singleton that keeps items from earlier tests, so its size is
        // compared relative to this reading.
        int queued = EventReporter.getInstance().getSize();
        HashMap<String, String> params = new HashMap<>();
        params.put("stage", "boss");
        AdManager.getInstance().TJCustomEvent("open_shop", params);

        MobclickAgent.Event event = umengEvent("open_shop");
        assertNotNull(event);
        assertEquals("boss", event.values.get("stage"));
        // Once a user has been reported, one custom event reaches Umeng with its parameters and
        // adds exactly one item to the queue.
        assertEquals(queued + 1, EventReporter.getInstance().getSize());

        // In the JSON form the string "3" reaches Umeng as the integer 3, so values given this way
        // are turned into numbers.
        AdManager.getInstance().TJCustomEvent("daily_gift", "{\"count\":\"3\"}");
        assertEquals(3, umengEvent("daily_gift").values.get("count"));
    }

    @Test
    public void ownTrackerDropsEventsUntilTheUserIsReported() {
        int queued = EventReporter.getInstance().getSize();
        AdManager.getInstance().TJCustomEvent("no_user_yet");
        assertNotNull(umengEvent("no_user_yet"));
        // Umeng still gets this event, but the queue size does not change.
        assertEquals(queued, EventReporter.getInstance().getSize());
    }

    @Test
    public void levelsAndPagesAreRecordedWithTheirDurations() {
        AdManager.getInstance().startLevel("L1");
        // Durations follow the looper's clock, so idling five seconds between start and finish
        // gives exactly 5000 ms for L1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AdManager.getInstance().finishLevel("L1", "win");
        AdManager.getInstance().startLevel("L2");
        // L2 fails with no time passed, so the test checks only that a duration entry exists for
        // it.
        AdManager.getInstance().failLevel("L2", "lose");

        assertNotNull(record("startLevel"));
        assertEquals("L1", record("finishLevel").name);
        assertEquals("L2", record("failLevel").name);
        assertEquals(5000L, (long) UMGameAgent.levelDurations.get("L1"));
        assertTrue(UMGameAgent.levelDurations.containsKey("L2"));

        AdManager.getInstance().onPageStart("shop");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AdManager.getInstance().onPageEnd("shop");
        // Page time is keyed by page name: two idle seconds give 2000 ms, and a page that was
        // never started has no entry.
        assertEquals(2000L, (long) MobclickAgent.pageDurations.get("shop"));
        assertNotNull(umengEvent("shop"));
        assertFalse(MobclickAgent.pageDurations.containsKey("never_opened"));
    }

    @Test
    public void paymentsAndItemsCarryTheirAmounts() {
        AdManager.getInstance().TJPay(6.0, 60.0, 2);
        UMGameAgent.Record pay = record("pay");
        // TJPay(6.0, 60.0, 2) fills cash, amount and source in argument order.
        assertEquals(6.0, pay.cash, 0.0);
        assertEquals(60.0, pay.amount, 0.0);
        assertEquals(2, pay.source);

        // Clearing the records lets record("pay") find the second pay call instead of the first.
        UMGameAgent.records.clear();
        AdManager.getInstance().TJPayAndBuy(12.0, "sword", 1, 120.0, 3);
        assertEquals("sword", record("pay").name);
        assertEquals(120.0, record("pay").amount, 0.0);

        AdManager.getInstance().buy("potion", 4, 2.5);
        AdManager.getInstance().use("potion", 1, 2.5);
        AdManager.getInstance().bonus(30.0, 1);
        assertEquals(4, record("buy").count);
        assertEquals(1, record("use").count);
        assertEquals(30.0, record("bonus").amount, 0.0);
    }

    @Test
    public void payChargeFromTheGameReachesUmeng() {
        ActivityController<UnityGameActivity> game = Robolectric.buildActivity(UnityGameActivity.class).setup();
        // The integer price 6 is recorded as the cash value 6.0 under the item name; the records
        // stay after the activity is destroyed.
        game.get().TJPayCharge("gem_pack", 6, 2);
        game.pause().stop().destroy();
        assertEquals(6.0, record("pay").cash, 0.0);
        assertEquals("gem_pack", record("pay").name);
    }

    /**
     * Collects every EventMessage on the default bus; the test unregisters it in finally so later
     * posts from other tests don't reach it.
     */
    public static class Subscriber {
        final java.util.List<EventMessage> messages = new java.util.ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            messages.add(message);
        }
    }

    @Test
    public void userDataReportsAnswerTheGame() {
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            AdManager.getInstance().reportUserData("player-7");
            AdManager.getInstance().getReportUserData();
            // Each call posts exactly one message of type 23, whose arguments are the user id, 0
            // and the name of the calling method.
            assertEquals(2, subscriber.messages.size());
            assertEquals(23, subscriber.messages.get(0).getType());
            assertArrayEquals(new Object[]{"player-7", 0, "reportUserData"}, subscriber.messages.get(0).getArgs());
            assertEquals("getReportUserData", subscriber.messages.get(1).getArgs()[2]);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void eventValueKeepsItsCounter() {
        HashMap<String, String> params = new HashMap<>();
        params.put("map", "desert");
        AdManager.getInstance().TJEventValue("kills", params, 42);
        // The counter value 42 is stored beside the event's parameters.
        assertEquals(42, umengEvent("kills").value);
        assertEquals("desert", umengEvent("kills").values.get("map"));
    }
}

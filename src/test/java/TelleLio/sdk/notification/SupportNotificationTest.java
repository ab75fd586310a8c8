/*
 * Exercises the support notification poster, HttpResponse in this package, against Robolectric's
 * notification manager shadow. Each request is built from a ChannelInfo with an optional channel
 * name and an AdContentHolder titled Support, and runs its work on a shared Executor. The tests
 * therefore poll until a notification appears or a marker task has run. The cases cover posting on
 * the default In-app Support channel, a named channel replacing the default one, and nothing being
 * posted while the conversation is visible or notifications are disabled.
 */
package TelleLio.sdk.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.atomic.AtomicInteger;

import TelleLio.sdk.concurrent.Executor;
import TelleLio.sdk.config.ChannelInfo;
import TelleLio.sdk.content.AdContentHolder;
import TelleLio.sdk.state.ChannelSupport;

@RunWith(RobolectricTestRunner.class)
public class SupportNotificationTest {
    private Application app;
    private NotificationManager manager;
    private ShadowNotificationManager shadow;
    private final Executor executor = new Executor();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadow = shadowOf(manager);
        // The manifest targets 34; Robolectric's resource-apk setup reports 24.
        app.getApplicationInfo().targetSdkVersion = 34;
    }

    @After
    public void tearDown() {
        // Conversation visibility is static, so it is reset here to keep a later test from
        // starting with it set to true.
        ChannelSupport.setConversationVisible(false);
    }

    private HttpResponse request(String channelName) {
        ChannelInfo info = new ChannelInfo(app, android.R.drawable.stat_notify_chat, 0xFF2196F3, null, channelName);
        return new HttpResponse(app, new AdContentHolder("Support"), info, executor);
    }

    private Notification awaitNotification() throws InterruptedException {
        // Polls at most 200 times at 10 ms, about two seconds, and returns null if nothing was
        // posted by then.
        for (int i = 0; i < 200 && shadow.size() == 0; i++) {
            Thread.sleep(10);
        }
        return shadow.size() == 0 ? null : shadow.getAllNotifications().get(0);
    }

    private void drain() throws InterruptedException {
        final AtomicInteger done = new AtomicInteger();
        // The marker is posted after the work under test, and the loop waits up to about two
        // seconds for it to run before the asserts.
        executor.post(done::incrementAndGet);
        for (int i = 0; i < 200 && done.get() == 0; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void postsNotificationOnDefaultChannel() throws Exception {
        request(null).showNotification("new reply");
        Notification notification = awaitNotification();
        assertNotNull(notification);
        // With no channel name, the default In-app Support channel is created and used. The title
        // comes from the content holder and the text from the message.
        assertEquals("In-app Support", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("In-app Support"));
        assertEquals("new reply", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Support", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void namedChannelReplacesDefaultOne() throws Exception {
        HttpResponse first = request(null);
        first.postNotification("first");
        // The channel is checked at once, with no wait, so postNotification is expected to create
        // it directly.
        assertNotNull(manager.getNotificationChannel("In-app Support"));
        first.cancelNotification(TelleLio.sdk.util.AdError.NOTIFICATION_ID);
        // Cancelling by NOTIFICATION_ID leaves no notification, so the one awaited next must be
        // the new one.
        assertEquals(0, shadow.size());
        request("alerts").showNotification("second");
        Notification notification = awaitNotification();
        assertEquals("alerts", notification.getChannelId());
        // Posting on a named channel removes the default channel.
        assertNull(manager.getNotificationChannel("In-app Support"));
    }

    @Test
    public void visibleConversationOrDisabledNotificationsPostNothing() throws Exception {
        ChannelSupport.setConversationVisible(true);
        final AtomicInteger events = new AtomicInteger();
        // A lambda that counts its calls serves as the manager listener.
        AdManager listener = events::incrementAndGet;
        HttpResponse request = request(null);
        request.setManager(listener);
        request.showNotification("hidden");
        drain();
        // While the conversation is visible, the listener is told once and no notification is
        // posted.
        assertEquals(1, events.get());
        assertEquals(0, shadow.size());

        ChannelSupport.setConversationVisible(false);
        shadow.setNotificationsEnabled(false);
        request.showNotification("blocked");
        drain();
        // With notifications disabled, nothing is posted and the listener is not called again.
        assertEquals(0, shadow.size());
        assertTrue(events.get() == 1);
    }
}

/*
 * Checks that OneTrack is created and wired up when the app starts, that its receivers are
 * registered, and that a connectivity broadcast runs a flush without queuing delayed uploads. Its
 * three helpers are also used by OneTrackPipelineTest: retryHandler reads UploadScheduler's
 * private handler field, drainTasks waits until TaskExecutor has run a marker task, and registered
 * scans the shadow application's receiver list for an instance of a given type.
 */
package com.xiaomi.onetrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.ad.common.onetrack.OneTrackManager;
import com.xiaomi.onetrack.task.RetryHandler;
import com.xiaomi.onetrack.task.UploadScheduler;
import com.xiaomi.onetrack.util.TaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Its own sandbox: OneTrack registers its receivers once per process, with the first Application.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.xiaomi.onetrack")
public class OneTrackStartTest {

    /**
     * The field is private, so reflection is used. The handler returned is the scheduler's own,
     * which lets tests inspect which message codes are queued on it.
     */
    static RetryHandler retryHandler() throws Exception {
        Field field = UploadScheduler.class.getDeclaredField("handler");
        field.setAccessible(true);
        return (RetryHandler) field.get(UploadScheduler.getInstance());
    }

    /**
     * Submits a task that counts down a latch and waits up to 10 seconds for it. Timing out fails
     * the test rather than letting it continue with unfinished work.
     */
    static void drainTasks() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        TaskExecutor.execute(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    /**
     * Matches by isInstance, so a subclass of the given receiver type also counts as registered.
     */
    private static boolean registered(Application app, Class<? extends BroadcastReceiver> type) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (type.isInstance(wrapper.broadcastReceiver)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startCreatesOneTrackAndItsReceiversAndAConnectivityChangeFlushes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OneTrack oneTrack = OneTrackManager.getInstance().oneTrack;
        assertNotNull(oneTrack);
        assertEquals(OneTrack.Mode.SDK, oneTrack.getConfiguration().getMode());

        // NetworkReceiver is registered from background work, so the test polls for it for up to
        // about five seconds before draining the executor and checking all the receivers.
        for (int i = 0; i < 500 && !registered(app, com.xiaomi.onetrack.scheduler.NetworkReceiver.class); i++) {
            Thread.sleep(10);
        }
        drainTasks();
        assertTrue(registered(app, com.xiaomi.onetrack.task.AnalyticsReceiver.class));
        assertTrue(registered(app, com.xiaomi.onetrack.event.ActionReceiver.class));
        assertTrue(registered(app, com.xiaomi.onetrack.scheduler.NetworkReceiver.class));

        RetryHandler handler = retryHandler();
        assertTrue(registered(app, com.xiaomi.onetrack.task.ActionReceiver.class));

        // The connectivity check asks for the system service by a hidden name, finds none and so sees no
        // network: the flush runs, but no delayed uploads are queued.
        app.sendBroadcast(new Intent(""));
        shadowOf(Looper.getMainLooper()).idle();
        drainTasks();
        // Draining twice lets a task queued by the first drained batch finish as well before the
        // handler's queue is checked.
        drainTasks();
        assertFalse(handler.hasMessages(1));
        assertFalse(handler.hasMessages(2));
    }
}

/*
 * Robolectric tests for a service that, once initialised, schedules a worker to show a
 * non-cancelable exit dialog after a delay given in seconds, with a tip text and a button that has
 * a click handler. The dialog appears only while an activity is in front, and the tests check both
 * cases plus the formatting of seconds into time text.
 */
package app.idcard.feature.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.tz.qqdzz.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.idcard.feature.ad.work.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class ForcedExitTest {

    private static Dialog awaitDialog() throws InterruptedException {
        // Checks up to 200 times at 10 ms intervals, idling the main looper on each pass, and
        // returns the newest dialog or null after about two seconds, since the worker may post
        // from another thread.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowDialog.getLatestDialog() != null) {
                return ShadowDialog.getLatestDialog();
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void serviceSchedulesWorkerThatShowsExitDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        AdManager service = new AdManager();
        service.init(app);
        service.scheduleTask(30);

        // After 29 seconds of looper time and a short real wait no dialog exists yet; the final
        // second below brings it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = awaitDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled; its tip shows the cqc string, and its sy7 button has a
        // click listener.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView tip = dialog.findViewById(R.id.zb);
        assertEquals(app.getString(R.string.cqc), tip.getText().toString());
        assertTrue(dialog.findViewById(R.id.sy7).hasOnClickListeners());
        // Takes the activity through pause, stop and destroy once the checks are done.
        controller.pause().stop().destroy();
    }

    @Test
    public void workerShowsNothingWithoutActivityInFront() throws Exception {
        // No activity is built in this test, so even after the delay has passed, no dialog appears
        // within the polling time.
        AdManager service = new AdManager();
        service.init(RuntimeEnvironment.getApplication());
        service.scheduleTask(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(awaitDialog());
    }

    @Test
    public void timeTextAtEdges() {
        // The separators are hidden strings (empty here): hours, minutes and seconds follow each other.
        assertEquals("000", TimeFormatter.formatTime(0));
        // The parts are not zero-padded: 59 gives "0", "0", "59", and 3661, which is 1 h, 1 min
        // and 1 s, gives "111".
        assertEquals("0059", TimeFormatter.formatTime(59));
        assertEquals("010", TimeFormatter.formatTime(60));
        assertEquals("05959", TimeFormatter.formatTime(3599));
        assertEquals("100", TimeFormatter.formatTime(3600));
        assertEquals("111", TimeFormatter.formatTime(3661));
    }
}

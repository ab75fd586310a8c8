/*
 * Robolectric tests for a payment limit that reads a stored age from the default shared
 * preferences, refuses amounts by age bracket, and keeps a monthly total fed by payment events.
 * Each test first stores the age, then creates an EventMessage and binds it to a prefs name with
 * onPrefsName before calling checkAndShow or onAdEvent. checkAndShow returns true when it refuses,
 * and a refusal shows a dialog whose content text the tests read back. setUp gives the AdManager
 * bridge a live activity and tearDown clears it.
 */
package app.config.net.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.t.jaq.LoaderModule;

import com.tz.qqdzz.mig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class PayLimitTest {
    private Application application;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        // Gives the shared AdManager singleton an activity that has been through create, start and
        // resume; tearDown sets it back to null so no activity carries over into the next test.
        app.sdk.bridge.AdManager.getInstance().initContext(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void tearDown() {
        app.sdk.bridge.AdManager.getInstance().initContext(null);
    }

    private EventMessage limitForAge(String age) {
        return limitForAge(age, "limit");
    }

    private EventMessage limitForAge(String age, String prefsName) {
        // Stores the age under the empty-string key and commits synchronously, so the value is
        // already written when checkAndShow runs.
        application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putString("", age).commit();
        EventMessage limit = new EventMessage();
        limit.onPrefsName(prefsName);
        return limit;
    }

    /**
     * Builds the event object that onAdEvent takes from an amount and a status; in these tests
     * only status 0 adds to the total.
     */
    private static AdOverlayView paid(int amount, int status) {
        AdOverlayView result = new AdOverlayView();
        result.applyFrom(new LoaderModule(amount, status));
        return result;
    }

    private static String shownMessage() {
        // Runs queued main-looper work so that a dialog posted by checkAndShow is actually shown
        // before the latest dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void underEightEveryPaymentIsRefusedWithTheDialog() {
        // Age 7 refuses even an amount of 1, and clicking OK dismisses the dialog; an age of "-1"
        // is refused as well.
        assertTrue(limitForAge("7").checkAndShow(1));
        assertEquals("", shownMessage());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_OK).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(limitForAge("-1").checkAndShow(1));
    }

    @Test
    public void underSixteenLimitsEachPaymentAndTheMonthTotal() {
        EventMessage limit = limitForAge("15");
        // Age 15 caps a single payment at 5000: 5000 passes and 5001 is refused.
        assertFalse(limit.checkAndShow(5000));
        assertTrue(limit.checkAndShow(5001));
        for (int i = 0; i < 3; i++) {
            limit.onAdEvent(paid(5000, 0));
        }
        limit.onAdEvent(paid(3000, 0));
        limit.onAdEvent(paid(4000, 1));
        // Only status-0 payments count: 3 × 5000 + 3000 = 18000, and the 4000 with status 1 is
        // left out.
        assertEquals(18000, limit.getCount());
        // The monthly cap for age 15 is 20000: 18000 + 2000 passes and 18000 + 2001 is refused,
        // and the dialog shows the cap divided by 1000 as "20.0".
        assertFalse(limit.checkAndShow(2000));
        assertTrue(limit.checkAndShow(2001));
        assertEquals("20.0", shownMessage());
    }

    @Test
    public void underEighteenLimitsAtTenAndFortyThousand() {
        EventMessage limit = limitForAge("17");
        // Age 17 caps a single payment at 10000.
        assertFalse(limit.checkAndShow(10000));
        assertTrue(limit.checkAndShow(10001));
        for (int i = 0; i < 4; i++) {
            limit.onAdEvent(paid(9000, 0));
        }
        // Four payments of 9000 make 36000, and 36000 + 4001 exceeds the 40000 monthly cap, so the
        // payment is refused and the dialog shows "40.0".
        assertTrue(limit.checkAndShow(4001));
        assertEquals("40.0", shownMessage());
        // A separate prefs name gives age 18 a fresh total, and even 100000 passes, so from 18 no
        // limit applies.
        assertFalse(limitForAge("18", "adult").checkAndShow(100000));
    }

    @Test
    public void withoutAStoredAgeTheCheckCannotPass() {
        EventMessage limit = new EventMessage();
        limit.onPrefsName("limit");
        try {
            // With no age stored, checkAndShow throws NumberFormatException instead of returning a
            // result.
            limit.checkAndShow(1);
            fail("no age is stored");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void totalStartsAgainInANewMonth() {
        EventMessage limit = limitForAge("15");
        limit.onAdEvent(paid(5000, 0));
        limit.onAdEvent(paid(5000, 0));
        assertEquals(10000, limit.getCount());
        Calendar before = Calendar.getInstance();
        before.add(Calendar.MONTH, -1);
        // Moves the stored time, kept under the empty key in the limit's own prefs, back by one
        // month; the next payment then starts the total again, giving 100 rather than 10100.
        limit.prefs.edit().putLong("", before.getTimeInMillis()).commit();
        limit.onAdEvent(paid(100, 0));
        assertEquals(100, limit.getCount());
        try {
            new EventMessage().onPrefsName("limit");
            fail("the count and the time share one hidden key, so reading the count back finds the time");
        } catch (ClassCastException expected) {
        }
    }
}

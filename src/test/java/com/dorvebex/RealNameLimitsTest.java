/*
 * Robolectric tests check the limits that UnityGameActivity applies according to the age in a
 * player's identity number: daily play time for a minor, and whether an order reaches billing.
 * Each test resets billing state and builds a fresh game activity; tearDown clears the account and
 * destroys the activity. signIn registers on SignInServer first, then sets the account and calls
 * login(0), so login always sees a known account. Results are read from
 * ResultCallback.lastResponse and from BillingService's order list.
 */
package com.dorvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.app.register.RegisterActivity;
import com.tz.qqdzz.mig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import app.idcard.feature.ad.ResultCallback;
import billing.service.BillingService;
import billing.service.BillingTestAccess;
import standin.signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class RealNameLimitsTest {
    private static final String ADULT_ID = "110105199003071239";
    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity game;

    @Before
    public void setUp() {
        BillingTestAccess.reset();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        game = controller.get();
    }

    @After
    public void tearDown() {
        game.setAccountId(null);
        controller.pause().stop().destroy();
    }

    /**
     * The birth date is the current date moved back by `years` through Calendar and formatted as
     * eight digits, between a fixed six-character prefix and a four-character suffix. That gives
     * 18 characters, the same length as ADULT_ID, and the age stays correct whenever the test
     * runs.
     */
    private static String idOfAge(int years) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        return "110105" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "1234";
    }

    private void signIn(String account, String id) {
        SignInServer.getInstance().register(account, "pw", "Name", id);
        game.setAccountId(account);
        game.login(0);
    }

    @Test
    public void aMinorIsSentTheExitDialogWhenTheDaysTimeIsUp() throws InterruptedException {
        game.openAuth();
        Intent next = shadowOf(game).getNextStartedActivity();
        ActivityController<RegisterActivity> register = Robolectric.buildActivity(RegisterActivity.class, next).setup();
        RegisterActivity screen = register.get();
        // These are parallel arrays: fields[i] goes into the view ids[i], and the password is
        // written twice for the two password fields.
        String[] fields = {"minor-12", "pw", "pw", "Name", idOfAge(12)};
        int[] ids = {R.id.tfk, R.id.ofz, R.id.i1m, R.id.p_w, R.id.bwa};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) screen.findViewById(ids[i])).setText(fields[i]);
        }
        ((CheckBox) screen.findViewById(R.id.wh8)).setChecked(true);
        screen.findViewById(R.id.tv_realname_register).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The register screen is closed and the game is paused and resumed, as when a player
        // returns from it; resetting ShadowDialog makes later checks see only dialogs shown from
        // here on.
        register.pause().stop().destroy();
        controller.pause().resume();
        ShadowDialog.reset();

        game.certification("Name", idOfAge(12));
        game.login(0);
        int seconds = ResultCallback.getInstance().lastResponse.seconds;
        // A fresh minor gets more than 3500 seconds and at most MINOR_SECONDS_A_DAY; the lower
        // bound leaves room for time already counted.
        assertTrue(seconds > 3500 && seconds <= SignInServer.MINOR_SECONDS_A_DAY);
        // One second before the limit, no dialog is shown; the final second brings the exit
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds - 1));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dialog can appear through work off the main thread, so this polls up to 200 times at
        // 10 ms, about two seconds of real time, idling the looper each round.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.sy7).hasOnClickListeners());

        ShadowDialog.reset();
        signIn("adult", ADULT_ID);
        // An adult gets NO_LIMIT, and idling 25 hours, more than a day, still shows no exit
        // dialog.
        assertEquals(SignInServer.NO_LIMIT, ResultCallback.getInstance().lastResponse.seconds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(25));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aMinorsLargeOrderIsRefusedAndAnAdultsReachesBilling() {
        signIn("pay-minor", idOfAge(12));
        game.orderPayWithType(6000, 1, 3, "token");
        shadowOf(Looper.getMainLooper()).idle();
        // For the minor the order stops at a dialog, and BillingService records nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(BillingService.getInstance().orders().isEmpty());

        signIn("pay-adult", ADULT_ID);
        game.orderPayWithType(6000, 1, 3, "token");
        shadowOf(Looper.getMainLooper()).idle();
        // setUp reset billing, so the adult's order is the first entry, and its status is UNPAID.
        assertEquals(BillingService.UNPAID, BillingService.getInstance().orders().get(0).status);
    }
}

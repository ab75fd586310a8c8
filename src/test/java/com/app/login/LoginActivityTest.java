/*
 * Drives LoginActivity as opened from the game through AdManager.login, filling its form and
 * checking what it reports back. A successful sign-in finishes the screen, sets the bridge account
 * and answers the game's callback, which the test reposts as a type 0 EventMessage; refused input
 * shows toasts and keeps the screen open. fill advances the main looper two seconds after each
 * click so delayed sign-in work completes.
 */
package com.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.EditText;

import com.tz.qqdzz.mig.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;
import standin.signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String ID = "110105199003071239";
    public final List<EventMessage> events = new ArrayList<>();
    private Activity game;

    @Subscribe
    public void on(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge needs an activity to start the login screen from, and its account is cleared
        // so every test starts signed out.
        AdManager.getInstance().initContext(game);
        AdManager.getInstance().setAccountId(null);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AdManager.getInstance().setAccountId(null);
    }

    private LoginActivity openFromGame() {
        // The callback reposts the result as a type 0 event so tests can count answers through the
        // subscriber list.
        AdManager.getInstance().login(0, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean isSuccess, String msg) {
                EventBus.getDefault().post(new EventMessage(0, isSuccess));
            }
        });
        // Builds the login screen from the exact intent the game activity started.
        return Robolectric.buildActivity(LoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private static void fill(LoginActivity screen, String account, String password, String confirm, String id) {
        ((EditText) screen.findViewById(R.id.tfk)).setText(account);
        ((EditText) screen.findViewById(R.id.ofz)).setText(password);
        ((EditText) screen.findViewById(R.id.i1m)).setText(confirm);
        ((EditText) screen.findViewById(R.id.bwa)).setText(id);
        // Each click is followed by two seconds of main-looper time, so work delayed by the screen
        // has run before assertions.
        screen.findViewById(R.id.tv_realname_login).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void registeredAccountLogsInAndTheGameHearsIt() {
        SignInServer.getInstance().register("login-ok", "pw1", "Name", ID);
        LoginActivity screen = openFromGame();
        fill(screen, "login-ok", "pw1", "pw1", ID);
        // The progress dialog is shown during sign-in and dismissed once the answer arrives.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertTrue(screen.isFinishing());
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getType());
        // Exactly one answer reaches the game, and it reports success.
        assertEquals(true, events.get(0).getArgs()[0]);
        assertEquals("login-ok", AdManager.getInstance().currentAccount());
    }

    @Test
    public void badFieldsAndWrongPasswordAreRefused() {
        SignInServer.getInstance().register("login-bad", "pw1", "Name", ID);
        LoginActivity screen = openFromGame();
        fill(screen, "", "pw1", "pw1", ID);
        assertEquals(1, ShadowToast.shownToastCount());
        // An empty account is refused with a toast before any progress dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        fill(screen, "login-bad", "pw1", "pw2", ID);
        assertEquals(2, ShadowToast.shownToastCount());
        // A confirmation that differs from the password is also refused locally, with a second
        // toast.
        assertNull(ShadowDialog.getLatestDialog());

        fill(screen, "login-bad", "nope", "nope", ID);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A wrong password reaches the sign-in server, whose WRONG_PASSWORD message is shown after
        // the dialog closes.
        assertEquals(SignInServer.message(SignInServer.WRONG_PASSWORD), ShadowToast.getTextOfLatestToast());
        fill(screen, "login-none", "pw1", "pw1", ID);
        assertEquals(SignInServer.message(SignInServer.NO_ACCOUNT), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(events.isEmpty());
        // None of the failures closes the screen, answers the game or sets an account.
        assertNull(AdManager.getInstance().currentAccount());

        screen.findViewById(R.id.deb).performClick();
        // Clicking the deb view closes the screen without signing in.
        assertTrue(screen.isFinishing());
    }
}

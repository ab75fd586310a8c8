/*
 * Robolectric tests drive RegisterActivity as it is launched from a host activity through
 * AdManager.openAuth: they fill its five fields, press the register view, and check the agreement
 * dialog, the toasts, the SignInServer registry and AdManager's account state. AdManager and
 * SignInServer are singletons shared by every test. For that reason setUp gives AdManager a fresh
 * host context and a null account, and tearDown clears the account again. openFromGame depends on
 * setUp, because it reads the intent that the host started.
 */
package com.app.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tz.qqdzz.mig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.sdk.bridge.AdManager;
import sdk.core.common.data.agreement.AdContentHolder;
import standin.signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String ID = "110105199003071239";
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initContext(game);
        AdManager.getInstance().setAccountId(null);
    }

    @After
    public void tearDown() {
        AdManager.getInstance().setAccountId(null);
    }

    private RegisterActivity openFromGame() {
        AdManager.getInstance().openAuth();
        // getNextStartedActivity removes the intent from the host's queue, so each screen needs
        // its own openAuth call before it is built.
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /**
     * The password is written into both ofz and i1m so the two password fields always match; a
     * caller passes "" to leave a field empty.
     */
    private static void fill(RegisterActivity screen, String account, String password, String name, String id) {
        ((EditText) screen.findViewById(R.id.tfk)).setText(account);
        ((EditText) screen.findViewById(R.id.ofz)).setText(password);
        ((EditText) screen.findViewById(R.id.i1m)).setText(password);
        ((EditText) screen.findViewById(R.id.p_w)).setText(name);
        ((EditText) screen.findViewById(R.id.bwa)).setText(id);
    }

    @Test
    public void agreementFirstThenTheAccountIsRegistered() {
        RegisterActivity screen = openFromGame();
        fill(screen, "reg-ok", "pw", "Name", ID);
        // The wh8 box is still unchecked here, so pressing register shows a question dialog and
        // registers nothing yet.
        screen.findViewById(R.id.tv_realname_register).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertFalse(SignInServer.getInstance().isRegistered("reg-ok"));
        // The neutral button closes the dialog, leaves the box unchecked and does not register the
        // account.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(((CheckBox) screen.findViewById(R.id.wh8)).isChecked());

        screen.findViewById(R.id.tv_realname_register).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button checks the box and goes on to register; idling three seconds lets
        // the posted registration work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((CheckBox) screen.findViewById(R.id.wh8)).isChecked());
        assertTrue(SignInServer.getInstance().isRegistered("reg-ok"));
        assertTrue(screen.isFinishing());
        // A successful registration makes the new account AdManager's current account and sets
        // authState to 1.
        assertEquals("reg-ok", AdManager.getInstance().currentAccount());
        assertEquals(1, AdManager.getInstance().authState());
    }

    @Test
    public void emptyFieldsAndTakenAccountsAreRefused() {
        // The account is put on the server directly so that the later attempt from the screen
        // collides with it.
        SignInServer.getInstance().register("reg-taken", "pw", "Name", ID);
        RegisterActivity screen = openFromGame();
        ((CheckBox) screen.findViewById(R.id.wh8)).setChecked(true);
        fill(screen, "reg-empty", "pw", "Name", "");
        screen.findViewById(R.id.tv_realname_register).performClick();
        // Only one toast has been shown in this test, so the count of 1 comes from the empty ID
        // field alone, and the account is not registered.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(SignInServer.getInstance().isRegistered("reg-empty"));

        fill(screen, "reg-taken", "other", "Other", ID);
        screen.findViewById(R.id.tv_realname_register).performClick();
        // The taken-account refusal arrives only after the looper runs, as a toast carrying the
        // server's EXISTS message; the screen stays open and no account is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(SignInServer.message(SignInServer.EXISTS), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(null, AdManager.getInstance().currentAccount());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        // The links go into the shared config before the screen opens, because the agreement
        // text's spans are built when the screen is created.
        AdContentHolder.getConfig().userAgreementLinks = new String[]{"file:///agreement-0"};
        AdContentHolder.getConfig().privacyPolicyLinks = new String[]{"file:///privacy-0"};
        RegisterActivity screen = openFromGame();
        TextView text = screen.findViewById(R.id.tv_agreement);
        // The spans come back in text order: index 0 is the user agreement link and index 1 is the
        // privacy link.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        spans[0].onClick(text);
        // Clicking a span starts an activity from the application context, with the link as the
        // intent's data.
        assertEquals("file:///agreement-0", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        spans[1].onClick(text);
        assertEquals("file:///privacy-0", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}

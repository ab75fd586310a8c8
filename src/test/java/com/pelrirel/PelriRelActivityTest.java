/*
 * Drives the consent screen that the bridge opens from openUserAgreement. Each test sets the
 * config flag, lets the bridge start the screen from a host activity, and builds a live
 * PelriRelActivity from the captured intent. Outcomes show up in two places: the ConsentListener
 * installed in setUp records "agreed" for cancel() and "refused" for release(), and agreement is
 * stored as a boolean in the "consent" preferences. Each link array has two entries so tests can
 * tell which entry a given link opens. tearDown resets the listener and both flags on the shared
 * singletons.
 */
package com.pelrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tz.qqdzz.mig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.sdk.bridge.AdManager;
import sdk.ad.AdHolderRegistry;
import sdk.core.common.data.agreement.AdContentHolder;
import sdk.core.common.data.remote.HttpResponse;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HiddenColorShadow.class)
public class PelriRelActivityTest {
    /**
     * Records the listener's calls in order; tests compare it as a whole string such as
     * "[agreed]".
     */
    private final List<String> results = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge needs a context to start the screen from; open() reads the started intent
        // back from this host activity.
        AdManager.getInstance().initContext(game);
        AdHolderRegistry.getAdHolder(game).consentListener = new AdHolderRegistry.ConsentListener() {
            @Override
            public void cancel() {
                results.add("agreed");
            }

            @Override
            public void release() {
                results.add("refused");
            }
        };
        AdContentHolder.getConfig().userAgreementLinks = new String[]{"file:///agreement-0", "file:///agreement-1"};
        AdContentHolder.getConfig().privacyPolicyLinks = new String[]{"file:///privacy-0", "file:///privacy-1"};
        // The screen's links use index 1 of each array, while openPrivacyPolicy on the bridge uses
        // index 0, as linksOpenTheirPages shows.
        HttpResponse.getInstance().ageLinks = new String[]{"", "file:///age-1"};
        HttpResponse.getInstance().ageFlag = 1;
    }

    @After
    public void tearDown() {
        AdHolderRegistry.getAdHolder(game).consentListener = null;
        // Resetting flag and ageFlag keeps these singletons from carrying this class's settings
        // into other tests.
        AdContentHolder.getConfig().flag = -1;
        HttpResponse.getInstance().ageFlag = 0;
    }

    private PelriRelActivity open(int flag) {
        // The flag must be set before the screen is created, since the views and the disagree
        // behaviour checked right after setup depend on it.
        AdContentHolder.getConfig().flag = flag;
        AdManager.getInstance().openUserAgreement();
        // getNextStartedActivity removes the intent it returns, so each call of open() gets the
        // screen that was just started.
        Intent intent = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(PelriRelActivity.class, intent).setup().get();
    }

    private boolean agreed() {
        // Reads the preferences file and key the screen writes on agreement; false means nothing
        // was stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("consent", Context.MODE_PRIVATE)
                .getBoolean("agreed", false);
    }

    @Test
    public void agreeKeepsConsentAndCloses() {
        PelriRelActivity screen = open(1);
        assertEquals(View.GONE, screen.findViewById(R.id.s7i).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.xln).getVisibility());
        // Back is consumed (true) but does not finish the screen, so it stays until a choice is
        // made.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(screen.isFinishing());
        // Agreeing finishes the screen, stores consent and calls the listener's cancel(), which
        // records "agreed".
        screen.findViewById(R.id.ymk).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(agreed());
        assertEquals("[agreed]", results.toString());
    }

    @Test
    public void disagreeFollowsTheFlag() {
        PelriRelActivity plain = open(1);
        // With flag 1, disagreeing takes effect at once: the screen finishes, nothing is stored,
        // and release() records "refused".
        plain.findViewById(R.id.hy6).performClick();
        assertTrue(plain.isFinishing());
        assertFalse(agreed());
        assertEquals("[refused]", results.toString());

        results.clear();
        PelriRelActivity asked = open(6);
        assertEquals(View.VISIBLE, asked.findViewById(R.id.s7i).getVisibility());
        // With flag 6 the s7i view is shown; tapping it opens a dialog and makes aas invisible,
        // and the screen stays open until the dialog's negative button refuses.
        asked.findViewById(R.id.s7i).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, asked.findViewById(R.id.aas).getVisibility());
        assertFalse(asked.isFinishing());
        dialog.findViewById(R.id.btn_negative).performClick();
        assertTrue(asked.isFinishing());
        assertEquals("[refused]", results.toString());

        results.clear();
        PelriRelActivity back = open(2);
        // With flag 2, disagreeing first opens a dialog. Its negative button only closes it and
        // shows aas again, with no listener call. A second try followed by the positive button
        // then agrees, so only "agreed" is recorded.
        back.findViewById(R.id.hy6).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.btn_negative).performClick();
        assertFalse(second.isShowing());
        assertEquals(View.VISIBLE, back.findViewById(R.id.aas).getVisibility());
        assertFalse(back.isFinishing());
        back.findViewById(R.id.hy6).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(back.isFinishing());
        assertTrue(agreed());
        assertEquals("[agreed]", results.toString());
    }

    @Test
    public void linksOpenTheirPages() {
        PelriRelActivity screen = open(1);
        TextView text = screen.findViewById(R.id.fb_);
        // The fb_ text is expected to hold exactly two clickable spans: the first opens the
        // agreement page, the second the privacy page.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(text);
        assertEquals("file:///agreement-1", shadowOf(screen).getNextStartedActivity().getDataString());
        spans[1].onClick(text);
        assertEquals("file:///privacy-1", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.xln).performClick();
        assertEquals("file:///age-1", shadowOf(screen).getNextStartedActivity().getDataString());

        // The bridge's own call starts the privacy page from the host activity, using index 0;
        // with the array set to null it starts nothing.
        AdManager.getInstance().openPrivacyPolicy();
        assertEquals("file:///privacy-0", shadowOf(game).getNextStartedActivity().getDataString());
        AdContentHolder.getConfig().privacyPolicyLinks = null;
        AdManager.getInstance().openPrivacyPolicy();
        assertNull(shadowOf(game).getNextStartedActivity());
    }
}

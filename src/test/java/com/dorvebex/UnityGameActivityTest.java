/*
 * Tests how UnityGameActivity passes results to the Unity player. They cover EventMessage and
 * AdError posts on the default EventBus, permission results, exiting through back, and a debug
 * entry opened by taps in a corner. UnityPlayer.messages is a static list cleared in setUp, and
 * each test builds and destroys its own activity. lastMessage idles the main looper before
 * reading, because delivery to the player can be posted rather than immediate.
 */
package com.dorvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;
import app.sdk.core.core.config.ConfigStore;

@RunWith(RobolectricTestRunner.class)
public class UnityGameActivityTest {
    /**
     * The counter is static because the activity constructs DebugEntry itself from the class name
     * put into ConfigStore, so the test never holds the instance.
     */
    public static int debugEntries;

    /** What the hidden debug entry's config names in this test. */
    public static class DebugEntry {
        public DebugEntry() {
            debugEntries++;
        }
    }

    private ActivityController<UnityGameActivity> controller;
    private UnityGameActivity activity;

    @Before
    public void setUp() {
        UnityPlayer.messages.clear();
        controller = Robolectric.buildActivity(UnityGameActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private String lastMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        // Each message is an array, and index 2 holds the payload the game receives.
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
    }

    @Test
    public void resultsReachTheGame() {
        // The payload is built from the message's arguments: (5, 1, 2, "cash") gives "cash12",
        // (15, 1, "pvp", "ok") gives "1pvpok", and (28, "7") gives "7".
        EventBus.getDefault().post(new EventMessage(5, 1, 2, "cash"));
        assertEquals("cash12", lastMessage());
        EventBus.getDefault().post(new EventMessage(15, 1, "pvp", "ok"));
        assertEquals("1pvpok", lastMessage());
        EventBus.getDefault().post(new EventMessage(28, "7"));
        assertEquals("7", lastMessage());

        // An AdError with a first argument of 0 sends one message carrying "pos1"; with 3 it sends
        // two messages, and the last contains "pos2".
        EventBus.getDefault().post(new AdError(0, "pos1", "banner", "mimo", "id", 0, "info", "", "", "1"));
        assertEquals("pos1", lastMessage());
        int before = UnityPlayer.messages.size();
        EventBus.getDefault().post(new AdError(3, "pos2", "video", "mimo", "id", 0, "info", "", "", "1"));
        assertEquals(before + 2, UnityPlayer.messages.size());
        assertTrue(lastMessage().contains("pos2"));
    }

    @Test
    public void permissionResultsAreSentToTheGame() {
        int before = UnityPlayer.messages.size();
        // Request codes 1 and 2 each send one message, even with empty permission and result
        // arrays.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        activity.onRequestPermissionsResult(2, new String[0], new int[0]);
        assertEquals(before + 2, UnityPlayer.messages.size());
    }

    @Test
    public void backOffersExitAndExitDestroysThePlayer() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The UnityPlayer is the first child of the content view; confirming the exit dialog
        // destroys it and finishes the activity.
        assertTrue(((UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).destroyed);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fiveQuickTapsOnTheCornerOpenTheDebugEntry() throws InterruptedException {
        ConfigStore.getInstance().put("", DebugEntry.class.getName());
        View corner = null;
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The corner is the FrameLayout child whose gravity is exactly RIGHT|TOP; if several
        // match, the last one found is used.
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child.getLayoutParams() instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == (Gravity.RIGHT | Gravity.TOP)) {
                corner = child;
            }
        }
        // It is reset here because the static count survives from any earlier run of this test.
        debugEntries = 0;
        for (int i = 0; i < 4; i++) {
            corner.performClick();
        }
        assertEquals(0, debugEntries);
        // The taps go by the wall clock: a fifth tap after two seconds starts counting again.
        Thread.sleep(2100);
        // This fifth tap comes more than two seconds after the first, so it opens nothing and
        // starts a new count of one; four more taps make five within the window and build exactly
        // one entry.
        corner.performClick();
        assertEquals(0, debugEntries);
        for (int i = 0; i < 4; i++) {
            corner.performClick();
        }
        assertEquals(1, debugEntries);
    }
}

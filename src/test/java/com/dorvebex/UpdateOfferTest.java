/*
 * Tests that UnityGameActivity shows an update dialog for whatever GameServer holds, reports that
 * update through AdManager.getUpdateInfo and getVerForNet, and keeps a forced update open. start
 * destroys any previous activity, builds a new one with window focus and polls until the dialog
 * text matches. tearDown clears the server and the UpdateState singleton's info and dismissed
 * flag, which would otherwise carry into the next test.
 */
package com.dorvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.tz.qqdzz.mig.R;
import com.unity3d.player.UnityPlayer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.sdk.bridge.AdManager;
import game.core.main.main.state.UpdateState;
import standin.gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateOfferTest {
    private final GameServer server = GameServer.getInstance();
    private ActivityController<UnityGameActivity> game;

    @After
    public void tearDown() {
        game.pause().stop().destroy();
        server.clearUpdate();
        UpdateState.getInstance().info = null;
        UpdateState.getInstance().dismissed = false;
    }

    private Dialog start(String desc) throws InterruptedException {
        if (game != null) {
            game.pause().stop().destroy();
        }
        game = Robolectric.buildActivity(UnityGameActivity.class).setup().windowFocusChanged(true);
        // The server is asked off the main thread; the window is offered once it has focus.
        for (int i = 0; i < 100 && (i < 10 || desc != null && !desc.equals(descOf(ShadowDialog.getLatestDialog()))); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return ShadowDialog.getLatestDialog();
    }

    private static String descOf(Dialog dialog) {
        // Returning null when there is no dialog lets the poll run before any dialog exists.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString();
    }

    @Test
    public void gameScreenOffersTheServersNewerVersion() throws Exception {
        server.putUpdate(2, "1.1", 2, "faster", "http://127.0.0.1:1/a.apk");
        Dialog optional = start("faster");
        assertTrue(optional.isShowing());
        assertEquals("faster", new JSONObject(AdManager.getInstance().getUpdateInfo()).getString("desc"));
        game.get().getVerForNet();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer to getVerForNet is the newest UnityPlayer message, a JSON object whose
        // versionName matches the server's update.
        String answer = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1)[2];
        assertEquals("1.1", new JSONObject(answer).getString("versionName"));
        // The right button closes the optional dialog and leaves the game running.
        optional.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(optional.isShowing());
        assertFalse(game.get().isFinishing());

        // A forced update is offered even after the optional one was closed, and back does not close it.
        server.putUpdate(3, "1.2", 1, "required", "http://127.0.0.1:1/b.apk");
        Dialog forced = start("required");
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        server.clearUpdate();
        // With no update on the server, the new activity shows no dialog, so the latest dialog is
        // still the forced one.
        start(null);
        assertSame(forced, ShadowDialog.getLatestDialog());
    }
}

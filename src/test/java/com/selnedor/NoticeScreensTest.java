/*
 * Drives the game's notice screens through the AdManager bridge. A plain Activity is the caller:
 * each bridge call is expected to start a notice screen from it, and next() checks which screen
 * was started and builds it from that same intent. The tests then press buttons, go back or touch,
 * and check whether the screen finishes. setUp gives the bridge the activity as its context, and
 * tearDown resets the orientation and account id that tests change on shared singletons, so each
 * test starts from the defaults.
 */
package com.selnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.app.ui.DialogActivity;
import com.prirerel.AuthConfirmActivity;
import com.tz.qqdzz.mig.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sdk.bridge.AdManager;
import sdk.core.common.data.remote.HttpResponse;
import standin.gameserver.GameServer;
import standin.signin.SignInServer;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initContext(game);
    }

    @After
    public void tearDown() {
        HttpResponse.getInstance().orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        AdManager.getInstance().setAccountId(null);
    }

    /**
     * Reads and removes the next intent started from the caller, so each call consumes exactly one
     * launch. The screen is set up from that intent, so it sees the same extras the bridge sent.
     */
    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void topNoticeShowsItsTextAndCloses() {
        // The text is placed in the server config first so that getGameNoticeConfig has something
        // to show. The same text is then read back from the screen's text view.
        GameServer.getInstance().putConfig("gameNotice", "Maintenance tonight");
        AdManager.getInstance().getGameNoticeConfig();
        NoticeActivity notice = next(NoticeActivity.class);
        assertEquals("Maintenance tonight", ((TextView) notice.findViewById(R.id.lzw)).getText().toString());
        notice.findViewById(R.id.j6p).performClick();
        assertTrue(notice.isFinishing());

        // Setting landscape on the shared response makes the notice use a 10sp text size. That
        // size is compared with the pixel value applyDimension computes for the current display
        // metrics.
        HttpResponse.getInstance().orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        AdManager.getInstance().getGameNoticeConfig();
        NoticeActivity wide = next(NoticeActivity.class);
        TextView text = wide.findViewById(R.id.lzw);
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, wide.getResources().getDisplayMetrics()),
                text.getTextSize(), 0.01f);
        long now = SystemClock.uptimeMillis();
        // A plain down touch must leave the screen open. Only an outside touch closes it, and
        // onTouchEvent reports that it handled that touch.
        wide.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(wide.isFinishing());
        assertTrue(wide.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 1, 1, 0)));
        assertTrue(wide.isFinishing());

        // Calling getLoginNoticeConfig in this state is expected to start no screen, so the next
        // started intent is null.
        AdManager.getInstance().getLoginNoticeConfig();
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void noticeDialogClosesOnEitherButton() {
        AdManager.getInstance().openActivityNotice();
        DialogActivity first = next(DialogActivity.class);
        // Back is ignored, so only the buttons close this dialog. The dialog is opened twice so
        // that each button id is tried on a fresh screen.
        first.onBackPressed();
        assertFalse(first.isFinishing());
        first.findViewById(R.id.we2).performClick();
        assertTrue(first.isFinishing());
        AdManager.getInstance().openActivityNotice();
        DialogActivity second = next(DialogActivity.class);
        second.findViewById(R.id.w_e).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void realNameNoticeClosesOnlyOnConfirm() {
        // The account is registered and then selected so that openAuth has a signed-in account to
        // confirm. tearDown clears the account id again.
        SignInServer.getInstance().register("auth-notice", "pw", "Name", "110105199003071239");
        AdManager.getInstance().setAccountId("auth-notice");
        AdManager.getInstance().openAuth();
        AuthConfirmActivity confirm = next(AuthConfirmActivity.class);
        confirm.onBackPressed();
        assertFalse(confirm.isFinishing());
        // Only the confirm button finishes the screen, after back was already shown to do nothing.
        confirm.findViewById(R.id.vivo_auth_confirm).performClick();
        assertTrue(confirm.isFinishing());
    }
}

/*
 * Checks the message-ad bridge on AdManager. showMsgAD posts an EventMessage of type 20 and a
 * result event, then lays a LayoutAdView over the game's content view. A click reports a click
 * event, and closeMSGAD removes the view and posts message type 21. The same first pair of
 * entries, with false and -1, must appear when there is no activity or the position is empty.
 */
package impl.ads.dispatch.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.tz.qqdzz.mig.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.sdk.core.dispatch.AdInfo2;
import ads.video.view.LocalImages;
import ads.video.view.template.layout.LayoutAdView;
import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MsgAdBridgeTest {
    /**
     * Events and messages go into one list as strings, so a single assertion checks their kinds,
     * values and order together.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onAdEvent(AdError event) {
        posted.add("ad " + event.getEventType() + " " + event.getResultCode());
    }

    @Subscribe
    public void onMessage(EventMessage message) {
        posted.add("msg " + message.getType() + " " + Arrays.toString(message.getArgs()));
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The activity field belongs to the shared AdManager instance, so it is reset here and
        // does not carry over into later tests.
        AdManager.getInstance().activity = null;
    }

    @Test
    public void messageAdShowsAFeedAdOverTheGameReportsClickAndCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        AdManager.getInstance().initContext(activity);

        AdManager.getInstance().showMsgAD("msg", "pos1");
        // This waits until the ad view has been added to the content view.
        LocalImages.await(() -> content.getChildCount() > 0);
        LayoutAdView view = (LayoutAdView) content.getChildAt(0);
        view.findViewById(R.id.g4c).performClick();
        AdManager.getInstance().closeMSGAD("msg");

        assertEquals(0, content.getChildCount());
        // The expected order is message 20 with true, then the show result with code 0, then the
        // click, then message 21 on close.
        assertEquals(Arrays.asList("msg 20 [true, msg]", "ad " + AdInfo2.EVENT_RESULT + " 0", "ad " + AdInfo2.EVENT_CLICK + " 0",
                "msg 21 [msg]"), posted);
    }

    @Test
    public void messageAdWithoutScreenOrPositionIsRefused() {
        AdManager.getInstance().activity = null;
        AdManager.getInstance().showMsgAD("msg", "pos2");
        AdManager.getInstance().initContext(Robolectric.buildActivity(Activity.class).setup().get());
        AdManager.getInstance().showMsgAD("msg", "");
        // Both refusals, first with no activity and then with an empty position, must post the
        // same two entries: message 20 with false, then a result whose code starts with -1.
        assertEquals(posted.subList(0, 2), posted.subList(2, 4));
        assertEquals("msg 20 [false, msg]", posted.get(0));
        assertTrue(posted.get(1).startsWith("ad " + AdInfo2.EVENT_RESULT + " -1"));
    }
}

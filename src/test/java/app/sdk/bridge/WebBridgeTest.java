/*
 * Checks the bridge's web-page, survey, rank and mail calls, which read their data from GameServer
 * config and answer through the default EventBus. The test subscribes both EventMessage and plain
 * String posts into one list, so assertions depend on exact posting order across the two kinds.
 * setUp gives the bridge a fresh activity so started intents can be read from its shadow.
 */
package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixvolix.WebViewActivity2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Holds EventMessage and String posts together in arrival order, so casts depend on what each
     * call posts.
     */
    private final List<Object> posted = new ArrayList<>();
    private Activity game;

    @Subscribe
    public void onMessage(EventMessage message) {
        posted.add(message);
    }

    @Subscribe
    public void onText(String text) {
        posted.add(text);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The bridge starts web pages from this activity, which is where the test looks for
        // started intents.
        AdManager.getInstance().initContext(game);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AdManager.getInstance().initContext(null);
    }

    @Test
    public void serverPagesOpenInTheWebPageAndMissingOnesDoNot() {
        AdManager bridge = AdManager.getInstance();
        bridge.openFeedback("info");
        // With no "feedback" config entry, no page is opened.
        assertNull(shadowOf(game).getNextStartedActivity());
        GameServer.getInstance().putConfig("feedback", "http://127.0.0.1:1/feedback");
        bridge.openFeedback("info");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), started.getComponent().getClassName());
        // The page URL is passed in the intent extra under the empty key.
        assertEquals("http://127.0.0.1:1/feedback", started.getStringExtra(""));
        bridge.openSurveyH5("http://127.0.0.1:1/survey?id=3");
        // The survey page opens the URL given by the caller, not one from config.
        assertEquals("http://127.0.0.1:1/survey?id=3", shadowOf(game).getNextStartedActivity().getStringExtra(""));
    }

    @Test
    public void surveyConfigAndStateComeFromTheServer() {
        AdManager bridge = AdManager.getInstance();
        bridge.getSurveyVerForNet();
        GameServer.getInstance().putConfig("surveyConfig", "{\"ver\":2}");
        bridge.getSurveyVerForNet();
        bridge.getSurveyWinConfig();
        GameServer.getInstance().putConfig("surveyState", "1");
        bridge.getSurveyVerForNet();
        // Each of the four calls posts exactly one event: no config, config present, the window
        // config, then with survey state set.
        assertEquals(4, posted.size());
        assertEquals(false, ((EventMessage) posted.get(0)).getArgs()[0]);
        // The version check answers false until a surveyConfig entry exists and true afterwards.
        assertEquals(true, ((EventMessage) posted.get(1)).getArgs()[0]);
        EventMessage config = (EventMessage) posted.get(2);
        assertEquals(16, config.getType());
        // The window config event is type 16 and carries the raw config text in argument 1.
        assertEquals("{\"ver\":2}", config.getArgs()[1]);
        assertEquals(27, ((EventMessage) posted.get(3)).getType());
        // Once surveyState is set, the version check posts a type 27 event answering false
        // instead.
        assertEquals(false, ((EventMessage) posted.get(3)).getArgs()[0]);
        assertEquals(1, bridge.getSurveyResState());
        // The survey result state follows the stored "1", while the question state stays 0.
        assertEquals(0, bridge.getQuestionResState());
    }

    @Test
    public void rankRowsAddUpAndMailAnswersWhatTheServerHolds() {
        AdManager bridge = AdManager.getInstance();
        bridge.sumbitRankData("{\"score\":5}", 5, 1, 7, 9);
        bridge.sumbitRankData("{\"score\":8}", 8, 2, 7, 9);
        GameServer.getInstance().putConfig("mail", "[{\"id\":1}]");
        bridge.getMailConfig("all");
        assertEquals("[\"{\\\"score\\\":5}\"]", posted.get(0));
        // Each submission posts the whole list so far as a JSON array of the submitted strings:
        // one row after the first call, two after the second.
        assertEquals("[\"{\\\"score\\\":5}\",\"{\\\"score\\\":8}\"]", posted.get(1));
        // The mail config is posted as its raw stored text.
        assertEquals("[{\"id\":1}]", posted.get(2));
    }
}

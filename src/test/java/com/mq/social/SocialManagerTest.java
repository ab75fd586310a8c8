/*
 * Exercises the social-agent manager and the AdManager bridge under Robolectric. Agents are loaded
 * by class name through a reflective helper, then login, share, mini-program and customer-service
 * calls are made through the manager or the bridge. Callbacks and bridge events are checked only
 * after idle() runs the main looper's pending tasks. onEvent collects the events posted on the
 * default EventBus in order, and the tests read them by index. Both the manager and the bridge are
 * shared singletons, so tearDown empties the agent collection and clears the bridge context to
 * keep tests independent.
 */
package com.mq.social;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.he.thl.SocialAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;
import sdk.core.api.HttpResponse;
import sdk.core.api.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    /**
     * JUnit makes a new test instance per test, so this list starts empty each time and its
     * indexes count only events posted after setUp registered this instance.
     */
    private final List<EventMessage> events = new ArrayList<>();
    private SocialManager manager;
    private Activity activity;

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() {
        // A set-up activity is built first; the first test expects a loaded agent's context to be
        // this activity's application context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = SocialManager.getInstance();
        manager.init();
        // Registering after init means only events posted from here on are recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The first test expects exactly two agents after its loads, which holds only if clearing
        // this collection left none behind from an earlier test.
        SocialManager.getAgents(manager).clear();
        // Undoes the initContext(activity) done in bridgeAnswersGameThroughEvents so the bridge
        // starts each test without a context.
        AdManager.getInstance().initContext(null);
    }

    private void loadAgent(String className) throws Exception {
        // The loader is looked up by its declared name and made accessible, so tests can feed it
        // any class name, including ones that are not agents.
        Method load = SocialManager.class.getDeclaredMethod("loadAgent", String.class);
        load.setAccessible(true);
        load.invoke(manager, className);
    }

    private static void idle() {
        // Runs every task queued on the paused main looper; each assertion that follows a call to
        // idle depends on those tasks having run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAgentsAndHandsCallsToThem() throws Exception {
        // The config's tag names are hidden, so the config lists no agent here.
        assertNull(manager.getAgent(1));
        loadAgent("com.he.thl.WeChatAgent");
        loadAgent("com.he.thl.QQAgent");
        // java.lang.String is not an agent class: the size check right after shows it is skipped,
        // not added.
        loadAgent("java.lang.String");
        assertEquals(2, SocialManager.getAgents(manager).size());
        // Ids 1 and 2 both resolve after the two loads; the later share is expected to reach id 2,
        // not this agent.
        SocialAgent weChat = manager.getAgent(1);
        assertSame(activity.getApplicationContext(), weChat.context);
        assertTrue(manager.isInited(2));

        weChat.setUserInfo(new HashMap<>(java.util.Map.of("nickname", "tom")));
        final List<HttpResponse> results = new ArrayList<>();
        manager.login(1, new ResultCallback() {
            @Override
            public void onResult(HttpResponse response) {
                results.add(response);
            }
        });
        // No agent has id 3: its callback still runs after idle, but with a null response, which
        // is why two results are expected.
        manager.login(3, new ResultCallback() {
            @Override
            public void onResult(HttpResponse response) {
                results.add(response);
            }
        });
        idle();
        assertEquals(2, results.size());
        assertFalse(results.get(0).fail());
        HashMap<String, String> values = new HashMap<>();
        // respond copies the response's values into the given map; the nickname set on the agent
        // before login comes back this way.
        results.get(0).respond(values);
        assertEquals("tom", values.get("nickname"));
        assertNull(results.get(1));
        assertTrue(manager.isLogined(1));
        assertFalse(manager.isLogined(2));

        HashMap<String, String> params = new HashMap<>();
        params.put("", "2");
        params.put("title", "come play");
        // The whole map, not a copy, is expected on agent 2 after idle, and agent 1 receives no
        // share.
        manager.share(params);
        manager.launchMiniProgram(1, "mini1", "pages/home");
        idle();
        assertSame(params, manager.getAgent(2).lastShare);
        assertNull(weChat.lastShare);
        assertArrayEquals(new String[]{"mini1", "pages/home"}, weChat.lastMiniProgram);
    }

    @Test
    public void loginResultAndUserInfoHandBackTheAgentsValues() throws Exception {
        loadAgent("com.he.thl.WeChatAgent");
        // Setting user info through the manager with id 1 reaches the loaded agent, so getUserInfo
        // reads it back at once, without idling.
        manager.setUserInfo(1, new HashMap<>(java.util.Map.of("nickname", "tom")));
        assertEquals("tom", manager.getUserInfo(1).get("nickname"));
        // The callback can be empty because only getLoginResult is checked, and only after idle.
        manager.login(1, new ResultCallback() {
            @Override
            public void onResult(HttpResponse response) {
            }
        });
        idle();
        assertEquals("tom", manager.getLoginResult(1).get("nickname"));
    }

    @Test
    public void bridgeAnswersGameThroughEvents() throws Exception {
        AdManager bridge = AdManager.getInstance();
        bridge.initContext(activity);
        // With no agent loaded, id 1 is unsupported, and the call below answers with an event of
        // type 22 carrying "-1" and "no agent".
        assertFalse(bridge.isSupportSocialAgent(1));
        bridge.openWxCustomer("corp1", "kf/1", null);
        idle();
        assertEquals(22, events.get(0).getType());
        assertArrayEquals(new Object[]{"-1", "no agent"}, events.get(0).getArgs());

        loadAgent("com.he.thl.WeChatAgent");
        assertTrue(bridge.isSupportSocialAgent(1));
        // With an agent loaded and a null callback, the answer is posted as an event with "0" and
        // "". The next call passes a callback instead, and the event at index 2 below is the info
        // event, so that call posts no event of its own.
        bridge.openWxCustomer("corp1", "kf/1", null);
        final List<String> answers = new ArrayList<>();
        bridge.openWxCustomer("corp2", "kf/2", (ok, msg) -> answers.add(ok + " " + msg));
        idle();
        assertArrayEquals(new Object[]{"0", ""}, events.get(1).getArgs());
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).startsWith("true "));
        // The callback's message is JSON that holds the corp id of the call that produced it.
        assertTrue(answers.get(0).contains("\"corpId\":\"corp2\""));
        // The agent keeps only the arguments of the latest customer call.
        assertArrayEquals(new String[]{"corp2", "kf/2"}, manager.getAgent(1).lastCustomer);

        manager.getAgent(1).setUserInfo(new HashMap<>(java.util.Map.of("openid", "o1")));
        bridge.getWeChatInfo(1);
        bridge.openMiniProgram("mini2", "pages/shop");
        idle();
        EventMessage info = events.get(2);
        // getWeChatInfo answers with an event of type 1: first argument false, second the agent's
        // user info as JSON.
        assertEquals(1, info.getType());
        assertEquals(false, info.getArgs()[0]);
        assertEquals("{\"openid\":\"o1\"}", info.getArgs()[1]);
        assertArrayEquals(new String[]{"mini2", "pages/shop"}, manager.getAgent(1).lastMiniProgram);
    }
}

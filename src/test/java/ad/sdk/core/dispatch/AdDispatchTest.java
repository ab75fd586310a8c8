/*
 * Tests DefaultAdDispatcher and the SDK singleton ResultCallback under Robolectric, collecting the
 * AdError and EventMessage events posted on the default EventBus. The main looper is idled or
 * advanced so that posted init and load steps run. The cases cover: init running once, with an
 * early load held until after it; an init after a failed one answering its listener; a delayed
 * load; the dispatcher registered in ServiceLocator being initialised; and openAd requests routed
 * by type.
 */
package ad.sdk.core.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.bus.internal.handler.bus.ServiceLocator;
import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;
import app.sdk.bridge.EventMessage;
import impl.ads.dispatch.core.DefaultAdDispatcher;

@RunWith(RobolectricTestRunner.class)
public class AdDispatchTest {
    private final List<AdError> adEvents = new ArrayList<>();
    private final List<EventMessage> messages = new ArrayList<>();

    @Subscribe
    public void onAdEvent(AdError event) {
        adEvents.add(event);
    }

    @Subscribe
    public void onMessage(EventMessage message) {
        messages.add(message);
    }

    @Before
    public void setUp() {
        // Reset so that each test builds the SDK singleton afresh instead of reusing one
        // initialised by an earlier test.
        ads.banner.manager.ResultCallback.instance = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static DefaultAdDispatcher registered() {
        return (DefaultAdDispatcher) ServiceLocator.getInstance()
                .get(app.cache.base.common.registry.ads.AdDispatcher.class);
    }

    @Test
    public void sdkStartsOnceAndHeldLoadRunsAfterInit() {
        DefaultAdDispatcher dispatcher = new DefaultAdDispatcher();
        dispatcher.applicationOnCreate(RuntimeEnvironment.getApplication());
        // The count taken after applicationOnCreate is the baseline that a later loadAdSource must
        // not raise.
        int inits = MiMoNewSdk.getInitCount();
        dispatcher.loadAdSource(new AdSourceRequest("", ""));
        dispatcher.loadAD(new AdInfo2("early", "early", "mimo"));
        // The main looper has not run yet, so init is pending, the early load is held and nothing
        // has been reported.
        assertFalse(dispatcher.baseInitAgent.initialized);
        assertTrue(adEvents.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dispatcher.baseInitAgent.initialized);
        assertTrue(ads.banner.manager.ResultCallback.getInstance().isInitialized());
        assertTrue("the held load waits for its retry", adEvents.isEmpty());

        // Advancing the clock 2000 ms lets the held load's retry run, giving exactly one event for
        // the early position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, adEvents.size());
        assertEquals("early", adEvents.get(0).getAdPosition());
        dispatcher.loadAdSource(new AdSourceRequest("", ""));
        assertEquals(inits, MiMoNewSdk.getInitCount());
    }

    @Test
    public void sdkInitAfterAFailedOneAnswersItsListener() {
        ads.sdk.core.base.app.AppContext.getInstance().setApplication(RuntimeEnvironment.getApplication());
        ads.banner.manager.ResultCallback sdk = ads.banner.manager.ResultCallback.getInstance();
        sdk.retryCount = 1; // what the stand-in's failed first init leaves; it fails only without a context
        boolean[] answered = {false};
        // The callback sets the flag, and idling the looper lets it run.
        sdk.initAds("token", () -> answered[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answered[0]);
        assertTrue(sdk.isInitialized());
    }

    @Test
    public void delayedLoadIsDispatchedOnceTheDelayIsOver() {
        DefaultAdDispatcher dispatcher = new DefaultAdDispatcher();
        dispatcher.applicationOnCreate(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        // A delay of 1 is set, and the clock is advanced 1000 ms before the event is expected.
        dispatcher.setDelayLoadAdTime(1);
        dispatcher.loadAD(new AdInfo2("late", "late", "mimo"));
        assertTrue(adEvents.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1, adEvents.size());
        assertEquals("late", adEvents.get(0).getAdPosition());
    }

    @Test
    public void applicationStartInitialisesTheRegisteredDispatcher() {
        // Nothing in this test calls applicationOnCreate; idling the looper is enough for the
        // registered dispatcher to be initialised.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(registered().baseInitAgent.initialized);
    }

    @Test
    public void requestGoesToTheAgentOfItsTypeAndUnknownTypeIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initContext(activity);
        shadowOf(Looper.getMainLooper()).idle();

        AdManager.getInstance().openAd("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.size());
        // An empty position produces one message of type 20 whose first argument is false.
        assertEquals(20, messages.get(0).getType());
        assertEquals(false, messages.get(0).getArgs()[0]);

        // Both lists are cleared so the asserts below see only the unknown request.
        adEvents.clear();
        messages.clear();
        AdManager.getInstance().openAd("unknown");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(messages.isEmpty());
        assertEquals(1, adEvents.size());
        AdError refused = adEvents.get(0);
        // An unknown type posts no message, only one AdError of event type 3. It carries the
        // position as both position and type, source mimo, a non-zero result code and non-empty ad
        // info.
        assertEquals(3, refused.getEventType());
        assertEquals("unknown", refused.getAdPosition());
        assertEquals("unknown", refused.getAdType());
        assertEquals("mimo", refused.getAdSource());
        assertTrue(refused.getResultCode() != 0);
        assertFalse(refused.adInfo().isEmpty());
    }
}

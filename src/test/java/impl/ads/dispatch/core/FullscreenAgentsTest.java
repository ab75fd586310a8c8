/*
 * Exercises the interstitial and rewarded-video agents of the registered DefaultAdDispatcher. Each
 * agent's showAd leads to a started MediationAdActivity intent. Robolectric only records that
 * intent, so openedAd builds and runs the activity from it, and the test then clicks its tagged
 * views. Results come back as AdError events on the default EventBus, filtered to positions
 * starting with fs-.
 */
package impl.ads.dispatch.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.internal.ui.MediationAdActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.sdk.core.dispatch.AdInfo2;
import app.bus.internal.handler.bus.ServiceLocator;
import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class FullscreenAgentsTest {
    private final List<AdError> adEvents = new ArrayList<>();
    private Activity activity;
    private DefaultAdDispatcher dispatcher;

    @Subscribe
    public void onAdEvent(AdError event) {
        // Only positions starting with fs- are kept, so events left on the shared bus by other
        // positions do not shift the counts.
        if (event.getAdPosition().startsWith("fs-")) adEvents.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initContext(activity);
        // The dispatcher is looked up through its AdDispatcher interface and cast, so the test can
        // reach its agents directly.
        dispatcher = (DefaultAdDispatcher) ServiceLocator.getInstance()
                .get(app.cache.base.common.registry.ads.AdDispatcher.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private ActivityController<MediationAdActivity> openedAd() {
        // This waits 600 ms of main-looper time for the agent to start the ad activity. It then
        // builds and sets up that activity from the captured intent, because Robolectric records
        // started activities instead of launching them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(MediationAdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MediationAdActivity.class, intent).setup();
    }

    @Test
    public void interstitialShowsFullScreenAndCloseReportsTheResult() {
        dispatcher.baseIntersitialAgent.showAd(new AdInfo2("fs-insert", "fs-insert", "mimo"));
        ActivityController<MediationAdActivity> ad = openedAd();
        // Clicking the content posts one event of type 0, which comes before any result.
        ad.get().getWindow().getDecorView().findViewWithTag("ad_content").performClick();
        assertEquals(1, adEvents.size());
        assertEquals(0, adEvents.get(0).getEventType());

        ad.get().getWindow().getDecorView().findViewWithTag("ad_close").performClick();
        assertTrue(ad.get().isFinishing());
        // The result is checked only after the activity has been driven through pause, stop and
        // destroy. It is the second event, with type 3 and result code 0.
        ad.pause().stop().destroy();
        assertEquals(2, adEvents.size());
        AdError result = adEvents.get(1);
        assertEquals(3, result.getEventType());
        assertEquals("fs-insert", result.getAdPosition());
        assertEquals(0, result.getResultCode());
    }

    @Test
    public void rewardIsGrantedOnlyWhenTheVideoCompletes() {
        dispatcher.baseRewardVideoAgent.showAd(new AdInfo2("fs-reward", "fs-reward", "mimo"));
        ActivityController<MediationAdActivity> watched = openedAd();
        // Idling the full VIDEO_MS lets the video finish, so destroying the activity reports
        // result code 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MediationAdActivity.VIDEO_MS));
        watched.pause().stop().destroy();
        assertEquals(1, adEvents.size());
        assertEquals(0, adEvents.get(0).getResultCode());

        // The second show uses a new position so its result can be told apart. Closing at half of
        // VIDEO_MS must give a type 3 result with a nonzero code.
        dispatcher.baseRewardVideoAgent.showAd(new AdInfo2("fs-reward2", "fs-reward2", "mimo"));
        ActivityController<MediationAdActivity> early = openedAd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MediationAdActivity.VIDEO_MS / 2));
        early.get().getWindow().getDecorView().findViewWithTag("ad_close").performClick();
        early.pause().stop().destroy();
        assertEquals(2, adEvents.size());
        AdError noReward = adEvents.get(1);
        assertEquals("fs-reward2", noReward.getAdPosition());
        assertEquals(3, noReward.getEventType());
        assertTrue(noReward.getResultCode() != 0);
    }
}

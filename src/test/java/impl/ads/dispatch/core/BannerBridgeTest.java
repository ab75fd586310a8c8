/*
 * Drives the banner path end to end through the shared AdManager and the SDK banner classes on
 * Robolectric's main looper. Results reach the test as AdError events on the default EventBus.
 * Tests that wait for them poll while idling the looper, and the container is found by walking the
 * activity's content view. Other tests build BannerAdImpl and its BannerView directly to check
 * refresh timing, the thread that failure callbacks run on, and the placement of a shown banner.
 */
package impl.ads.dispatch.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adsdk.core.internal.impl.base.ad.banner.BannerAdImpl;
import adsdk.core.internal.impl.base.ad.banner.BannerView;
import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class BannerBridgeTest {
    /**
     * Events may be added from whichever thread posts them, while awaitEvents reads the size on
     * the test thread. A copy-on-write list keeps those reads consistent.
     */
    private final List<AdError> adEvents = new CopyOnWriteArrayList<>();
    private Activity activity;

    @Subscribe
    public void onAdEvent(AdError event) {
        // Only bottom-position events are kept, so events that other positions post to the shared
        // default bus do not change the counts.
        if (event.getAdPosition().equals("bottom")) adEvents.add(event);
    }

    @Before
    public void setUp() {
        // The default bus is process-wide, so tearDown unregisters this instance to stop earlier
        // tests' instances from collecting events.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initContext(activity);
        // This drains main-looper work queued during initContext, so each test starts with nothing
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The loop polls up to 300 times at 10 ms, about 3 s in all, and idles the main looper each
     * round so that results posted to it are delivered. It returns early once count events have
     * arrived. It never fails by itself, so the caller's assertions decide the outcome.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 300 && adEvents.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first FrameLayout directly under the content view, taken as the banner
     * container, or null when there is none.
     */
    private FrameLayout bannerContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof FrameLayout) return (FrameLayout) child;
        }
        return null;
    }

    @Test
    public void bannerWithoutImageFailsToRenderAndTheGameGetsTheResult() throws Exception {
        // The first number, 10, becomes the container's left margin. The ad reports ready right
        // after opening, before any render result arrives.
        AdManager.getInstance().openAd("bottom", 10, 20, 300, 100);
        FrameLayout container = bannerContainer();
        assertNotNull(container);
        assertEquals(10, ((FrameLayout.LayoutParams) container.getLayoutParams()).leftMargin);
        assertTrue(AdManager.getInstance().isAdReady("bottom"));

        awaitEvents(1);
        assertEquals(1, adEvents.size());
        AdError result = adEvents.get(0);
        // Event type 3 carries the final result. A banner with no image ends with ERROR_3000, and
        // the same failure removes the container and clears readiness.
        assertEquals(3, result.getEventType());
        assertEquals("bottom", result.getAdPosition());
        assertEquals("bottom", result.getAdType());
        assertEquals("mimo", result.getAdSource());
        assertEquals(MimoAdError.ERROR_3000.ERROR_CODE, result.getResultCode());
        assertNull(bannerContainer());
        assertFalse(AdManager.getInstance().isAdReady("bottom"));
    }

    @Test
    public void refreshTimerStaysArmedWhenItFiresWhileTheBannerIsNotVisible() {
        BannerAdImpl banner = new BannerAdImpl();
        banner.adInfo = new BaseAdInfo();
        // With a circulation count of 2 and a 1000 ms interval, idling exactly 1000 ms fires the
        // refresh once. The banner was never shown, and the assertion requires the runnable to be
        // pending again after it has fired.
        banner.circulationCount = 2;
        banner.refreshInterval = 1000;
        banner.scheduleRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(banner.handler.hasCallbacks(banner.refreshRunnable));
    }

    @Test
    public void bannerLoadFailuresReachTheListenerOnTheMainThread() throws Exception {
        List<Thread> failedOn = new CopyOnWriteArrayList<>();
        BannerAd.BannerLoadListener listener = new BannerAd.BannerLoadListener() {
            public void onBannerAdLoadSuccess() {
            }

            public void onAdLoadFailed(int code, String msg) {
                failedOn.add(Thread.currentThread());
            }
        };
        BannerAdImpl banner = new BannerAdImpl();
        // Two failure paths are exercised: an empty id passed to loadBanner, and an empty ad list
        // passed to handleAds. Each must call onAdLoadFailed once, so the loop waits for two
        // calls.
        banner.loadBanner("", listener);
        banner.handleAds(new ArrayList<>());
        for (int i = 0; i < 300 && failedOn.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both failure calls must have run on the main looper's thread.
        assertEquals(List.of(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), failedOn);
    }

    @Test
    public void showAfterACarouselRefreshPutsTheBannerInPlaceWithoutSliding() {
        FrameLayout container = new FrameLayout(activity);
        BannerView controller = new BannerAdImpl().bannerView;
        controller.useSlideIn = true; // what a carousel refresh (showBanner) leaves
        // Even with slide-in set, after two seconds of animation time the shown view must sit at
        // translation 0. It must also stay both the container's first child and the controller's
        // current banner.
        controller.show(activity, new BaseAdInfo(), container, 1f, null);
        shadowOf(Looper.getMainLooper()).idle();
        app.ad.banner.BannerAdView shown = controller.bannerView;
        controller.onBannerShown(shown);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(shown, container.getChildAt(0));
        assertSame(shown, controller.bannerView);
        assertEquals(0f, shown.getTranslationX(), 0f);
    }

    @Test
    public void closeAutoPosRemovesTheBanner() throws Exception {
        // openAutoPos adds a container and registers the top type. closeAutoPos must remove both
        // and leave a banner height of 0.
        AdManager.getInstance().openAutoPos("top");
        assertNotNull(bannerContainer());
        assertTrue(AdManager.getInstance().isAdTypeExist("top"));

        AdManager.getInstance().closeAutoPos("top");
        assertNull(bannerContainer());
        assertFalse(AdManager.getInstance().isAdTypeExist("top"));
        assertEquals(0, AdManager.getInstance().getBannerHeight("top"));
    }
}

/*
 * Drives the splash path through DefaultAdDispatcher.openSplash. Whether a splash shows depends on
 * AdServer's assetImageUrl, which points at a cached image file. Results arrive as AdError events
 * on the default EventBus, filtered to positions starting with splash-, and are awaited by polling
 * while idling the main looper. The last test calls the splash template's show directly to check
 * how it reports missing input to its listener and the log.
 */
package impl.ads.dispatch.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ads.sdk.core.internal.base.template.splash.HttpResponse;
import adsdk.core.internal.impl.base.net.server.AdServer;
import app.bus.internal.handler.bus.ServiceLocator;
import app.sdk.bridge.AdError;
import app.sdk.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class SplashAgentTest {
    /**
     * Results may be added from the thread that posts them while awaitEvents reads the size on the
     * test thread, so a copy-on-write list is used.
     */
    private final List<AdError> adEvents = new CopyOnWriteArrayList<>();
    private Activity activity;
    private DefaultAdDispatcher dispatcher;

    @Subscribe
    public void onAdEvent(AdError event) {
        if (event.getAdPosition().startsWith("splash-")) adEvents.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().initContext(activity);
        dispatcher = (DefaultAdDispatcher) ServiceLocator.getInstance()
                .get(app.cache.base.common.registry.ads.AdDispatcher.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // assetImageUrl lives on the AdServer singleton, so it is cleared here and does not leak
        // into the test that expects no image.
        AdServer.getInstance().assetImageUrl = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * The loop polls up to 300 times at 10 ms, about 3 s in all, idling the main looper each
     * round. It returns once count events have arrived and leaves failure to the caller's
     * assertions.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 300 && adEvents.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private FrameLayout splashContainer() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof FrameLayout) return (FrameLayout) child;
        }
        return null;
    }

    @Test
    public void splashWithCachedImageShowsAndClosesItselfAfterItsCountdown() throws Exception {
        // The file only has to exist at the path given as the splash's cached image; its three
        // bytes are not a real picture.
        File image = File.createTempFile("splash", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        AdServer.getInstance().assetImageUrl = image.getAbsolutePath();
        // The position splash-main matches the splash- filter, so its result is counted.
        dispatcher.openSplash("mimo", "splash", "splash-main", "");
        awaitEvents(1);

        assertEquals(1, adEvents.size());
        assertEquals(0, adEvents.get(0).getResultCode());
        FrameLayout container = splashContainer();
        assertNotNull(container);
        assertEquals(View.VISIBLE, container.getVisibility());
        // The splash shows inside a visible FrameLayout container, with the SDK's
        // EventRecordRelativeLayout as its first child.
        assertTrue(container.getChildAt(0) instanceof EventRecordRelativeLayout);

        // The container is still present at 4000 ms and gone by 5500 ms, so the splash's countdown
        // ends somewhere between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertNotNull(splashContainer());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(null, splashContainer());
    }

    @Test
    public void splashWithoutImageFailsAndTheGameGetsTheResult() throws Exception {
        dispatcher.openSplash("mimo", "splash", "splash-noimage", "");
        awaitEvents(1);
        assertEquals(1, adEvents.size());
        // Without an image the result code is 3000, and no container is left behind.
        assertEquals(3000, adEvents.get(0).getResultCode());
        assertEquals("splash-noimage", adEvents.get(0).getAdPosition());
        assertEquals(null, splashContainer());
    }

    @Test
    public void splashTemplateShownWithoutItsImageOrAdTellsItsListenerAndReports() {
        List<Integer> failures = new CopyOnWriteArrayList<>();
        SplashAd.SplashAdListener listener = new SplashAd.SplashAdListener() {
            public void onAdShow() { }
            public void onAdClick() { }
            public void onAdDismissed() { }
            public void onAdLoadFailed(int code, String msg) { failures.add(code); }
            public void onAdRenderFailed() { }
        };
        // show with an empty BaseAdInfo reports 3000, and with a null one reports 3001. Across
        // both calls, exactly one line is logged under the AdRender tag.
        new HttpResponse().show(new BaseAdInfo(), new FrameLayout(activity), listener);
        new HttpResponse().show(null, new FrameLayout(activity), listener);
        assertEquals(Arrays.asList(3000, 3001), failures);
        assertEquals(1, ShadowLog.getLogsForTag("AdRender").size());
    }
}

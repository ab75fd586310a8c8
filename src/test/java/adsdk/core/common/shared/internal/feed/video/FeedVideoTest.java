/*
 * Robolectric tests for the feed video binder (HttpResponse here), run against a real activity
 * whose content view holds a FrameLayout container. Each test binds an ad marked as video to that
 * container. The listener turns every callback into a string in events, and the tests check that
 * list. They expect show only once the container is visible, playback that follows the activity's
 * pause and resume until the ad is closed, and a render failure when there is no video view or no
 * ad. setUp gives every test a fresh activity, container and ad.
 */
package adsdk.core.common.shared.internal.feed.video;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.video.view.LocalImages;
import adsdk.core.common.shared.internal.util.monitor.AdMonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedVideoTest {
    /**
     * Filled by the listener; tests compare it to whole expected lists, so any extra or repeated
     * callback fails them.
     */
    private final List<String> events = new ArrayList<>();
    private final FeedAd.FeedInteractionListener listener = new FeedAd.FeedInteractionListener() {
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onRenderFail(int code, String message) { events.add("renderFail " + code); }
        @Override public void onVideoStart() { events.add("start"); }
        @Override public void onVideoPause() { events.add("pause"); }
        @Override public void onVideoResume() { events.add("resume"); }
    };
    private ActivityController<Activity> controller;
    private ViewGroup container;
    private BaseAdInfo ad;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the pause and resume
        // calls in the tests start from a resumed activity.
        controller = Robolectric.buildActivity(Activity.class).setup();
        container = new FrameLayout(controller.get());
        ((ViewGroup) controller.get().findViewById(android.R.id.content)).addView(container);
        ad = new BaseAdInfo();
        ad.upId = "feed-up";
        ad.videoAd = true;
    }

    @Test
    public void videoIsShownPausesWithItsActivityAndClosesOnce() throws Exception {
        HttpResponse feed = new HttpResponse();
        FeedVideoView video = new FeedVideoView(controller.get());
        video.a(ad);
        // the feed layout is looked up by a hidden name that finds nothing here, so its video view is handed in
        feed.videoView = video;
        container.addView(video);
        // AdMonitor.records is static and outlives earlier tests; clearing it makes the size check
        // below count only this bind.
        AdMonitor.records.clear();

        feed.bind(controller.get(), container, ad, listener);
        LocalImages.await(() -> events.contains("show"));
        assertEquals(1, AdMonitor.records.size());

        // While the ad is bound, pausing the activity must stop the video and resuming must
        // restart it.
        controller.pause();
        assertFalse(video.isPlaying());
        controller.resume();
        assertTrue(video.isPlaying());

        // Closing removes the ad's views from the container and records a single CLOSE event.
        // After that the activity's pause no longer reaches the video, so it keeps playing, and
        // the listener has seen nothing beyond show and closed.
        feed.closeAd();
        assertEquals(0, container.getChildCount());
        assertEquals(Collections.singletonList(AdEvent.CLOSE), feed.eventTracker.events);
        controller.pause();
        assertTrue(video.isPlaying());
        assertEquals(Arrays.asList("show", "closed"), events);
    }

    @Test
    public void notShownWhileItsContainerIsHidden() throws Exception {
        HttpResponse feed = new HttpResponse();
        container.addView(new FeedVideoView(controller.get()));
        // With the container GONE the binder must hold back show; a full second of main-looper
        // time passes to prove no delayed report arrives.
        container.setVisibility(ViewGroup.GONE);
        feed.bind(controller.get(), container, ad, listener);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(events.isEmpty());

        // Making the container visible again is enough to bring the single show, without binding
        // again.
        container.setVisibility(ViewGroup.VISIBLE);
        LocalImages.await(() -> events.contains("show"));
        assertEquals(Collections.singletonList("show"), events);
        feed.destroy();
    }

    @Test
    public void renderWithoutItsLayoutOrWithoutAnAdReportsRenderFail() {
        HttpResponse feed = new HttpResponse();
        // The container has no video view in this test. Both render calls below return null and
        // each reports code 3001 through onRenderFail, including the one given a null ad.
        feed.bind(controller.get(), container, ad, listener);
        assertNull(feed.renderAdView(ad));
        assertNull(feed.renderAdView(null));
        assertEquals(Arrays.asList("renderFail 3001", "renderFail 3001"), events);
        feed.destroy();
    }
}

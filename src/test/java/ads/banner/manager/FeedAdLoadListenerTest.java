/*
 * Tests FeedAdLoadListener against feed ads served from a local image server, started before each
 * test and stopped after it. When a load hands the listener an ad, the listener is expected to put
 * an AdContentHolder on the AdInfo, store it in the manager's containers under the ad's id and
 * report ready. The first test then renders that holder in a LayoutAdView and follows show, click
 * and close. The other tests cover an ad with an empty title and a failed load.
 */
package ads.banner.manager;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.tz.qqdzz.mig.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ads.common.feed.holder.AdContentHolder;
import ads.common.feed.info.AdInfo;
import ads.video.view.LocalImages;
import ads.video.view.template.layout.LayoutAdView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedAdLoadListenerTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Each callback appends one word, so the asserts compare the order in which callbacks arrived.
     */
    private final AdInfo.Listener recorder = new AdInfo.Listener() {
        @Override
        public void onReady(AdInfo info, AdContentHolder holder) {
            events.add("ready");
        }

        @Override
        public void onError(AdInfo info, String status, String message, String code, String detail) {
            events.add("error");
        }

        @Override
        public void onShow(AdInfo info) {
            events.add("show");
        }

        @Override
        public void onClick(AdInfo info) {
            events.add("click");
        }

        @Override
        public void onClose(AdInfo info) {
            events.add("close");
        }
    };
    private HttpServer server;
    private Activity activity;
    private FeedAdManager manager;

    @Before
    public void setUp() throws Exception {
        server = LocalImages.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = new FeedAdManager();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, before the next test starts another.
        server.stop(0);
    }

    @Test
    public void loadedFeedAdIsRenderedInTheTemplateReportsClickAndCloses() throws Exception {
        // Id 7 is the key under which the holder is expected in containers.
        AdInfo info = new AdInfo("7", 0, recorder);
        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 300;
        config.imageHeight = 200;
        String base = LocalImages.base(server);
        // The load finishes later, so the wait lasts until the listener has set a holder on info.
        new MMAdFeed(activity, base).load(config, new FeedAdLoadListener(manager, info, activity));
        LocalImages.await(() -> info.holder != null);

        AdContentHolder holder = info.holder;
        assertEquals(Arrays.asList("ready"), events);
        assertFalse(info.loading);
        assertSame(holder, manager.containers.get("7"));
        // Each text field carries the base url, which ties it to this server's answer.
        assertEquals("title " + base, holder.getTitle());
        assertEquals("description " + base, holder.getDesc());
        assertEquals("cta " + base, holder.getButtonText());
        assertEquals(base + "/icon", holder.getIconUrl());
        assertEquals(Arrays.asList(base + "/image"), holder.getImageUrls());
        assertNotNull(holder.getAdLogo());
        assertNotNull(holder.getVideoView());

        // the layout template shows the ad's media and its ad mark, and reports clicks and the close to the request
        ads.video.view.template.AdInfo template = new ads.video.view.template.AdInfo("7") {
            @Override
            public void onAdShow(View view) {
                info.onAdShow(view);
            }

            @Override
            public void onAdClick(View view) {
                info.onAdClick(view);
            }
        };
        template.data = holder;
        // the ad's layout sits under a hidden key, which reads as "" in this build
        template.put("", "{}");
        ViewGroup content = activity.findViewById(android.R.id.content);
        LayoutAdView view = new LayoutAdView(activity, template);
        // show returns true and adds the view as the content's first child.
        assertTrue(view.show(content));

        assertSame(view, content.getChildAt(0));
        // The ad's video view now has the template's mFrameLayout2 as its parent.
        assertSame(view.mFrameLayout2, holder.getVideoView().getParent());
        ImageView logo = view.findViewById(R.id.fez).findViewById(R.id.bz9);
        // The ad mark image shows the same bitmap as the holder's ad logo.
        assertSame(holder.getAdLogo(), ((BitmapDrawable) logo.getDrawable()).getBitmap());
        view.findViewById(R.id.g4c).performClick();
        info.onAdClose();

        // show comes from rendering, click from the tap on g4c and close from onAdClose. Closing
        // also removes the holder from containers.
        assertEquals(Arrays.asList("ready", "show", "click", "close"), events);
        assertNull(manager.containers.get("7"));
    }

    @Test
    public void feedAdWithoutATitleShowsItsDescriptionAsTitle() {
        AdInfo info = new AdInfo("9", 0, recorder);
        // getTitle returns an empty string, which makes the listener fall back to the description.
        MMFeedAd ad = new MMFeedAd("tag", new MMAdConfig()) {
            @Override
            public String getTitle() {
                return "";
            }
        };
        // Calling onFeedAdLoaded directly skips the network and the local server.
        new FeedAdLoadListener(manager, info, activity).onFeedAdLoaded(Collections.singletonList(ad));

        // The description of an ad made with the tag "tag" reads "description tag", and it fills
        // both the title and the description.
        assertEquals("description tag", info.holder.getTitle());
        assertEquals("description tag", info.holder.getDesc());
    }

    @Test
    public void loadErrorIsReportedAndNothingIsKept() throws Exception {
        AdInfo info = new AdInfo("8", 0, recorder);
        // A null context makes this load fail, so only error is reported and containers stays
        // empty.
        new MMAdFeed(null, "tag").load(new MMAdConfig(), new FeedAdLoadListener(manager, info, activity));
        LocalImages.await(() -> !events.isEmpty());

        assertEquals(Arrays.asList("error"), events);
        assertTrue(manager.containers.isEmpty());
    }
}

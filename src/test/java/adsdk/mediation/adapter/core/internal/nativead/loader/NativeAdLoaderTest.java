/*
 * Robolectric test for the native ad loader (HttpResponse here). A load by tag must hand back
 * content carrying that tag as its up id. A bound view reports show only once it is attached and
 * only once, then click when clicked. Loading with an empty tag fails with code 2001. Load and
 * interaction events share one list, so their relative order is checked too.
 */
package adsdk.mediation.adapter.core.internal.nativead.loader;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.miui.zeus.mimo.sdk.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.video.view.LocalImages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    private final List<String> events = new ArrayList<>();
    private NativeAdContent content;
    private final NativeAd.NativeAdLoadListener loadListener = new NativeAd.NativeAdLoadListener() {
        // Keeps the loaded content so the test can read its ad info.
        @Override public void onAdLoadSuccess(NativeAdContent loaded) { content = loaded; events.add("loaded"); }
        @Override public void onAdLoadFailed(String message, int code) { events.add("failed " + code); }
    };

    @Test
    public void nativeAdLoadsAndItsViewReportsShowAndClick() throws Exception {
        HttpResponse loader = new HttpResponse();
        loader.load("native-tag", loadListener);
        LocalImages.await(() -> !events.isEmpty());
        assertEquals("native-tag", content.adInfo.getUpId());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        NativeAd.NativeAdInteractionListener listener = new NativeAd.NativeAdInteractionListener() {
            @Override public void onAdShow() { events.add("show"); }
            @Override public void onAdClick() { events.add("click"); }
        };
        loader.bindInteraction(view, listener);
        assertEquals(Arrays.asList("loaded"), events); // not on screen yet
        activity.setContentView(view);
        // Attaching the view and running the main looper is what lets show be reported.
        shadowOf(Looper.getMainLooper()).idle();
        loader.bindInteraction(view, listener); // a second bind shows no second time
        view.performClick();
        assertEquals(Arrays.asList("loaded", "show", "click"), events);

        loader.load("", loadListener);
        LocalImages.await(() -> events.size() > 3);
        // Index 3 is the first entry after loaded, show and click.
        assertEquals("failed 2001", events.get(3));
    }
}

/*
 * Drives TemplateAdImpl under Robolectric and records each load and interaction callback as a
 * string in events. The main looper is drained after each step so posted callbacks arrive before
 * the asserts. The tests check three things. A loaded ad with no template, and a show before any
 * load, both fail to render with 3008 and add no view. An empty tag fails to load with 2001. An ad
 * carrying an h5 template is shown, clicked and closed, with the matching callbacks and recorded
 * ad events.
 */
package AdConfig.sdk.ads.core.internal.template.impl;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import c.a.a.a.a.c.g.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateAdImplTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();
    private final TemplateAd.TemplateAdLoadListener loadListener = new TemplateAd.TemplateAdLoadListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdLoadFailed(int code, String message) { events.add("loadFailed " + code); }
    };
    private final TemplateAd.TemplateAdInteractionListener interaction = new TemplateAd.TemplateAdInteractionListener() {
        @Override public void onAdShow() { events.add("show"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onAdDismissed() { events.add("dismissed"); }
        @Override public void onAdRenderFailed(int code, String message) { events.add("renderFailed " + code); }
    };

    /**
     * Runs every task queued on the main looper, so callbacks posted there have fired before the
     * next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedAdWithoutATemplateFailsToRender() {
        FrameLayout container = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        TemplateAdImpl ad = new TemplateAdImpl();
        ad.loadAd("tpl-tag", loadListener);
        idle();
        // The load keeps the tag as the ad's up id even though no template came with it.
        assertEquals("tpl-tag", ad.adInfo.getUpId());

        ad.showAd(container, interaction);
        idle();
        // The load succeeded, so the render failure is the second event, and the container stays
        // empty.
        assertEquals(Arrays.asList("loaded", "renderFailed 3008"), events);
        assertEquals(0, container.getChildCount());

        ad.loadAd("", loadListener);
        idle();
        // Index 2 is used because the first load and show already left two entries; the empty tag
        // is refused with 2001.
        assertEquals("loadFailed 2001", events.get(2));
    }

    @Test
    public void showBeforeAnAdIsLoadedFailsToRender() {
        FrameLayout container = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        new TemplateAdImpl().showAd(container, interaction);
        idle();
        assertEquals(Arrays.asList("renderFailed 3008"), events);
    }

    @Test
    public void templateAdIsShownClickedAndClosed() {
        FrameLayout container = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
        BaseAdInfo info = new BaseAdInfo();
        info.upId = "tpl-tag";
        info.h5Template = "<div>ad</div>";
        TemplateAdImpl ad = new TemplateAdImpl();
        // Setting the listener and ad info directly skips a real load. The expected event list
        // shows that setAdInfo still reports loaded to this listener.
        ad.loadListener = loadListener;
        ad.setAdInfo(info);
        ad.showAd(container, interaction);
        idle();

        // The rendered view is the container's first child. Clicking its first child yields the
        // click callback, and clicking closeView yields dismissed and removes the view.
        b view = (b) container.getChildAt(0);
        view.getChildAt(0).performClick();
        view.closeView.performClick();
        idle();

        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "show", "click", "dismissed"), events);
        // Besides the listener callbacks, the result callback's content holder records VIEW, CLICK
        // and CLOSE in that order.
        assertEquals(Arrays.asList(AdEvent.VIEW, AdEvent.CLICK, AdEvent.CLOSE), ad.resultCallback.contentHolder.events);
        ad.callResultCallback();
        // After callResultCallback, the click controller no longer holds a context.
        assertTrue(ad.resultCallback.clickController.context == null);
    }
}

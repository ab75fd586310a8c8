/*
 * Robolectric test for the banner view AdError. It binds AdContent, attaches the view, and checks
 * the texts, the shown and clicked reports, and removal on close. Reports arrive as
 * app.sdk.bridge.AdError events on the default EventBus. The test registers for them around each
 * test and keeps only those for the native-banner position.
 */
package ads.video.view.render.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tz.qqdzz.mig.R;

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

import ad.sdk.core.dispatch.AdInfo2;
import ads.video.view.model.AdSlot;
import ads.video.view.render.AdContent;

@RunWith(RobolectricTestRunner.class)
public class NativeBannerViewTest {
    private final List<app.sdk.bridge.AdError> events = new ArrayList<>();

    @Subscribe
    public void onEvent(app.sdk.bridge.AdError event) {
        // Filtering on the position keeps posts from other code on the same bus from changing the
        // counts.
        if (event.getAdPosition().equals("native-banner")) events.add(event);
    }

    @Before
    public void setUp() {
        // Registering before each test and unregistering after it keeps events from one test out
        // of the next.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void boundAdShowsItsTextsReportsShownAndClosesOnItsCloseButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdContent ad = new AdContent();
        ad.title = "Title";
        ad.description = "Body";
        ad.buttonText = "Install";
        // The slot's AdInfo2 names native-banner, the position onEvent filters on.
        ad.slot = new AdSlot(0, "mimo", new AdInfo2("native", "native-banner", "mimo"));
        AdError view = new AdError(activity, ad);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        view.bindAd(ad);
        container.addView(view);
        // Idling the main looper runs tasks posted on attach, including the shown report checked
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Title", ((TextView) view.findViewById(R.id.o9g)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.o9g).getVisibility());
        assertEquals("Body", ((TextView) view.findViewById(R.id.l9h)).getText().toString());
        assertEquals("Install", ((TextView) view.findViewById(R.id.cod)).getText().toString());
        // Exactly one event after showing, with result code 0.
        assertEquals(1, events.size());
        assertEquals(0, events.get(0).getResultCode());

        // Clicking the title posts a second event, with event type 0.
        view.findViewById(R.id.o9g).performClick();
        assertEquals(2, events.size());
        assertEquals(0, events.get(1).getEventType());

        // c5g closes the banner: the view leaves its container, which ends empty.
        view.findViewById(R.id.c5g).performClick();
        assertNull(view.getParent());
        assertEquals(0, container.getChildCount());
    }
}

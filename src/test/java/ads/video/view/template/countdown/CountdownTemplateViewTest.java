/*
 * Robolectric tests for CountdownTemplateView. show adds the view to the request's container, and
 * the view closes itself when its countdown ends. Time is driven by idling the main looper for a
 * set span, so the countdown text can be read at chosen moments. Each test expects show and close
 * exactly once, whether the view closes itself or is closed early.
 */
package ads.video.view.template.countdown;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.video.core.manager.config.ConfigManager;
import ads.video.view.ad.AdRequest;
import ads.video.view.ad.AdTracker;
import ads.video.view.common.AdData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountdownTemplateViewTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ViewGroup content;
    /**
     * Built fresh before each test from a 300x200 cover, the recording tracker and the content
     * frame as parent.
     */
    private AdRequest request;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        AdData data = new AdData();
        data.coverBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        AdTracker tracker = new AdTracker("3") {
            @Override
            public void onAdShow(View view) {
                events.add("show");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }
        };
        request = new AdRequest(data, tracker, content);
    }

    /**
     * Runs the tasks posted on the main looper within the given span, moving the countdown on
     * without real waiting.
     */
    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void countsDownFromThreeThenClosesItself() {
        // orientation is a field of a shared singleton, so each test sets it before building the
        // view.
        ConfigManager.getInstance().orientation = 0;
        CountdownTemplateView view = new CountdownTemplateView(activity, null);
        view.show(request, "splash");
        assertSame(view, content.getChildAt(0));
        // The 300x200 cover gives a media ratio of 300 / 200 = 1.5.
        assertEquals(1.5f, view.mediaContainer.getRatio(), 0.001f);

        // At 150 ms the countdown is visible and reads 4. One second later it reads 3.
        advance(150);
        assertEquals(View.VISIBLE, view.countdownView.getVisibility());
        assertEquals("4", view.countdownView.getText().toString());
        advance(1000);
        assertEquals("3", view.countdownView.getText().toString());
        // Three more seconds end the count: the view removes itself and reports close.
        advance(3000);

        assertNull(view.getParent());
        assertEquals(Arrays.asList("show", "close"), events);
    }

    @Test
    public void closingEarlyStopsTheTimerAndClosesOnce() {
        ConfigManager.getInstance().orientation = 1;
        CountdownTemplateView view = new CountdownTemplateView(activity, null);
        view.show(request, "splash");
        advance(1200);

        // Closing at 1200 ms detaches the view at once.
        view.close();
        assertNull(view.getParent());
        String shown = view.countdownView.getText().toString();
        // Five more seconds would pass the end of the count, yet the text must not change and
        // close must not repeat. So close must stop the timer.
        advance(5000);

        assertEquals(shown, view.countdownView.getText().toString());
        assertEquals(Arrays.asList("show", "close"), events);
    }
}

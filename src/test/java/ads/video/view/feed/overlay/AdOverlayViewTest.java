/*
 * Robolectric tests for AdOverlayView, which render places over a container from a FeeItem.Config
 * built by config. That config carries AdData with a 40x30 cover, and its overrides record show,
 * click, close and report calls into events. The tests cover placement and the shown image, the
 * several close buttons, and a second view built from the first that reuses its config. They also
 * cover a style the view cannot lay out, which is reported instead of shown.
 */
package ads.video.view.feed.overlay;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tz.qqdzz.mig.R;
import com.widget.RatioFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.video.view.common.AdData;
import ads.video.view.feed.feed.FeeItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdOverlayViewTest {
    /**
     * Every config built in a test appends to this one list, so it keeps the order across several
     * renders.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ViewGroup content;
    private AdData data;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        data = new AdData();
        // A fresh cover for each test. One test clears it to show an ad without any image.
        data.coverBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each call makes a new config object for the given style and device. Its overrides all append
     * to the shared events list.
     */
    private FeeItem.Config config(String style, String device) {
        FeeItem.Config config = new FeeItem.Config("5", style) {
            @Override
            public void onAdShow(View view) {
                events.add("show");
            }

            @Override
            public void onAdClick(View view) {
                events.add("click");
            }

            @Override
            public void onAdClose() {
                events.add("close");
            }

            @Override
            public void report(String status, String message, String code, String detail) {
                events.add("error");
            }
        };
        // After the fields are set, one put with value 100 answers every size and margin lookup.
        // That gives 100 for width, height, left margin and top margin.
        config.kind = "video";
        config.device = device;
        config.path = "/feed";
        config.extra = "";
        config.data = data;
        // the overlay's size and position sit under hidden keys, which all read as "" in this build
        config.put("", "100");
        return config;
    }

    @Test
    public void overlayShowsTheAdAtItsPlaceAndItsButtonsClose() {
        AdOverlayView view = new AdOverlayView(activity, null);
        FeeItem.Config config = config("tpl", "phone");
        // render answers true once the overlay has been added to the container.
        assertTrue(view.render(config, content));

        assertSame(view, content.getChildAt(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        assertEquals(Arrays.asList(100, 100, 100, 100), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
        RatioFrameLayout media = view.findViewById(R.id.g4c);
        // The media frame's first child is the ImageView, and it must show the cover bitmap
        // itself, not a copy.
        ImageView image = (ImageView) media.getChildAt(0);
        assertSame(data.coverBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());

        // A down event at (1,1). The zpy view must consume it without adding to events, since the
        // single click expected comes from the media frame.
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(view.findViewById(R.id.zpy).dispatchTouchEvent(down));
        media.performClick();
        // g1p removes the overlay, reports close and sets adConfig to null.
        view.findViewById(R.id.g1p).performClick();

        assertNull(view.getParent());
        assertEquals(Arrays.asList("show", "click", "close"), events);
        assertNull(view.adConfig);
    }

    @Test
    public void eachCloseButtonClosesAndAReshowTakesTheSameConfig() {
        AdOverlayView first = new AdOverlayView(activity, null);
        first.render(config("tpl", "phone"), content);
        // Building the second view from the first gives it the same config object.
        AdOverlayView again = new AdOverlayView(activity, first);
        assertSame(first.adConfig, again.adConfig);

        // cc6 is also a close button: it detaches the first overlay and reports close.
        first.findViewById(R.id.cc6).performClick();
        assertFalse(first.isAttachedToWindow());
        data.coverBitmap = null; // an ad without any image still reports its show
        // The second render reuses the config the first view closed with, and still reports show.
        assertTrue(again.render(again.adConfig, content));
        // bbo is a further close button. After it, the container holds no overlay.
        again.findViewById(R.id.bbo).performClick();
        assertEquals(0, content.getChildCount());
        assertEquals(Arrays.asList("show", "close", "show", "close"), events);
    }

    @Test
    public void plainStyleThatCannotBeLaidOutIsReportedNotShown() {
        AdOverlayView view = new AdOverlayView(activity, null);
        // An empty style makes render answer false. Nothing is added, report is called once and no
        // show is recorded.
        assertFalse(view.render(config("", "phone"), content));

        assertEquals(0, content.getChildCount());
        assertEquals(Arrays.asList("error"), events);
    }
}

/*
 * Robolectric tests for AdDispatcher, the end card laid over the video end. bindItem fills the
 * card's texts, cover and logo and starts its animation. The card's buttons then report clicks to
 * the FeeItem, and its close button detaches the card and reports close. A second test binds data
 * with no title or cover and waits while the card fetches its image from a local server.
 */
package ads.video.view.endcard.bottom;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.MediaFrameLayout;
import com.sun.net.httpserver.HttpServer;
import com.tz.qqdzz.mig.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.video.view.LocalImages;
import ads.video.view.common.AdData;
import ads.video.view.endcard.FeeItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EndCardTest {
    /**
     * All three FeeItem callbacks append here, so the list shows the order of show, click and
     * close.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private ViewGroup videoEnd;
    private FeeItem item;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The content frame gives the card a parent, which the close button must later remove.
        videoEnd = activity.findViewById(android.R.id.content);
        item = new FeeItem("4") {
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
        };
    }

    @Test
    public void endCardShowsTheAdOverTheVideoEndAndItsButtonsAct() {
        AdData data = new AdData();
        data.title = "Game";
        data.description = "Download now";
        data.buttonText = "Open";
        // Cover and logo are given as bitmaps, so this binding needs no network.
        data.coverBitmap = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        data.adLogo = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        AdDispatcher card = new AdDispatcher(activity, item);
        videoEnd.addView(card);
        card.bindItem(data, "https://landing");

        assertEquals("Game", ((TextView) card.findViewById(R.id.z_3)).getText().toString());
        assertEquals("Download now", card.downloadTv.getText().toString());
        assertEquals("Open", ((TextView) card.findViewById(R.id.adj)).getText().toString());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, card.getLayoutParams().width);
        MediaFrameLayout media = card.findViewById(R.id.g4c);
        ImageView image = media.findViewById(R.id.g98);
        // sameAs compares pixels, so the card may draw a copy of the cover. The logo is checked
        // with assertSame and must be the very bitmap given.
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(data.coverBitmap));
        ImageView logo = card.ilAdMark.findViewById(R.id.bz9);
        assertSame(data.adLogo, ((BitmapDrawable) logo.getDrawable()).getBitmap());
        // The animation must be running after binding. Closing sets the field back to null.
        assertTrue(card.animatorSet.isStarted());

        // The button and the download text each count as a click. The close button then detaches
        // the card and drops its animation, which gives show, click, click, close.
        card.findViewById(R.id.adj).performClick();
        card.downloadTv.performClick();
        card.findViewById(R.id.bbo).performClick();

        assertNull(card.getParent());
        assertNull(card.animatorSet);
        assertEquals(Arrays.asList("show", "click", "click", "close"), events);
    }

    @Test
    public void endCardWithoutTitleOrCoverLoadsTheAdImage() throws Exception {
        // The server is stopped in finally, so a failed assertion leaves no port open.
        HttpServer server = LocalImages.start();
        try {
            AdData data = new AdData();
            data.imageUrls.add(LocalImages.base(server) + "/cover.png");
            AdDispatcher card = new AdDispatcher(activity, item);
            videoEnd.addView(card);
            // With no title, no cover and an empty landing URL, only the image URL is left to
            // load.
            card.bindItem(data, "");
            // The card sets bg once its image arrives. await pumps the main looper until then, or
            // for about 4 s at most.
            LocalImages.await(() -> card.bg != null);

            // Without a title, the title view stays in the layout but INVISIBLE rather than GONE.
            assertEquals(View.INVISIBLE, card.findViewById(R.id.z_3).getVisibility());
            assertTrue(card.mediaView.findViewById(R.id.g98) instanceof ImageView);
            // With no clicks, only the show event is reported.
            assertEquals(Arrays.asList("show"), events);
        } finally {
            server.stop(0);
        }
    }
}

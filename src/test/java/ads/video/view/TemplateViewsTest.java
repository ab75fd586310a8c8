/*
 * Robolectric tests for three ad views built on a live Activity. The first is a view whose
 * showGroup hands its layout params to an EventMessage callback. The second is a native template
 * that must refuse a placement off the screen. The third is a fullscreen handler whose view holder
 * must resolve to the views it shows.
 */
package ads.video.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrirel.HiddenColorShadow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.video.model.AdInfo2;
import ads.video.view.ad.NativeAdCallback;
import ads.video.view.ad.nativead.NativeTemplateAdView;
import ads.video.view.common.AdData;
import ads.video.view.common.AdInfo;
import ads.video.view.ui.AdViewConfig;
import ads.video.view.ui.fullscreen.UiHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class TemplateViewsTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a fresh Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showGroupTakesLinearLayoutParams() {
        // Collects the params each show call receives, so the test can read what showGroup passed
        // on.
        final List<FrameLayout.LayoutParams> shown = new ArrayList<>();
        AdError ad = new AdError(activity, new AdInfo2(1, true));
        ad.setEventMessage(new HttpResponse.EventMessage() {
            @Override
            public void show(ViewGroup container, List<View> targetView, FrameLayout.LayoutParams params) {
                shown.add(params);
            }
        });
        // LinearLayout params go in where the callback takes FrameLayout params. Width 200 and
        // topMargin 30 must survive that hand-over.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 100);
        params.topMargin = 30;

        ad.showGroup(new LinearLayout(activity), new ArrayList<View>(), params);
        assertEquals(200, shown.get(0).width);
        assertEquals(30, shown.get(0).topMargin);
        // One showGroup call leaves exactly one entry in the info's committed list.
        assertEquals(1, ad.getInfo().committed.size());
    }

    @Test
    public void nativeTemplateRejectsATopMarginBelowTheScreen() {
        NativeTemplateAdView view = new NativeTemplateAdView(activity, new NativeAdCallback("7", 2));
        view.resolveLayout(); // initViews can't run here: it asks for the window service by a hidden name
        // Fixes the screen size for the bounds check. A top margin of 2000 lies below the 1920
        // height, and a width and left margin of 2000 lie past the 1080 width, so loadAd must
        // answer false.
        view.screenWidth = 1080;
        view.screenHeight = 1920;
        view.adConfig.put("", "2000"); // width, left and top margin: their hidden keys all read "" here
        assertFalse(view.loadAd());
    }

    @Test
    @Config(shadows = HiddenColorShadow.class)
    public void fullscreenViewHolderFindsTheShownViews() {
        AdData data = new AdData();
        // A 300x200 cover gives onShow an image to lay out.
        data.coverBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        UiHandler view = new UiHandler(activity, new AdViewConfig("1", 16));
        view.onShow(new AdInfo(data), "fullscreen");
        // assertSame requires that the holder's ids find the very views the handler keeps in
        // labelView and adContainer.
        assertSame(view.labelView, view.viewHolder.root.findViewById(view.viewHolder.buttonId));
        assertSame(view.adContainer, view.viewHolder.root.findViewById(view.viewHolder.mediaId));
    }
}

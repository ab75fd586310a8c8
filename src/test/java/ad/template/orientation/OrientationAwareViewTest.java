/*
 * Checks that setScreenOrientation lays out a template for the screen's orientation. A Template
 * subclass builds a five-elements row inside its own RelativeLayout, plus volume and skip views,
 * and exposes these through their getters while the other getters return null. Each test picks the
 * orientation with a @Config qualifier and applies the activity's configured orientation. It then
 * compares the row's height and side margins, and the buttons' top margins, with fixed numbers.
 */
package ad.template.orientation;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import ads.internal.core.base.common.template.endpage.view.EndPageView;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OrientationAwareViewTest {

    /** A template as the SDK inflates it: five-elements row in its own parent, volume and skip buttons. */
    static class Template extends OrientationAwareView {
        final MimoTemplateFiveElementsView fiveElements;
        final RelativeLayout fiveElementsParent;
        final ImageView volume;
        final RewardSkipCountDownView skip;

        Template(Context context) {
            super(context);
            fiveElementsParent = new RelativeLayout(context);
            fiveElements = new MimoTemplateFiveElementsView(context);
            fiveElementsParent.addView(fiveElements);
            // The row starts as WRAP_CONTENT with no margins, so the asserted heights of 41 or 29
            // show that the layout step changed it.
            addView(fiveElementsParent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            volume = new ImageView(context);
            // Volume and skip both start with a top margin of 0 and are expected to end with the
            // same top margin.
            addView(volume, new LayoutParams(40, 40));
            skip = new RewardSkipCountDownView(context);
            addView(skip, new LayoutParams(80, 40));
        }

        /**
         * The children are built in the constructor, so initViews has nothing to do.
         */
        @Override public void initViews() { }
        @Override public RelativeLayout getAnimView() { return null; }
        @Override public ViewFlipper getAppIconView() { return null; }
        @Override public TextView getBrandView() { return null; }
        @Override public TextView getDownloadView() { return null; }
        @Override public FrameLayout getImageVideoContainer() { return null; }
        @Override public TextView getSummaryView() { return null; }
        @Override public MimoTemplateScoreView getScoreView() { return null; }
        @Override public TextView getDspView() { return null; }
        @Override public EndPageView getEndPageView() { return null; }
        @Override public MimoTemplateMarkView getMarkView() { return null; }
        @Override public MimoTemplateFiveElementsView getFiveElementsView() { return fiveElements; }
        @Override public MimoTemplateAppInfoView getAppInfoView() { return null; }
        @Override public ProgressBar getVideoProgressView() { return null; }
        @Override public ViewGroup getBottomContentView() { return null; }
        @Override public ImageView getVolumeBtnView() { return volume; }
        @Override public RewardSkipCountDownView getSkipCountDownView() { return skip; }
        @Override public ViewGroup getMainPageView() { return null; }
    }

    private static Template applyScreenOrientation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Template template = new Template(activity);
        // Configuration.orientation is 1 for portrait and 2 for landscape, the values that
        // getOrientation is expected to return.
        template.setScreenOrientation(activity.getResources().getConfiguration().orientation);
        return template;
    }

    private static void assertLayout(Template t, int rowHeight, int sideMargin, int topMargin) {
        // These casts require the children to carry RelativeLayout params after layout, or they
        // throw.
        RelativeLayout.LayoutParams row = (RelativeLayout.LayoutParams) t.fiveElementsParent.getLayoutParams();
        // The left and right margins are expected to be equal, so one sideMargin checks both.
        assertEquals(Arrays.asList(rowHeight, sideMargin, sideMargin), Arrays.asList(row.height, row.leftMargin, row.rightMargin));
        assertEquals(topMargin, ((RelativeLayout.LayoutParams) t.volume.getLayoutParams()).topMargin);
        assertEquals(topMargin, ((RelativeLayout.LayoutParams) t.skip.getLayoutParams()).topMargin);
    }

    @Test
    @Config(qualifiers = "port")
    public void portraitScreenGetsThePortraitLayout() {
        Template template = applyScreenOrientation();
        assertEquals(1, template.getOrientation());
        // Portrait: row height 41, side margins 15, button top margins 30.
        assertLayout(template, 41, 15, 30);
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeScreenGetsTheLandscapeLayout() {
        Template template = applyScreenOrientation();
        assertEquals(2, template.getOrientation());
        // Landscape: row height 29, side margins 22, button top margins 22.
        assertLayout(template, 29, 22, 22);
    }
}

/*
 * Base layout for ad template pages that binds its child views once inflation finishes and adapts
 * them to screen orientation. After inflation it runs the subclass's initViews and then, on API 21
 * and later, clips the app icon to a rounded outline using getAppIconRoundingRadius. Subclasses
 * supply every child view through the abstract getters, and setScreenOrientation records the
 * orientation and resizes the video background.
 */
package ad.template.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import ads.internal.core.base.common.template.endpage.view.EndPageView;
import ads.internal.core.base.common.utils.ConfigModule;
import ads.internal.core.base.common.utils.display.DimensUtils;

public abstract class BaseTemplateView extends EventRecordRelativeLayout implements EndPageView {

    /**
     * Holds the last value passed to setScreenOrientation, compared against the Configuration
     * orientation constants; it stays 0 until that method runs.
     */
    public int orientation;

    public BaseTemplateView(Context context) {
        super(context);
    }

    public BaseTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs before the outline is applied, so the icon view it binds is already
        // available when applyRoundedOutline looks it up.
        initViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            applyRoundedOutline();
        }
    }

    @Override
    public int getAppIconRoundingRadius() {
        // The 15.3 dp radius is converted to pixels for the current display density, and
        // applyRoundedOutline hands it to the icon's outline provider.
        return DimensUtils.dpToPx(getContext(), 15.3f);
    }

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        // The layout itself is the ad container, so event recording covers the whole template.
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        // Only a landscape value takes the first branch; portrait and any other value get the
        // full-width sizing.
        this.orientation = orientation;
        ImageView iv = getVideoBackgroundView();
        if (iv != null) {
            ViewGroup.LayoutParams params = iv.getLayoutParams();
            // In landscape the background fills the height and sizes its width to the content;
            // otherwise it fills the width and sizes its height to the content.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            iv.setLayoutParams(params);
        }
    }

    public void applyRoundedOutline() {
        final ViewFlipper targetView = getAppIconView();
        if (targetView != null) {
            // The outline provider is built from the rounding radius, and clipping is switched on
            // so the icon is drawn inside that outline.
            targetView.setOutlineProvider(new ConfigModule(getAppIconRoundingRadius()));
            targetView.setClipToOutline(true);
        }
    }

    /**
     * Called from onFinishInflate, after the children exist; implementations bind the views that
     * the abstract getters return.
     */
    public abstract void initViews();
}

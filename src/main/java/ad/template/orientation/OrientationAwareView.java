/*
 * Orientation-dependent layout for ad template pages with a bottom content card, a five-elements
 * row, a volume button and a skip countdown. setScreenOrientation first runs the superclass
 * version and then rewrites each view's size, margins and background. Each view comes from an
 * abstract getter and is skipped when that getter returns null. Only ORIENTATION_PORTRAIT selects
 * the portrait values, so landscape and any other value get the landscape sizes.
 */
package ad.template.orientation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import java.util.Arrays;
import java.util.List;

import ads.internal.core.base.common.template.endpage.view.EndPageView;
import ads.internal.core.base.common.utils.ResourceUtils;
import ads.internal.core.base.common.utils.display.DimensUtils;

public abstract class OrientationAwareView extends TemplateBaseView {


    public OrientationAwareView(Context context) {
        super(context);
    }

    public OrientationAwareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrientationAwareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public HandGuideBtn getHandGuideView() {
        // There is no hand-guide view in this layout, so callers always get null.
        return null;
    }

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract EndPageView getEndPageView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public void setScreenOrientation(int orientation) {
        super.setScreenOrientation(orientation);
        //2.bottomContentView
        ViewGroup bottomContentView = getBottomContentView();
        if (bottomContentView != null) {
            // The cast requires the bottom content view to sit inside a RelativeLayout; when it
            // has no params yet, new full-width, wrap-height params are created and then
            // overwritten below.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomContentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Drawable drawable;
            Context context = getContext();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                // The card spans the screen minus 14.5 dp on each side; for example, if dpToPx
                // gives 44 px for 14.5 dp, a 1080 px wide screen yields 1080 - 88 = 992 px.
                layoutParams.width = DimensUtils.getScreenWidth(context) - DimensUtils.dpToPx(getContext(), 14.5f) * 2;
                layoutParams.bottomMargin = DimensUtils.dpToPx(getContext(), 50.9f);
                // The background drawable is looked up by resource name, with one name for
                // portrait and a different one for landscape.
                drawable = getResources().getDrawable(ResourceUtils.getDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 234)));
            } else {
                // Landscape uses a fixed card width in dp, not the screen width, so the card keeps
                // the same size on wide screens.
                layoutParams.width = DimensUtils.dpToPx(context, 436.4f);
                layoutParams.bottomMargin = DimensUtils.dpToPx(getContext(), 16.7f);
                drawable = getResources().getDrawable(ResourceUtils.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 32)));
            }
            bottomContentView.setLayoutParams(layoutParams);
            // Params and background are applied together, so the card's size and its background
            // always come from the same orientation.
            bottomContentView.setBackground(drawable);
        }
        //3.fiveElementParentView
        LinearLayout fiveElementsView = getFiveElementsView();
        if (fiveElementsView != null) {
            // The size and margins go on the parent of the five-elements view, not on the view
            // itself, and that parent's params must be RelativeLayout params.
            ViewGroup fiveElementParentView = (ViewGroup) fiveElementsView.getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fiveElementParentView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int leftMargin;
            int rightMargin;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                layoutParams.height = DimensUtils.dpToPx(getContext(), 41.45f);
                leftMargin = DimensUtils.dpToPx(getContext(), 14.5f);
                rightMargin = DimensUtils.dpToPx(getContext(), 14.5f);
            } else {
                layoutParams.height = DimensUtils.dpToPx(getContext(), 29.1f);
                leftMargin = DimensUtils.dpToPx(getContext(), 21.8f);
                rightMargin = DimensUtils.dpToPx(getContext(), 21.8f);
            }
            // The left and right margins are always equal: 14.5 dp in portrait and 21.8 dp
            // otherwise.
            layoutParams.leftMargin = leftMargin;
            layoutParams.rightMargin = rightMargin;
            fiveElementParentView.setLayoutParams(layoutParams);
        }
        //4.volumeBtn/skipCountDownView
        List<View> viewList = Arrays.asList(getVolumeBtnView(), getSkipCountDownView());
        int len = viewList.size();
        for (int i = 0; i < len; i++) {
            View view = viewList.get(i);
            if (view != null) {
                // Each view must have RelativeLayout params or none; when none are set, default
                // full-width, wrap-height params receive the top margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                int topMargin;
                Context context = getContext();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                    topMargin = DimensUtils.dpToPx(context, 29.8f);
                } else {//横屏
                    topMargin = DimensUtils.dpToPx(context, 21.8f);
                }
                layoutParams.topMargin = topMargin;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}

/*
 * Provides the abstract base layout for an ad template screen, where subclasses supply every child
 * view through the abstract getters and this class adds the shared behavior on top. After
 * inflation it calls initViews and then, on API 21 and later, clips the app icon flipper to a
 * rounded outline. The video view is built lazily on the first getVideoView call and placed inside
 * the image/video container. The screen orientation is only stored here and read back through
 * getOrientation.
 */
package ad.template.orientation;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import renbezo.core.sdk.base.impl.template.view.api.TemplateAdView;
import renbezo.core.sdk.base.impl.util.display.AdError;
import renbezo.core.sdk.base.impl.util.ConfigModule;

/**
 * The layout itself serves as the ad container and event-recording root, so getAdContainer returns
 * this instance.
 */
public abstract class TemplateBaseView extends EventRecordRelativeLayout implements TemplateAdView {
    /**
     * Stays null until getVideoView first runs, and that call creates and caches it.
     */
    public TemplateVideoView videoView;

    @Override
    public abstract RelativeLayout getAnimView();

    public abstract void initViews();

    public TemplateBaseView(Context context) {
        super(context);
    }

    public TemplateBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TemplateBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs before roundAppIcon, so any views the subclass locates there are
        // available when getAppIconView is queried.
        initViews();
        // Outline providers and outline clipping are platform APIs from Lollipop onward, so older
        // devices keep a square icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            roundAppIcon();
        }
    }

    /**
     * Builds the outline provider from the rounding radius and turns on clipping, and does nothing
     * when the subclass returns no icon view.
     */
    public void roundAppIcon() {
        ViewFlipper appIconView = getAppIconView();
        if (appIconView != null) {
            appIconView.setOutlineProvider(new ConfigModule(getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract HandGuideBtn getHandGuideView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    /**
     * Converts 13.1 dp to pixels for the current display, which is roughly 26 pixels at density 2.
     */
    @Override
    public int getAppIconRoundingRadius() {
        return AdError.dpToPx(getContext(), 13.1f);
    }

    @Override
    public abstract renbezo.core.sdk.base.impl.template.view.api.EndPageView getEndPageView();

    /**
     * The first call creates the video view, empties the container so the video is its only child,
     * and adds it filling the container and centered. If the container is null, the view is still
     * created but never attached, and later calls return that same instance without retrying.
     */
    @Override
    public TemplateVideoView getVideoView() {
        if (videoView == null) {
            videoView = new TemplateVideoView(getContext());
            FrameLayout videoContainer = getImageVideoContainer();
            if (videoContainer != null) {
                videoContainer.removeAllViews();
                videoContainer.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            }
        }
        return videoView;
    }

    /**
     * Holds whatever value was last passed to setScreenOrientation and stays 0 until then.
     */
    public int orientation;

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setScreenOrientation(int orientation) {
        this.orientation = orientation;
    }
}

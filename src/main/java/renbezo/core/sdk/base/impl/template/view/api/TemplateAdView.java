/*
 * Sets the contract for a template ad layout. An implementation exposes each sub-view: container,
 * animation area, app icon and info, texts, action and hand-guide buttons, mark, score, image or
 * video container, video, progress bar, volume button, skip countdown and end page. Shared code
 * can then fill and wire these views without knowing the concrete layout. Callers can also pass a
 * screen orientation value for the implementation to adjust to.
 */
package renbezo.core.sdk.base.impl.template.view.api;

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

import ad.template.orientation.TemplateVideoView;

public interface TemplateAdView {
    EventRecordRelativeLayout getAdContainer();

    RelativeLayout getAnimView();

    int getAppIconRoundingRadius();

    /**
     * Declared as a ViewFlipper rather than an ImageView, so the icon slot can hold more than one
     * child view.
     */
    ViewFlipper getAppIconView();

    MimoTemplateAppInfoView getAppInfoView();

    ViewGroup getBottomContentView();

    TextView getBrandView();

    TextView getDownloadView();

    TextView getDspView();

    EndPageView getEndPageView();

    MimoTemplateFiveElementsView getFiveElementsView();

    HandGuideBtn getHandGuideView();

    FrameLayout getImageVideoContainer();

    ViewGroup getMainPageView();

    MimoTemplateMarkView getMarkView();

    MimoTemplateScoreView getScoreView();

    RewardSkipCountDownView getSkipCountDownView();

    TextView getSummaryView();

    ProgressBar getVideoProgressView();

    TemplateVideoView getVideoView();

    ImageView getVolumeBtnView();

    void setScreenOrientation(int orientation);
}

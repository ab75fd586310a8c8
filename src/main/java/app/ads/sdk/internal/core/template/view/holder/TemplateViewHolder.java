/*
 * Gives template rendering code access to the views of one ad layout. These include the root
 * group, text and image views, video playback and progress views, skip, close and volume controls,
 * app info and marking widgets, and the rounding radius for the app icon. setScreenOrientation is
 * the only method that takes input, and every other method returns a view or a value.
 */
package app.ads.sdk.internal.core.template.view.holder;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import ad.template.view.TemplateVideoView;

import com.miui.zeus.mimo.sdk.ad.interstitial.view.InterstitialSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface TemplateViewHolder {

    ViewGroup get();

    TextView getBrandView();

    ImageView getImageView();

    FrameLayout getImageVideoContainer();

    TemplateVideoView getVideoView();

    ImageView getVideoBackgroundView();

    ProgressBar getVideoProgressView();

    InterstitialSkipCountDownView getSkipCountDownView();

    ImageView getCloseBtnView();

    TextView getDspView();

    ImageView getVolumeBtnView();

    ViewGroup getBottomContentView();

    void setScreenOrientation(int value);

    TextView getSummaryView();

    TextView getDownloadView();
    MimoTemplateMarkView getMarkView();
    MimoTemplateScoreView getScoreView();
    /**
     * The app icon is a ViewFlipper, so it can hold several child views and show them one at a
     * time.
     */
    ViewFlipper getAppIconView();
    int getAppIconRoundingRadius();
    EventRecordRelativeLayout getAdContainer();
    MimoTemplateAppInfoView getAppInfoView();
    MimoTemplateFiveElementsView getFiveElementsView();
}

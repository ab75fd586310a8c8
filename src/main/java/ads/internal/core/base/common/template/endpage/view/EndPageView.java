/*
 * Extends the base end-page view contract with a typed getter for each view of an ad's end-page
 * template. These range from the event-recording container and close button to the list, pager
 * indicator, mark and score views. setScreenOrientation lets the page be told the current
 * orientation.
 */
package ads.internal.core.base.common.template.endpage.view;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

public interface EndPageView extends renbezo.core.sdk.base.impl.template.view.api.EndPageView {
    EventRecordRelativeLayout getAdContainer();

    int getAppIconRoundingRadius();

    /**
     * A ViewFlipper, so the icon area can hold several child views and switch between them.
     */
    ViewFlipper getAppIconView();

    TextView getBrandView();

    ImageView getCloseBtnView();

    ViewGroup getContentInfoView();

    TextView getDownloadView();

    TextView getDspView();

    MimoTemplateMarkView getMarkView();

    MimoTemplatePagerIndicatorView getPagerIndicatorView();

    RecyclerView getRecyclerView();

    MimoTemplateScoreView getScoreView();

    TextView getSummaryView();

    ImageView getVideoBackgroundView();

    void setScreenOrientation(int orientation);
}

package ads.video.view.report;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Records the ad views that were shown and the content they showed
public class AdResourcesHolder {
    public final List<View> shownViews = new ArrayList<>();
    public final List<String> shownUrls = new ArrayList<>();

    public void onShow(View view, String contentUrl) {
        shownViews.add(view);
        shownUrls.add(contentUrl);
    }
}

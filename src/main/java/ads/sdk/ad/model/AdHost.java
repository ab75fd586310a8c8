package ads.sdk.ad.model;

import android.app.Activity;

/** The activity an interstitial is shown over. */
public class AdHost {
    private final Activity activity;

    public AdHost(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}

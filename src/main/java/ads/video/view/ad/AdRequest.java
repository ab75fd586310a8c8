package ads.video.view.ad;

import ads.video.view.common.AdData;

public class AdRequest {
    public final AdData adData;
    public final AdTracker tracker;

    public AdRequest(AdData adData, AdTracker tracker) {
        this.adData = adData;
        this.tracker = tracker;
    }
}

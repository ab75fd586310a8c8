/*
 * Immutable bundle of ad data, tracker and container view group, set once in the constructor and
 * read through final public fields.
 */
package ads.video.view.ad;

import android.view.ViewGroup;

import ads.video.view.common.AdData;

public class AdRequest {
    public final AdData adData;
    public final AdTracker tracker;
    public final ViewGroup container;

    public AdRequest(AdData adData, AdTracker tracker, ViewGroup container) {
        this.adData = adData;
        this.tracker = tracker;
        this.container = container;
    }
}

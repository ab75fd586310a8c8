/*
 * Wraps one AdData in a holder whose data field is set once, at construction.
 */
package ads.video.view.common;

public class AdInfo {
    public final AdData data;

    public AdInfo(AdData data) {
        this.data = data;
    }
}

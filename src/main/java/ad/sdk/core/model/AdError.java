package ad.sdk.core.model;

/** A native ad handed back by a dispatcher: its id and its data as JSON. */
public class AdError {
    public final int adId;
    public final String data;

    public AdError(int adId, String data) {
        this.adId = adId;
        this.data = data;
    }
}

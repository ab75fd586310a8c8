package ads.sdk.ad.interstitial;

/** An interstitial request as the interstitial cache knows it: by id. */
public class InterstitialAdWrapper {
    private final int id;

    public InterstitialAdWrapper(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

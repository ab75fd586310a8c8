package ad.sdk.core.proxy;

/** A native ad request handed to the native proxy: its key and the key its data is kept under. */
public class AdInfo2 {
    public final String adKey;
    public final int dataKey;

    public AdInfo2(String adKey, int dataKey) {
        this.adKey = adKey;
        this.dataKey = dataKey;
    }
}

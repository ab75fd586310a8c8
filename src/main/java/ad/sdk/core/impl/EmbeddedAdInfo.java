package ad.sdk.core.impl;

/** An embedded native ad the game asks for: its key and where its data is kept. */
public class EmbeddedAdInfo {
    public final String adKey;
    public final int dataKey;

    public EmbeddedAdInfo(String adKey, int dataKey) {
        this.adKey = adKey;
        this.dataKey = dataKey;
    }
}

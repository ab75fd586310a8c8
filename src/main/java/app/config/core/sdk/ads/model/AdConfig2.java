package app.config.core.sdk.ads.model;

/** A running total of paid amounts. */
public class AdConfig2 {
    private int adCount;

    public synchronized int getAdCount() {
        return adCount;
    }

    public synchronized void report(int amount) {
        adCount += amount;
    }
}

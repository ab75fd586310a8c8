package ads.service.api.config;

/** The ad SDK's debug switch that OneTrackManager hands to OneTrack. */
public class AdInfo2 {
    private static final AdInfo2 instance = new AdInfo2();
    public boolean debug;

    public static AdInfo2 getInstance() {
        return instance;
    }
}

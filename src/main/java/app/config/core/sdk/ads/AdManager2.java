package app.config.core.sdk.ads;

import app.config.core.sdk.ads.model.AdConfig2;

public class AdManager2 {

    /** The paid-amount record loaded from the server; none is loaded here. */
    public static AdConfig2 adConfig;
}

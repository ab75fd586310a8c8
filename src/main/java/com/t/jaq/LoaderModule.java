package com.t.jaq;

/** A billing answer: the amount paid and the pay status (0 paid). */
public class LoaderModule {
    private final int adStyle;
    private final int adType;

    public LoaderModule(int adStyle, int adType) {
        this.adStyle = adStyle;
        this.adType = adType;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }
}

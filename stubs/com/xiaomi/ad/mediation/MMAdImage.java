/*
 * Stand-in for the Xiaomi ad mediation SDK's ad image (com.xiaomi.ad.mediation.MMAdImage, outside code).
 */
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

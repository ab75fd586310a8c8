/*
 * Holds the ad info of one native ad, set through setAdInfo or the public field.
 */
package adsdk.mediation.adapter.core.internal.nativead.loader;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class NativeAdContent {
    public BaseAdInfo adInfo;

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }
}

/*
 * Stand-in for the MiMo ad SDK's interstitial template kinds (outside code), named by the ad's template type.
 */
package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum InterstitialTemplateType {
    TEMPLATE_DEFAULT, TEMPLATE_CD, TEMPLATE_CD_HORIZONTAL, TEMPLATE_DEFAULT_CD, TEMPLATE_DEFAULT_CD_HORIZONTAL;

    public static InterstitialTemplateType typeOf(BaseAdInfo info) {
        for (InterstitialTemplateType type : values()) {
            if (info != null && type.name().equals(info.getTemplateType())) return type;
        }
        return null;
    }
}

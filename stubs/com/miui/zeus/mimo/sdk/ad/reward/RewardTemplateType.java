/*
 * Stand-in for the MiMo ad SDK's reward video template kinds (outside code), named by the ad's template type.
 */
package com.miui.zeus.mimo.sdk.ad.reward;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum RewardTemplateType {
    TEMPLATE_1("1", false), TEMPLATE_6("6", true), TEMPLATE_6_HORIZONTAL("6h", true);

    private final String name;
    private final boolean needAppIcon;

    RewardTemplateType(String name, boolean needAppIcon) {
        this.name = name;
        this.needAppIcon = needAppIcon;
    }

    public static RewardTemplateType typeOf(BaseAdInfo info) {
        for (RewardTemplateType type : values()) {
            if (info != null && type.name.equals(info.getTemplateType())) return type;
        }
        return TEMPLATE_1;
    }

    public boolean isNeedDownloadAppIconResource() {
        return needAppIcon;
    }
}

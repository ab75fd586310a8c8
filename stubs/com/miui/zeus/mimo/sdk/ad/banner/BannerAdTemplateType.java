/*
 * Stand-in for the MiMo ad SDK's banner template kinds (outside code): each names the SDK's banner layout.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.tz.qqdzz.mig.R;

public class BannerAdTemplateType {
    public static final BannerAdTemplateType TEMPLATE_1 = new BannerAdTemplateType("1", Color.GRAY, false);
    public static final BannerAdTemplateType TEMPLATE_2 = new BannerAdTemplateType("2", Color.WHITE, true);

    private final String name;
    private final int fiveElementsTextColor;
    private final boolean shadow;

    private BannerAdTemplateType(String name, int fiveElementsTextColor, boolean shadow) {
        this.name = name;
        this.fiveElementsTextColor = fiveElementsTextColor;
        this.shadow = shadow;
    }

    public static BannerAdTemplateType typeOf(BaseAdInfo info) {
        return info != null && TextUtils.equals(info.getTemplateType(), TEMPLATE_2.name) ? TEMPLATE_2 : TEMPLATE_1;
    }

    public int getLayoutId(boolean useAppElements) {
        return useAppElements ? R.layout.mimo_banner_template_elements : R.layout.mimo_banner_template;
    }

    public int getFiveElementsTextColor() {
        return fiveElementsTextColor;
    }

    public boolean isFiveElementsHasShadowLayer() {
        return shadow;
    }
}

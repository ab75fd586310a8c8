package adsdk.core.internal.impl.ad.utils;

import android.view.View;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

public class AdCache {
    public static ClickAreaType getClickAreaType(View view) {
        return adsdk.core.internal.common.base.utils.AdCache.getClickAreaType(view);
    }
}

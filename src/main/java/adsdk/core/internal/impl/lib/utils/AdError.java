package adsdk.core.internal.impl.lib.utils;

import android.content.Context;

import adsdk.utils.dimen.DimenUtils;

public class AdError {

    public static int dpToPx(Context context, float dp) {
        return DimenUtils.toPx(context, dp);
    }
}

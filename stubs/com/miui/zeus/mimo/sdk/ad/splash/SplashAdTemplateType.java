/*
 * Stand-in for the MiMo ad SDK's splash template kinds (outside code): portrait or landscape by the screen.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import android.content.Context;
import android.content.res.Configuration;

import com.tz.qqdzz.mig.R;

public enum SplashAdTemplateType {
    TEMPLATE_PORTRAIT, TEMPLATE_LANDSCAPE;

    public static SplashAdTemplateType typeOf(Context context) {
        if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return TEMPLATE_LANDSCAPE;
        }
        return TEMPLATE_PORTRAIT;
    }

    public int getLayoutId() {
        return R.layout.mimo_splash_template;
    }
}

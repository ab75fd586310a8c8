/*
 * Captures the display width in pixels once, when getWidth is called, from the context's
 * resources; a held instance does not follow later display changes.
 */
package app.config.core.sdk.util;

import android.content.Context;

public class ScreenInfo {
    private final int screenWidth;

    private ScreenInfo(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public static ScreenInfo getWidth(Context context) {
        return new ScreenInfo(context.getResources().getDisplayMetrics().widthPixels);
    }

    public int getScreenWidth() {
        return screenWidth;
    }
}

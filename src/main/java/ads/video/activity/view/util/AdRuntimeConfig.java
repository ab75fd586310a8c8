/*
 * Immutable pair of screen width and height. ScreenInfoUtils fills it from display metrics in
 * pixels.
 */
package ads.video.activity.view.util;

public class AdRuntimeConfig {
    public final int screenWidth;
    public final int screenHeight;

    public AdRuntimeConfig(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }
}

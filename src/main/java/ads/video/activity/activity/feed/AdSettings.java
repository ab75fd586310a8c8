/*
 * Single shared holder of a close mode. It is set through the public field and is zero until set.
 */
package ads.video.activity.activity.feed;

public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();
    public int closeMode;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public int getCloseMode() {
        return closeMode;
    }
}

/*
 * Single shared holder of an orientation value. It is written through the public field and is zero
 * until set.
 */
package ads.video.core.manager.config;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    public int orientation;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public int getOrientation() {
        return orientation;
    }
}

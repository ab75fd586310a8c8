package adsdk.client.core.common.internal.helper;

// Whether the app has gone to the background
public class BackgroundConfig {
    public static final BackgroundConfig CONFIG = new BackgroundConfig();
    public volatile boolean enabled;

    public static BackgroundConfig getConfig() {
        return CONFIG;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

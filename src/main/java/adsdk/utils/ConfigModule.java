package adsdk.utils;

// Rounds the view's outline by the given radius
public class ConfigModule extends adsdk.core.internal.common.base.utils.ConfigModule {
    public ConfigModule(int radius) {
        super(radius);
    }
}

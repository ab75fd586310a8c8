/*
 * Passes its radius straight to the adsdk ConfigModule, adding nothing.
 */
package ads.internal.core.base.common.utils;

public class ConfigModule extends adsdk.utils.ConfigModule {
    public ConfigModule(int radius) {
        super(radius);
    }
}

/*
 * Subclass that only passes its radius argument on to the shared ConfigModule constructor.
 */
package renbezo.core.sdk.base.impl.util;

public class ConfigModule extends adsdk.utils.ConfigModule {
    public ConfigModule(int radius) {
        super(radius);
    }
}

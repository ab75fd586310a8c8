/*
 * Exposes the platform ScreenConfig in this package, adding no members.
 */
package ads.core.platform.common.config;

public class ScreenConfig extends ads.sdk.platform.core.config.ScreenConfig {
}

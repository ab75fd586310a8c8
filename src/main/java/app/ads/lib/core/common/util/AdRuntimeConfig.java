package app.ads.lib.core.common.util;

/**
 * Inherits its parent runtime config unchanged; it declares no members.
 */
public class AdRuntimeConfig extends sdk.core.internal.common.base.util.AdRuntimeConfig {
}

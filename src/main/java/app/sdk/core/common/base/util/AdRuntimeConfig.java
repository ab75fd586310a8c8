/*
 * Declares a subclass that adds nothing to the inherited runtime configuration class.
 */
package app.sdk.core.common.base.util;

public class AdRuntimeConfig extends sdk.core.internal.common.base.util.AdRuntimeConfig {
}

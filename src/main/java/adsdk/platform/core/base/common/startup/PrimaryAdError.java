/*
 * Makes the inherited AdCache initializer usable as an AdError start-up step.
 */
package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.AdCache;

public class PrimaryAdError extends AdCache implements AdError {
}

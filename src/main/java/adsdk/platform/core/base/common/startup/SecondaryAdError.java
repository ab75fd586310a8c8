/*
 * Makes the inherited AdSourceRequest initializer usable as an AdError start-up step.
 */
package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.AdSourceRequest;

public class SecondaryAdError extends AdSourceRequest implements AdError {
}

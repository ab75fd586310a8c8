/*
 * Makes the inherited landing-page initializer usable as an AdError start-up step.
 */
package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.LandingPageInitializer;

public class QuinaryAdError extends LandingPageInitializer implements AdError {
}

/*
 * Makes the inherited receiver registrar usable as an AdError start-up step.
 */
package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.ReceiverRegistrar;

public class SenaryAdError extends ReceiverRegistrar implements AdError {
}

/*
 * Makes the inherited ResultCallback initializer usable as an AdError start-up step.
 */
package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.ResultCallback;

public class SeptenaryAdError extends ResultCallback implements AdError {
}

/*
 * Makes the inherited ApiClient initializer usable as an AdError start-up step.
 */
package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.ApiClient;

public class TertiaryAdError extends ApiClient implements AdError {
}

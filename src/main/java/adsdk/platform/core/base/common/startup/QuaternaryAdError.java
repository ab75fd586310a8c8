/*
 * Makes the inherited EventMessage initializer usable as an AdError start-up step.
 */
package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.EventMessage;

public class QuaternaryAdError extends EventMessage implements AdError {
}

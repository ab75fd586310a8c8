package adsdk.platform.core.base.common.startup;

import AdConfig.sdk.ads.platform.core.init.SdkInitializer;

/** One start-up step that initAll creates and runs: isEnabled picks the main thread, init does the work. */
public interface AdError extends SdkInitializer {
}

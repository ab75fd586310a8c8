package app.sdk.core.lib.util;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

/** The app's logger under the name the game screen uses: Logger2's. */
public class Logger extends Logger2 {
}

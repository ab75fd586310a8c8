package AdConfig.sdk.ads.platform.core.util;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

/** The SDK's log switch under the name the debug receiver uses: Logger2's. */
public class ByteStrings extends Logger2 {
}

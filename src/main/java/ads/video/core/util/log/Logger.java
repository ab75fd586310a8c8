/*
 * The inherited Logger2 under another name, with no members of its own.
 */
package ads.video.core.util.log;

import AdConfig.AdError.AdError.AdError.AdError.util.Logger2;

public class Logger extends Logger2 {
}

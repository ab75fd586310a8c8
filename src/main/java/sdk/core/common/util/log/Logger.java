/*
 * Empty subclass of the shared LogUtils helper.
 */
package sdk.core.common.util.log;

public class Logger extends sdk.game.platform.common.util.LogUtils {
}

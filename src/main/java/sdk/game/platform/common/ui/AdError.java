/*
 * Makes NumberUtil available under this package and name, adding no members.
 */
package sdk.game.platform.common.ui;

public class AdError extends com.qq.ads.comm.plugin.util.NumberUtil {
}

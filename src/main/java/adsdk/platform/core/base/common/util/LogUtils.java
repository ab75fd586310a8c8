/*
 * Inherits its parent logger unchanged; it declares no members.
 */
package adsdk.platform.core.base.common.util;

public class LogUtils extends adsdk.core.lib.common.base.util.Logger2 {
}

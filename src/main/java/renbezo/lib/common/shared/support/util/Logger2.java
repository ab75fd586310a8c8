/*
 * Empty subclass of the shared Logger2 helper.
 */
package renbezo.lib.common.shared.support.util;

public class Logger2 extends adsdk.core.lib.common.base.util.Logger2 {
}

/*
 * Empty subclass of ViewClickHelper under this package; all behaviour is inherited.
 */
package renbezo.core.sdk.base.impl.click;

import adsdk.click.ViewClickHelper;

public class ClickHelper extends ViewClickHelper {
}

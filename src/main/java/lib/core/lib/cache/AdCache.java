/*
 * Empty ActivityHolder implementation; it adds no state or behaviour of its own.
 */
package lib.core.lib.cache;

import lib.core.ads.registry.core.lib.ActivityHolder;

public class AdCache implements ActivityHolder {
}

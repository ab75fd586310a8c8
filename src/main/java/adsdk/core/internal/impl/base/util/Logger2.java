/*
 * Gives the shared tag-based logger this package's name, adding no members.
 */
package adsdk.core.internal.impl.base.util;

public class Logger2 extends adsdk.core.lib.common.base.util.Logger2 {
}

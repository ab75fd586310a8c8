/*
 * Adds no members; all behaviour comes from the logger class it extends.
 */
package adsdk.base.core.lib.impl.common;

public class Logger2 extends adsdk.core.base.common.internal.utils.Logger2 {
}

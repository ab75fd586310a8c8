/*
 * Gives this package a Logger class with no members beyond Logger2, which it extends.
 */
package sdk.core.internal.common.util;

public class Logger extends AdConfig.AdError.AdError.AdError.AdError.util.Logger2 {
}

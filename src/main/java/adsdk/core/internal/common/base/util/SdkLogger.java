/*
 * Adds no members to the Logger2 it extends.
 */
package adsdk.core.internal.common.base.util;

public class SdkLogger extends AdConfig.AdError.AdError.AdError.AdError.utils.Logger2 {
}

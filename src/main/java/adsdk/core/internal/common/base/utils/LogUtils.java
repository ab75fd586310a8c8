/*
 * Makes its superclass available under this package's name, adding no members.
 */
package adsdk.core.internal.common.base.utils;

public class LogUtils extends ads.sdk.core.internal.base.util.Logger2 {
}

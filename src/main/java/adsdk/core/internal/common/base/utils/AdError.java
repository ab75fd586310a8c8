/*
 * Makes its superclass available under this package's name, adding no members.
 */
package adsdk.core.internal.common.base.utils;

public class AdError extends com.qq.ads.comm.plugin.util.NumberUtil {
}

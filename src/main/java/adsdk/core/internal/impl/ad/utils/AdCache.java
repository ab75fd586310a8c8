/*
 * Makes its superclass available under this package's name, adding no members.
 */
package adsdk.core.internal.impl.ad.utils;

public class AdCache extends ads.sdk.core.internal.base.util.AdCache {
}

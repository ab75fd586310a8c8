/*
 * Adds no members; everything comes from the ActivityLifecycle it extends.
 */
package adsdk.core.base.common.internal.utils;

public class ActivityLifecycle extends sdk.ads.core.lib.base.util.ActivityLifecycle {
}

/*
 * Adds no members to the ActivityLifecycle it extends.
 */
package adsdk.core.base.impl.module.util;

public class ActivityLifecycle extends adsdk.core.common.shared.internal.util.ActivityLifecycle {
}

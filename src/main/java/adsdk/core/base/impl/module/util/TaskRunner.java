/*
 * Adds no members to the UiHandler it extends.
 */
package adsdk.core.base.impl.module.util;

public class TaskRunner extends app.sdk.core.common.util.UiHandler {
}

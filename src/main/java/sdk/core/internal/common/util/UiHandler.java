/*
 * Makes the UiHandler it extends available in this package, adding no members.
 */
package sdk.core.internal.common.util;

public class UiHandler extends app.sdk.core.common.util.UiHandler {
}

/*
 * An empty subclass of the core UiHandler, adding no members.
 */
package app.idcard.core.base.util;

public class UiHandler extends app.sdk.core.common.util.UiHandler {
}

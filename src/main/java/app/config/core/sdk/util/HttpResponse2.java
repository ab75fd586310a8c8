/*
 * An empty subclass of the core UiHandler, adding no members.
 */
package app.config.core.sdk.util;

public class HttpResponse2 extends app.sdk.core.common.util.UiHandler {
}

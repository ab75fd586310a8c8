package app.bus.internal.handler.util;

/**
 * Inherits its parent UI handler unchanged; it declares no members.
 */
public class HttpResponse2 extends app.sdk.core.common.util.UiHandler {
}

/*
 * Exposes the app.sdk UiHandler in this package, adding no members.
 */
package ads.sdk.core.common.util;

public class HttpResponse2 extends app.sdk.core.common.util.UiHandler {
}

/*
 * Empty subclass of the app-level base HttpResponse class.
 */
package sdk.core.base.ui;

public class HttpResponse extends app.sdk.core.base.HttpResponse {
}

/*
 * Marker interface with no methods, used as the type of the end page that TemplateAdView returns.
 */
package renbezo.core.sdk.base.impl.template.view.api;

public interface EndPageView {
}

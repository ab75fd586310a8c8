/*
 * Exposes TemplateViewHolder under this package; it declares no members.
 */
package adsdk.template.layout;

import app.ads.sdk.internal.core.template.view.holder.TemplateViewHolder;

public interface TemplateAdLayout extends TemplateViewHolder {
}

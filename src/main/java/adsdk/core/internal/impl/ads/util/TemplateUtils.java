/*
 * Exposes the non-empty template check under this package, adding no members.
 */
package adsdk.core.internal.impl.ads.util;

public class TemplateUtils extends adsdk.core.internal.impl.base.util.TemplateUtils {
}

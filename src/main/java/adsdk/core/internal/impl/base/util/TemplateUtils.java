/*
 * An ad counts as a template ad when its template type is non-empty; null counts as not.
 */
package adsdk.core.internal.impl.base.util;

import android.text.TextUtils;

public class TemplateUtils {
    public static boolean isTemplate(String templateType) {
        return !TextUtils.isEmpty(templateType);
    }
}

package adsdk.core.internal.impl.ads.util;

public class TemplateUtils {
    public static boolean isTemplate(String templateType) {
        return adsdk.core.internal.impl.base.util.TemplateUtils.isTemplate(templateType);
    }
}

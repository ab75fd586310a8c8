package app.sdk.core.common.base.util;

public class AdRuntimeConfig {
    public static String start(String text) {
        return sdk.core.internal.common.base.util.AdRuntimeConfig.start(text);
    }
}

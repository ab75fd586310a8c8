/*
 * Delegates its one emptiness check to another package's StringCodec.
 */
package adsdk.core.base.common.internal.utils;

public class StringCodec {
    public static boolean isNotEmpty(String text) {
        return app.ads.lib.core.common.util.StringCodec.isNotEmpty(text);
    }
}

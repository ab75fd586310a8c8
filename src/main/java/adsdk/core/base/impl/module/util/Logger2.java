/*
 * Adds logDebug, which passes tag and message to the inherited d.
 */
package adsdk.core.base.impl.module.util;

public class Logger2 extends adsdk.core.common.shared.internal.util.Logger2 {

    public static void logDebug(String tag, String msg) {
        d(tag, msg);
    }
}

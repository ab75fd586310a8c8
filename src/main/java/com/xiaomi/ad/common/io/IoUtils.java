/*
 * Closes quietly: a null argument does nothing, and any Exception from close is swallowed.
 */
package com.xiaomi.ad.common.io;

import java.io.Closeable;

public final class IoUtils {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}

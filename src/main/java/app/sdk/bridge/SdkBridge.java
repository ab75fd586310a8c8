/*
 * Passes the string to the decode method of a new AdError and returns that result unchanged.
 */
package app.sdk.bridge;

import GalroVia.sdk.common.utils.codec.base64.AdError;

public class SdkBridge {
    public static String decode(String data) {
        return new AdError().decode(data);
    }
}

/*
 * Two-way codec contract: encode always yields a String, while decode returns the caller's own
 * type.
 */
package GalroVia.sdk.common.utils.codec.base64;

public interface ResultCallback {
    <T> String encode(T t);
    <T> T decode(T t);
}

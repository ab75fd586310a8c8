/*
 * Base64-encodes and decodes each value's toString text as UTF-8 bytes, using Android Base64
 * DEFAULT flags.
 */
package GalroVia.sdk.common.utils.codec.base64;

import android.util.Base64;

import java.nio.charset.Charset;

public class AdError implements ResultCallback {
    @Override
    public <T> String encode(T result) {
        return Base64.encodeToString(result.toString().getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
    }
    @Override
    public <T> T decode(T t) {
        byte[] decode = Base64.decode(t.toString().getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
        // The decoded bytes always become a String cast to T, so callers must use String or a
        // supertype as T.
        return (T)new String(decode, Charset.forName("UTF-8"));
    }
}

/*
 * Provides stream helpers. readBytes reads an InputStream to its end in 8192-byte chunks into
 * memory and closes the stream whether or not reading succeeds, logging and returning null on
 * failure. closeQuietly closes any Closeable, logging instead of rethrowing, so it can sit in
 * finally blocks.
 */
package adsdk.client.core.common.internal.util.stream;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import adsdk.client.core.common.internal.util.Logger2;

public final class HttpResponse {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Any exception from close is logged and dropped, so callers never see a close
            // failure.
            try {
                closeable.close();
            } catch (Exception e) {
                Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 248),
                        HexDecryptUtils.decrypt(new byte[]{}, 239), e);
            }
        }
    }

    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                // A -1 from read marks end of stream; the bytes gathered so far become the result.
                if (read <= 0) {
                    return byteArrayOutputStream.toByteArray();
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 175),
                    HexDecryptUtils.decrypt(new byte[]{}, 129), e);
            // Bytes already read are discarded, so callers must handle null.
            return null;
        } finally {
            // The finally block runs after the return value is computed, so closing cannot change
            // the returned bytes.
            closeQuietly(inputStream);
            closeQuietly(byteArrayOutputStream);
        }
    }
}

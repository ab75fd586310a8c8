/*
 * Encrypts byte arrays with an RSA public key, taken either from a built-in encoded string or from
 * raw key bytes passed by the caller. Each public method builds the key, initialises a cipher in
 * encrypt mode and returns the ciphertext. Any error is logged and turned into a null result
 * rather than propagated.
 */
package com.xiaomi.onetrack.crypto;

import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    public static final String SHARED_VALUE = null;
    private static final String RESERVED_VALUE = null;
    private static final String SPARE_VALUE = null;
    private static final String UNSET_VALUE = null;
    private static final String EMPTY_VALUE = null;

    /**
     * ConfigManager uses this to wrap its AES session key; exceptions are caught here and become
     * null, so callers must check the result.
     */
    public static byte[] rsaEncrypt(byte[] clearTextBytes) throws Exception {
        try {
            RSAPublicKey rsaPublicKey = createPublicKeyFromBase64(Base64DecryptUtils.decrypt(new byte[]{}, 247));
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 120));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            return cipher.doFinal(clearTextBytes);
        } catch (Exception e) {
            Logger.error(Logger.buildTag(Base64DecryptUtils.decrypt(new byte[]{}, 254)), HexDecryptUtils.decrypt(new byte[]{}, 191), e);
            return null;
        }
    }

    /**
     * Expects DER-encoded X.509 SubjectPublicKeyInfo bytes, as X509EncodedKeySpec requires;
     * malformed bytes throw, and the caller turns that into null.
     */
    private static RSAPublicKey createPublicKey(byte[] decode) throws Exception {
        return (RSAPublicKey) KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 150)).generatePublic(new X509EncodedKeySpec(decode));
    }

    /**
     * Unlike rsaEncrypt, takes the key as raw bytes instead of decoding a string, and requests the
     * cipher without naming a provider.
     */
    public static byte[] rsaEncryptWithKey(byte[] rsaPublicKey, byte[] clearTextBytes) {
        try {
            RSAPublicKey publicKey = createPublicKey(rsaPublicKey);
            Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 219));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(clearTextBytes);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 250), e);
            return null;
        }
    }

    // Picks the key factory by SDK level: API 28+ uses the default provider, older releases a named one.
    private static RSAPublicKey createPublicKeyFromBase64(String rsaPublicKey) throws Exception {
        // The string is first decoded with ByteCodec into the X.509 bytes the key spec needs.
        return (RSAPublicKey) (Build.VERSION.SDK_INT >= 28 ?
                        KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 255)) :
                        KeyFactory.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 19)))
                        .generatePublic(new X509EncodedKeySpec(ByteCodec.decode(rsaPublicKey)));
    }

}

/*
 * Checks a result string against a signature: a built-in public key is parsed once when the
 * singleton is created. The Base64 signature is decrypted with that key through a Cipher, and the
 * trimmed plaintext is compared with the expected value. verifyEncoded runs the same check against
 * an MD5 digest of the value.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.util.GDTLogger;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier {

    /**
     * Holder class: INSTANCE is built on the first getInstance call, and class initialization
     * guarantees a single instance across threads.
     */
    public static final class SingletonHolder {
        public static final SignatureVerifier INSTANCE = new SignatureVerifier();
    }

    public static SignatureVerifier getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public PublicKey publicKey;
    public static final byte[] emptyBytes = {};

    /**
     * True only when parsePublicKey returned without throwing; the constructor swallows any
     * Throwable from it.
     */
    public final boolean keyReady;

    public SignatureVerifier() {
        boolean ready = false;
        try {
            publicKey = parsePublicKey(HexDecryptUtils.decrypt(new byte[]{}, 200));
            ready = true;
        } catch (Throwable e) {
        }
        keyReady = ready;
    }

    /**
     * Returns null when no key is held or the cipher step fails. trim drops leading and trailing
     * characters up to the space character, including NUL padding, before the comparison in
     * verify.
     */
    private String decryptSignature(String signature) {
        String result = null;
        if (publicKey != null) {
            byte[] signBytes = Base64.decode(signature, Base64.DEFAULT);
            try {
                Cipher cipher = Cipher.getInstance(new String(emptyBytes,
                        Base64DecryptUtils.decrypt(new byte[]{}, 47)));
                cipher.init(Cipher.DECRYPT_MODE, publicKey);
                byte[] rsaBytes = cipher.doFinal(signBytes);
                result = new String(rsaBytes, HexDecryptUtils.decrypt(new byte[]{}, 127)).trim();
            } catch (Throwable e) {
                GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 166));
            }
        }
        return result;
    }

    /**
     * Decodes Base64 into an X.509 encoded key spec and builds the key through KeyFactory. The
     * three caught exception types are rethrown as plain Exceptions with messages; anything else
     * propagates.
     */
    private PublicKey parsePublicKey(String pk) throws Exception {
        try {
            byte[] pKey = Base64.decode(pk, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 167));
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(pKey);
            return keyFactory.generatePublic(x509KeySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 39));
        } catch (InvalidKeySpecException e) {
            throw new Exception(HexDecryptUtils.decrypt(new byte[]{}, 191));
        } catch (NullPointerException e) {
            throw new Exception(Base64DecryptUtils.decrypt(new byte[]{}, 24));
        }
    }

    /**
     * An empty or null ret always yields false. With a key, success needs the decrypted signature
     * to equal ret exactly; a failed decryption gives null and so false.
     */
    public boolean verify(String signature, String ret) {
        boolean isLocalVerify = false;
        if (TextUtils.isEmpty(ret)) {
            isLocalVerify = false;
        } else if (!keyReady) {
            isLocalVerify = true;
        } else {

            String signRet = decryptSignature(signature);
            isLocalVerify = ret.equals(signRet);

            GDTLogger.d(Base64DecryptUtils.decrypt(new byte[]{}, 188)
                    + (isLocalVerify) + Base64DecryptUtils.decrypt(new byte[]{}, 159) + ret
                    + Base64DecryptUtils.decrypt(new byte[]{}, 102) + signRet);
        }

        return isLocalVerify;
    }

    /**
     * ret is hashed with Md5Util.stringToMd5 first, so the signature must carry that digest rather
     * than ret itself.
     */
    public boolean verifyEncoded(String signature, String ret) {
        return verify(signature, Md5Util.stringToMd5(ret));
    }
}

/*
 * Encrypts text with a public key given as Base64 X.509 data and returns the ciphertext
 * Base64-encoded without line breaks. rsaEncrypt splits the input into fixed-size chunks and
 * concatenates each chunk's cipher output.
 */
package com.qq.ads.comm.plugin.util;

import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil {
    public static String encryptToBase64(String text) {
        byte[] bytes = text.getBytes();
        // Starting with an empty array means any failure in rsaEncrypt yields an empty Base64
        // string instead of an exception. A null text still throws, because getBytes runs before
        // the try.
        byte[] encrypted = new byte[0];
        try {
            encrypted = rsaEncrypt(bytes, HexDecryptUtils.decrypt(new byte[]{}, 186));
        } catch (Exception e) {
            Logger.logFormat(Base64DecryptUtils.decrypt(new byte[]{}, 128) + e.getMessage(), new Object[0]);
        }
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static byte[] rsaEncrypt(byte[] bytes, String publicKey) throws
            NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidKeyException,
            BadPaddingException, IllegalBlockSizeException, IOException {
        // The key text is Base64-decoded and parsed as an X.509 public key. Malformed key text
        // surfaces as an exception to the caller.
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
        PublicKey keyPublic = KeyFactory.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 225)).generatePublic(spec);
        Cipher cipher = Cipher.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 227));
        cipher.init(Cipher.ENCRYPT_MODE, keyPublic);
        int inputLen = bytes.length;
        int offSet = 0;
        byte[] cache;
        int i = 0;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // encrypt block by block, at most 245 bytes per block
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > 245) {
                cache = cipher.doFinal(bytes, offSet, 245);
            } else {
                cache = cipher.doFinal(bytes, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * 245;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();

        return encryptedData;
    }
}

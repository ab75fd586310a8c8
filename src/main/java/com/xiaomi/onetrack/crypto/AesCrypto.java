/*
 * Named entry points that forward directly to the inherited SymmetricCrypto encrypt and decrypt.
 */
package com.xiaomi.onetrack.crypto;

public class AesCrypto extends SymmetricCrypto {
    public static byte[] encryptAes(byte[] src, byte[] password) {
        return encrypt(src, password);
    }

    public static byte[] decryptAes(byte[] src, byte[] password) {
        return decrypt(src, password);
    }
}

/*
 * Holds key-related constants and exposes encryption and decryption entry points, each of which
 * forwards to gdtadv.getobjresult with a numeric selector and casts whatever comes back. Methods
 * that take data pass it wrapped in a one-element Object array, while the cipher and salt getters
 * pass only the selector. The Checked variants declare CipherException, the plain ones
 * CryptoException, and the Unchecked ones declare no checked exception. Nothing in this class
 * assigns encryptCipher or decryptCipher.
 */
package com.qq.ads.comm.plugin.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import javax.crypto.Cipher;

import yaq.gdtadv;

public class CipherUtils {

  public static final byte[] iv = new byte[] {0x5b, (byte) 0xc2};

  /**
   * Built once at class initialisation by formatting the first string with the second as its
   * argument.
   */
  public static final String keyName =
      String.format(
          HexDecryptUtils.decrypt(new byte[] {}, 23),
          HexDecryptUtils.decrypt(new byte[] {}, 251));

  /**
   * Decoded at class initialisation, so a Base64 error here would surface as an
   * ExceptionInInitializerError on first use of the class.
   */
  public static final byte[] keyBytes =
      Base64.decode(
          Base64DecryptUtils.decrypt(new byte[] {}, 94),
          Base64.DEFAULT);

  /**
   * 加密使用的Cipher
   */
  public static Cipher encryptCipher;

  /**
   * 解密使用的Cipher
   */
  public static Cipher decryptCipher;

  /**
   * @param data 需要加密的数据
   * @return 加密后的数据
   * @throws CryptoException 加密失败时所返回的异常
   */
  public static byte[] encrypt(byte[] data) throws CryptoException {
      // Selector 230 handles this plain form; the cast means any non-byte[] result throws
      // ClassCastException in the caller.
      return (byte[])yaq.gdtadv.getobjresult(230,1, new Object[]{data});

  }

  /**
   * 获取加密Cipher
   *
   * @return 加密Cipher
   * @throws CipherException
   */
  public static Cipher getEncryptCipher() throws CipherException {
      // Returns the encryption Cipher from selector 225, without passing any arguments.
      return (Cipher) yaq.gdtadv.getobjresult(225,1);
  }

  /**
   * @param data 需要加密的数据
   * @return 加密后的数据
   * @throws CipherException 加密失败时所返回的异常
   */
  public static byte[] encryptChecked(byte[] data) throws CipherException {
      return (byte[]) yaq.gdtadv.getobjresult(226,1, new Object[]{data});

  }

  /**
   * @param data 需要加密的数据
   * @return 加密后的数据
   */
  public static byte[] encryptUnchecked(byte[] data) {
      // Declares no checked exception, so callers need no try block, unlike encryptChecked and
      // encrypt.
      return (byte[]) gdtadv.getobjresult(232, 1, new Object[]{data});

  }

  /**
   * @param data 需要解密的数据
   * @return 解密后的数据
   * @throws CryptoException 解密失败时所返回的异常
   */
  @TargetApi(9)
  public static byte[] decrypt(byte[] data) throws CryptoException {
      return (byte[]) gdtadv.getobjresult(231, 1, new Object[]{data});

  }

  /**
   * @param data 需要解密的数据
   * @return 解密后的数据
   * @throws CipherException 解密失败时所返回的异常
   */
  public static byte[] decryptChecked(byte[] data) throws CipherException {
      return (byte[]) gdtadv.getobjresult(228, 1, new Object[]{data});

  }

  /**
   * @param data 需要解密的数据
   * @return 解密后的数据
   */
  public static byte[] decryptUnchecked(byte[] data) {
      return (byte[]) gdtadv.getobjresult(233, 1, new Object[]{data});

  }

/**
 * 获取解密Cipher
 *
 * @return 解密Cipher
 * @throws CipherException
 */

  @SuppressLint("TrulyRandom")
  public static Cipher getDecryptCipher() throws CipherException {
    return (Cipher) yaq.gdtadv.getobjresult(227,1);
  }

  public static byte[] getSalt() {
      // Returns the salt bytes from selector 229, with no arguments.
      return (byte[]) gdtadv.getobjresult(229, 1);

  }

  /**
   * As a subclass of CryptoException, catching CryptoException also catches failures declared by
   * the Checked methods.
   */
  public static class CipherException extends CryptoException {

    public CipherException(String message, Throwable throwable) {
      super(message, throwable);
    }
  }

  public static class CryptoException extends Exception {

    public CryptoException(String message, Throwable throwable) {
      super(message, throwable);
    }
  }

}

/*
 * Each method passes its own selector (260 to 264), the flag 1 and an optional argument to
 * gdtadv.getobjresult, then casts the returned Object. A result of another type throws
 * ClassCastException. Three static strings are fixed at class initialisation from decoded text and
 * the plugin config.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.PluginManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import yaq.gdtadv;

public class NativeInfoProvider {
  public static String getNativeInfo() {
    Object result = gdtadv.getobjresult(260, 1);
    return (String) result;
  }

  public static String getNativeInfoFor(String deviceId) {
    Object result = gdtadv.getobjresult(261, 1, deviceId);
    return (String) result;
  }

  public static byte[] encryptNative(byte[] data)
      throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
    Object result = gdtadv.getobjresult(262, 1, data);
    return (byte[]) result;
  }

  public static String getNativeTokenFor(String deviceId) {
    Object result = gdtadv.getobjresult(263, 1, deviceId);
    return (String) result;
  }

  public static byte[] decryptNative(byte[] data)
      throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
    Object result = gdtadv.getobjresult(264, 1, data);
    return (byte[]) result;
  }

  public static final String FORMATTED_KEY = String.format(HexDecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 128));
  /**
   * Static initialisers run on first use of any member, even getNativeInfo, so the plugin config
   * is read before any method here runs.
   */
  public static final String CONFIG_ID =  PluginManager.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 175));
  // falls back to a built-in value when the config has none
  public static final String SAFE_ID = TextUtils.isEmpty(CONFIG_ID) ? Base64DecryptUtils.decrypt(new byte[]{}, 176) : CONFIG_ID;
}

/*
 * Builds a string of hex-encoded digests of the app's signing certificates and caches it in a
 * static field. getAppSignature loads the package signatures and passes each one to messageDigest,
 * which hashes it and appends it. bytesToHex turns each digest into uppercase hex using HEX_CHARS.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Android签名获取和验证的工具类
 */
public class SignatureUtils {
    public static volatile String cachedSignature;

    /**
     * 获取应用签名摘要的16进制字符串，多个签名之间以分隔符连接
     *
     * @param context Android上下文
     * @return 签名摘要的16进制字符串，失败时返回null
     */
    public static String getAppSignature(Context context) {
        // Only a non-empty result counts as a cache hit, so an empty string or a failed lookup is
        // computed again on the next call.
        if (!TextUtils.isEmpty(cachedSignature)) {
            return cachedSignature;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            int sigLen = signatures.length;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < sigLen; i++) {
                Signature signature = signatures[i];
                try {
                    MessageDigest md = MessageDigest.getInstance(HexDecryptUtils.decrypt(new byte[]{}, 64));
                    // If the digest algorithm is unavailable, that signature is logged and
                    // contributes neither digest nor separator.
                    messageDigest(md, signature, sb, i, sigLen);
                } catch (NoSuchAlgorithmException e) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 88) + e.getMessage());
                }
            }
            cachedSignature = sb.toString();
            return cachedSignature;
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 25) + e.getMessage());
            return null;
        }
    }

    /**
     * 计算消息摘要
     *
     * @param md        生成器{@link MessageDigest}
     * @param signature {@link android.content.pm.Signature}
     * @param sb        {@link StringBuilder}
     * @param index     下标开始
     * @param sigLen    数组长度
     */
    private static void messageDigest(MessageDigest md, Signature signature, StringBuilder sb, int index, int sigLen) {
        byte[] cert = md.digest(signature.toByteArray());
        sb.append(bytesToHex(cert));
        // The separator follows every digest except the one at the last index, so three signatures
        // give digest, separator, digest, separator, digest.
        if (index != sigLen - 1) {
            sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 145));
        }
    }

    /**
     * 字节数组转换成16进制字符串
     *
     * @param bytes 原始字节数组
     * @return 16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;
        for (byte b : bytes) {
            // b >>> 4 promotes the byte to a sign-extended int, and & 0xf keeps only the high
            // nibble. Example: byte 0xAB is -85, shifts to 0x0FFFFFFA and masks to 0xA, then the
            // low nibble 0xB gives "AB".
            buf[index++] = HEX_CHARS[b >>> 4 & 0xf];
            buf[index++] = HEX_CHARS[b & 0xf];
        }
        return new String(buf);
    }

    public static final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

}

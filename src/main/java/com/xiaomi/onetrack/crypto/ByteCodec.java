package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import com.xiaomi.onetrack.util.DeviceUtil;

/** Base64 text for bytes, and the device-bound key bytes of the local caches. */
public class ByteCodec {
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
    }

    public static byte[] getKeyBytes() {
        return DigestUtils.secondaryDigest(String.valueOf(DeviceUtil.getDeviceId()));
    }
}

package sdk.core.internal.common.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class AdRuntimeConfig {
    // MD5 of the text as lower-case hex; the text itself if it is empty
    public static String md5(String text) {
        if (text == null || text.isEmpty()) return text;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}

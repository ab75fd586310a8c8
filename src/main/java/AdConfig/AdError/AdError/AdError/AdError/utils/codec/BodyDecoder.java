package AdConfig.AdError.AdError.AdError.AdError.utils.codec;

import java.io.ByteArrayInputStream;
import java.util.zip.GZIPInputStream;

import adsdk.client.core.common.internal.util.stream.HttpResponse;

public class BodyDecoder {
    // A gzip body is unpacked; any other body is taken as it is
    public static byte[] decode(byte[] body) {
        if (body == null) return null;
        if (body.length > 2 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
            try {
                return HttpResponse.readBytes(new GZIPInputStream(new ByteArrayInputStream(body)));
            } catch (Exception e) {
                return null;
            }
        }
        return body;
    }
}

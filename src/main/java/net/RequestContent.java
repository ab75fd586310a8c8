/*
 * Pairs a ContentType with the UTF-8 bytes of a request body, and toString decodes those bytes
 * back to text.
 */
package net;

import java.nio.charset.StandardCharsets;

/** A request body: its media type and bytes. */
public final class RequestContent {
    public final ContentType contentType;
    public final byte[] bytes;

    private RequestContent(ContentType contentType, byte[] bytes) {
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static RequestContent create(ContentType contentType, String content) {
        // A null body becomes a zero-length array, so bytes is never null when built through
        // create.
        return new RequestContent(contentType, content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        // Decodes with the same charset that create encoded with, so well-formed input text comes
        // back unchanged.
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

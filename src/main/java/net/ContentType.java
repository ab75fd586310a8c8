/*
 * Wraps a media-type string: parse trims the input and turns null into an empty value, and
 * toString returns the stored text as is.
 */
package net;

/** A request body's media type. */
public final class ContentType {
    private final String value;

    private ContentType(String value) {
        this.value = value;
    }

    public static ContentType parse(String value) {
        return new ContentType(value == null ? "" : value.trim());
    }

    @Override
    public String toString() {
        return value;
    }
}

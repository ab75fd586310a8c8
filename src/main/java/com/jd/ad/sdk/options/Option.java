/*
 * A typed option named by a string and holding a default value. equals, hashCode and toString use
 * only the name, and update feeds the name and then the given value into a MessageDigest.
 */
package com.jd.ad.sdk.options;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** A named option with a default value; equal by name. */
public final class Option<T> {
    private final String key;
    private final T defaultValue;

    public Option(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void update(T value, MessageDigest messageDigest) {
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
        // The value goes through String.valueOf, so a null value adds the bytes of the text
        // "null".
        messageDigest.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Two options with the same key are equal even when their defaults or type parameters differ.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Option && key.equals(((Option<?>) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}

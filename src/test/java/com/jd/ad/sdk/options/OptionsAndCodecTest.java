/*
 * Tests the Base64 codec reached through ResultCallback, and Options, a map of typed Option keys.
 * For Options they cover lookup with defaults, equality and hashing, disk-cache key digests, and
 * merging. digest feeds an Options into SHA-256 through updateDiskCacheKey, so equal options must
 * give equal bytes.
 */
package com.jd.ad.sdk.options;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;

import GalroVia.sdk.common.utils.codec.base64.AdError;
import GalroVia.sdk.common.utils.codec.base64.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class OptionsAndCodecTest {
    /**
     * Each key carries a name and a default value; get returns the default when no value has been
     * set.
     */
    private static final Option<Integer> WIDTH = new Option<>("width", 100);
    private static final Option<String> FORMAT = new Option<>("format", "png");

    private static byte[] digest(Options options) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void base64RoundTrip() {
        ResultCallback codec = new AdError();
        String encoded = codec.encode("héllo 1");
        // The expected encoding ends in a line break, and decode accepts that form back.
        assertEquals("aMOpbGxvIDE=\n", encoded);
        assertEquals("héllo 1", codec.decode(encoded));
        // encode also takes a non-string value; 42 comes back from decode as the string "42".
        assertEquals("42", codec.decode(codec.encode(42)));
    }

    @Test
    public void optionsLookupMergeAndKeys() throws Exception {
        Options options = new Options();
        assertEquals(Integer.valueOf(100), options.get(WIDTH));
        options.set(WIDTH, 300);
        assertEquals(Integer.valueOf(300), options.get(WIDTH));

        Options other = new Options().set(WIDTH, 300);
        // Two Options built separately with the same values are equal and give the same hash and
        // the same digest.
        assertEquals(options, other);
        assertEquals(options.hashCode(), other.hashCode());
        assertArrayEquals(digest(options), digest(other));

        // The cached hash is dropped on change.
        int before = other.hashCode();
        other.set(FORMAT, "webp");
        assertNotEquals(before, other.hashCode());
        assertFalse(options.equals(other));

        // merge copies other's values into options, after which the two are equal.
        options.merge(other);
        assertEquals("webp", options.get(FORMAT));
        assertEquals(other, options);
        // values is reachable directly; once it is emptied, the hash is 0 and FORMAT falls back to
        // its default "png".
        options.values.clear();
        assertEquals(0, options.hashCode());
        assertEquals("png", options.get(FORMAT));
    }
}

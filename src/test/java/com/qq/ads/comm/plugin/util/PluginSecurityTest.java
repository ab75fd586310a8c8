/*
 * Exercises the plugin utilities under Robolectric: a round trip through CipherUtils' checked and
 * unchecked paths and through ReportParamUtil's string encoding, how each path reacts to a
 * truncated ciphertext, SignatureUtils' hex formatting, and TokenBucket's rate limiting. Each test
 * builds its own objects. The token bucket tests advance time with idleFor on the main looper, and
 * the refills they expect come only from those advances.
 */
package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PluginSecurityTest {

    @Test
    public void cipherRoundTripsAndRefusesBrokenData() throws Exception {
        byte[] plain = "pos=42&ts=1700000000".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = CipherUtils.encryptChecked(plain);
        assertFalse(Arrays.equals(plain, sealed));
        assertArrayEquals(plain, CipherUtils.decryptChecked(sealed));
        assertArrayEquals(plain, CipherUtils.decrypt(CipherUtils.encrypt(plain)));

        // encodeParams and decodeParams are tested as a pair: the JSON text must come back
        // unchanged after encoding.
        String encoded = ReportParamUtil.encodeParams("{\"a\":1}");
        assertEquals("{\"a\":1}", ReportParamUtil.decodeParams(encoded));

        // Dropping the last byte makes the data invalid for both decrypt paths: the unchecked path
        // answers null, while the checked path throws CipherException.
        byte[] broken = Arrays.copyOf(sealed, sealed.length - 1);
        assertNull(CipherUtils.decryptUnchecked(broken));
        try {
            CipherUtils.decryptChecked(broken);
            fail();
        } catch (CipherUtils.CipherException expected) {
        }
        // Callers that catch CryptoException (BiddingReporter) also catch the checked cipher's failures.
        try {
            // The broken bytes are wrapped in Base64 so that decodeParams receives well-formed
            // text; it is the ciphertext inside that fails, not the encoding.
            ReportParamUtil.decodeParams(Base64.encodeToString(broken, 10));
            fail();
        } catch (CipherUtils.CryptoException expected) {
        }
    }

    @Test
    public void signatureBytesAreUpperCaseHex() {
        // Each byte becomes two upper-case digits with any leading zero kept, so 0x0f gives 0F and
        // the negative byte 0x80 gives 80 rather than a sign-extended value.
        assertEquals("0FA07F80", SignatureUtils.bytesToHex(new byte[]{0x0f, (byte) 0xa0, 0x7f, (byte) 0x80}));
    }

    @Test
    public void tokenBucketHandsOutItsSizeThenRefillsWithTime() {
        // In these tests false means the call was allowed and true means it was limited. With a
        // size of 2, the two calls after the starting call spend both tokens, so the fourth call
        // is refused and tokens reads 0.
        TokenBucket bucket = new TokenBucket(2);
        assertFalse(bucket.tryConsume()); // first call only starts the clock
        assertFalse(bucket.tryConsume());
        assertFalse(bucket.tryConsume());
        assertTrue(bucket.tryConsume()); // empty: the request is limited
        assertEquals(0, bucket.tokens, 0);

        // Thirty seconds of looper time gives back exactly one token here, so for a bucket of size
        // 2 the refill works out to one token per 30 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(bucket.tryConsume()); // half a minute gives back one token
        assertTrue(bucket.tryConsume());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(bucket.tryConsume()); // never more than its size
        assertFalse(bucket.tryConsume());
        assertTrue(bucket.tryConsume());
        // Five minutes at one token per 30 seconds would be 10 tokens. Only two calls succeed, and
        // tokens ends below getMaxTokens, which shows the refill was capped at the size.
        assertNotEquals(bucket.getMaxTokens(), bucket.tokens, 0);
    }

    @Test
    public void tokenBucketAddsUpRefillsOfLessThanOneToken() {
        TokenBucket bucket = new TokenBucket(2);
        assertFalse(bucket.tryConsume());
        assertFalse(bucket.tryConsume());
        assertFalse(bucket.tryConsume());
        // Twenty seconds adds two thirds of a token. The fraction has to be kept in tokens rather
        // than dropped, or the second 20 seconds could not complete a whole token.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(bucket.tryConsume()); // two thirds of a token: still limited
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertFalse(bucket.tryConsume()); // with the next two thirds a whole token is there
    }
}

/*
 * Tests the SNTP client (AdInfo2) and the AdCache that syncs through it, using a one-shot UDP
 * server on loopback whose port is written into AdInfo2.port. The server reads one 48-byte request
 * and, unless told not to answer, replies with the chosen mode and stratum. Its receive and
 * transmit times are ahead of the local clock by skew. A valid reply must move AdCache's date by
 * that skew, and a missing reply must fail with a zero offset. Replies in client mode or with
 * stratum 0 must be rejected. tearDown restores port 123 and drops the cached AdCache instance.
 */
package app.bus.internal.handler.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import app.bus.internal.handler.util.AdInfo2;

@RunWith(RobolectricTestRunner.class)
public class NetworkTimeTest {
    private static final long HOUR = 3600_000L;
    private DatagramSocket server;

    @After
    public void tearDown() {
        server.close();
        AdInfo2.port = 123;
        AdCache.instance = null;
    }

    private static void writeTime(byte[] b, int off, long millis) {
        // NTP counts seconds from 1900, so 2208988800 seconds are added to the Unix count. The
        // fraction scales milliseconds to units of 1/2^32 second: millis 1500 gives seconds
        // 2208988801 and fraction 500 * 2^32 / 1000 = 0x80000000.
        long seconds = millis / 1000 + 2208988800L;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        // Both fields are written big-endian, most significant byte first.
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (seconds >> (24 - 8 * i));
            b[off + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    /** A local SNTP server whose clock is ahead by skew; it answers with the given mode and stratum. */
    private void startServer(final long skew, final int mode, final int stratum, final boolean answer) throws Exception {
        server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        AdInfo2.port = server.getLocalPort();
        Thread thread = new Thread(() -> {
            try {
                byte[] buf = new byte[48];
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                server.receive(packet);
                if (!answer) {
                    return;
                }
                byte[] reply = new byte[48];
                // The top two bits stay zero, version 3 sits in bits 3 to 5 and the mode in the
                // low three bits; mode 4 marks a server reply and 3 a client request.
                reply[0] = (byte) ((3 << 3) | mode);
                reply[1] = (byte) stratum;
                // The request's transmit time (bytes 40 to 47) is echoed as the originate time at
                // byte 24, as SNTP servers do.
                System.arraycopy(buf, 40, reply, 24, 8);
                long now = System.currentTimeMillis() + skew;
                writeTime(reply, 32, now);
                writeTime(reply, 40, now);
                server.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (Exception ignored) {
            }
        });
        // Daemon, so a thread still blocked in receive cannot keep the test JVM alive.
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void syncGivesServerOffset() throws Exception {
        startServer(HOUR, 4, 1, true);
        AdCache cache = AdCache.getInstance();
        cache.ntpHosts = new String[]{"127.0.0.1"};
        cache.load();
        // Polls up to about three seconds; the 2000 ms tolerance below absorbs the round trip and
        // the poll delay.
        for (int i = 0; i < 300 && !cache.synced; i++) {
            Thread.sleep(10);
        }
        assertTrue(cache.synced);
        assertEquals(System.currentTimeMillis() + HOUR, cache.getDate().getTime(), 2000);
    }

    @Test
    public void timeoutReportsFailure() throws Exception {
        startServer(HOUR, 4, 1, false);
        AdInfo2 client = new AdInfo2();
        // The server reads the request but never replies, so the query must give up and leave the
        // offset at 0.
        assertFalse(client.queryNtp("127.0.0.1", 300));
        assertEquals(0, client.getClockOffset());
    }

    @Test
    public void badAnswersAreRejected() throws Exception {
        startServer(HOUR, 3, 1, true);
        assertFalse(new AdInfo2().queryNtp("127.0.0.1", 2000));
        // Closing the first socket frees it before startServer opens a new one and rewrites the
        // port.
        server.close();
        startServer(HOUR, 4, 0, true);
        assertFalse(new AdInfo2().queryNtp("127.0.0.1", 2000));
    }
}

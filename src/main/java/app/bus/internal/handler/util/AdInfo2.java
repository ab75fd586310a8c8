/*
 * Asks an NTP server for the time over UDP and estimates how far the device's wall clock is from
 * it. queryNtp builds a 48-byte client packet, stamps it with writeTimestamp, sends it, and parses
 * the reply with readTimestamp and readUnsignedInt. validate rejects unusable replies by throwing
 * AdError. On success the estimated server time, the offset and the monotonic tick of the reply
 * are stored in instance fields for the getters; on any failure those fields keep their previous
 * values.
 */
package app.bus.internal.handler.util;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

import app.bus.internal.handler.storage.AdCache;
import app.bus.internal.handler.storage.Logger;

/**
 * Simple SNTP client that estimates the offset between local time and server time.
 * 2208988800 is the number of seconds between 1900-01-01 and 1970-01-01.
 */
public class AdInfo2 {

    /**
     * Estimated server time in Unix milliseconds at the moment the reply arrived; it stays zero
     * until the first successful query.
     */
    public long serverTime;
    public long clockOffset;
    /**
     * The elapsedRealtime() reading taken when the reply arrived. Adding elapsedRealtime() minus
     * this value to serverTime gives a later estimate that wall-clock changes do not affect.
     */
    public long responseTicks;
    /**
     * Static, so changing it affects every instance; 123 is the standard NTP port.
     */
    public static int port = 123;

    /**
     * Returns true only when a reply arrives within timeout milliseconds and passes validate. DNS,
     * socket, timeout and validation failures are all caught, logged and reported as false.
     */
    public boolean queryNtp(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            // The same buffer carries the request and is then overwritten in place by the reply.
            byte[] buffer = new byte[48];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);

            // LI = 0, version = 3, mode = 3 (client)
            buffer[0] = 0x1B;

            long requestTime = System.currentTimeMillis();
            // The monotonic clock measures the round trip, so a wall-clock change during the
            // exchange does not distort it.
            long requestTicks = SystemClock.elapsedRealtime();

            // client transmit time (t1)
            writeTimestamp(buffer, 40, requestTime);

            socket.send(request);
            socket.receive(new DatagramPacket(buffer, buffer.length));

            long responseTicks = SystemClock.elapsedRealtime();

            long testMS = responseTicks - requestTicks;

            // 构建本地请求响应时间
            // currentLocalTime = requestTime + (responseTicks - requestTicks)
            long currentTime = requestTime + testMS;

            // first byte: [2bit leap indicator] [3bit version] [3bit mode]
            byte leapIndicator = (byte) ((buffer[0] >> 6) & 0x03);
            byte mode = (byte) (buffer[0] & 0x07);
            int stratum = buffer[1] & 0xff;//标识系统时钟的层数,取值范围为1~15,它定义了时钟的准确度.层数为1的时钟准确度最高,准确度从1到15依次递减,层数为0的未指定.

            // The server copies the client's transmit stamp into the originate field, so t1 comes
            // back at offset 24 with the same millisecond value that was written at offset 40.
            long localRequestTime = readTimestamp(buffer, 24);// originate time t1
            long responseServerTime = readTimestamp(buffer, 32);// server receive time t2
            long responseTime = readTimestamp(buffer, 40);// server transmit time t3

            validate(leapIndicator, mode, stratum, responseTime);

            /**
             * 偏移时间
             * 计算公式 =[(t2-t1)+(t3-t4)]/2
             */
            long offset = ((responseServerTime - localRequestTime) + (responseTime - currentTime)) / 2;
            /**
             * 整个网络耗时
             * 计算公式 =[(t4-t1)-(t3-t2)]
             */
            long delay = testMS - (responseTime - responseServerTime);

            Logger.logDebug(AdCache.logTag, HexDecryptUtils.decrypt(new byte[]{}, 71) + address.toString() + HexDecryptUtils.decrypt(new byte[]{}, 176) + delay);

            Logger.logDebug(AdCache.logTag, Base64DecryptUtils.decrypt(new byte[]{}, 115) + delay + Base64DecryptUtils.decrypt(new byte[]{}, 141) + Base64DecryptUtils.decrypt(new byte[]{}, 95) + offset + Base64DecryptUtils.decrypt(new byte[]{}, 177));

            // 本地预估精准时间
            serverTime = currentTime + offset;

            clockOffset = offset;
            this.responseTicks = responseTicks;

            return true;
        } catch (Exception t) {
            // The fields are not touched on this path, so the getters still return the last
            // successful result.
            Logger.logDebug(AdCache.logTag, Base64DecryptUtils.decrypt(new byte[]{}, 40) + host + HexDecryptUtils.decrypt(new byte[]{}, 207) + t.getMessage());
        } finally {
            if (socket != null) {
                // Closing in finally releases the socket whether the exchange succeeded or threw.
                socket.close();
            }
        }
        return false;
    }

    /**
     * Throws AdError for a leap indicator of 3 (clock unsynchronized), a mode other than 4
     * (server) or 5 (broadcast), a stratum of 0 or above 15, or a zero transmit time. queryNtp
     * turns any of these into a false result.
     */
    public static void validate(byte leapIndicator, byte mode, int stratum, long responseTime) throws AdError {
        if (leapIndicator == 3) {
            throw new AdError(Base64DecryptUtils.decrypt(new byte[]{}, 143));
        }
        if (mode != 4 && mode != 5) {
            throw new AdError(Base64DecryptUtils.decrypt(new byte[]{}, 191) + mode);
        }
        if (stratum == 0 || stratum > 15) {
            throw new AdError(HexDecryptUtils.decrypt(new byte[]{}, 84) + stratum);
        }
        if (responseTime == 0) {
            throw new AdError(Base64DecryptUtils.decrypt(new byte[]{}, 39));
        }
    }

    /**
     * 写时间戳到Buffer（可用）
     *
     * @param buffer 写入的buffer
     * @param offset 偏移量
     * @param time   时间戳
     */
    public final void writeTimestamp(byte[] buffer, int offset, long time) {
        // A zero time is written as an all-zero stamp, which readTimestamp maps back to zero.
        if (time == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0x00);
            return;
        }

        // Splits Unix milliseconds into whole seconds and leftover milliseconds before shifting
        // the epoch to 1900.
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;

        // Seconds between 1900 and 1970
        seconds += 2208988800L;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // Scales milliseconds to a 32-bit binary fraction: 500 ms gives 500 * 2^32 / 1000 =
        // 0x80000000, written as 0x80, 0x00, 0x00.
        long fraction = milliseconds * 0x100000000L / 1000L;

        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // 随机空间
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    /**
     * 字节数组转为时间戳
     *
     * @param buffer 字节流
     * @param offset 偏移量
     * @return 时间戳
     */
    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readUnsignedInt(buffer, offset);
        long fraction = readUnsignedInt(buffer, offset + 4);
        // An all-zero stamp means unset and is returned as 0 rather than as a time before 1970.
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        // Reverses writeTimestamp: seconds 2208988801 with fraction 0x80000000 give 1000 + 500 =
        // 1500 ms.
        return (seconds - 2208988800L) * 1000L + (fraction * 1000L / 0x100000000L);
    }

    /**
     * 无符号位读取成整型
     *
     * @param buffer 二进制流
     * @param offset 偏移量
     * @return 整型
     */
    public final long readUnsignedInt(byte[] buffer, int offset) {
        int first = buffer[offset];
        int second = buffer[offset + 1];
        int third = buffer[offset + 2];
        int forth = buffer[offset + 3];

        // Each term equals the byte masked with 0xFF, which undoes Java's sign extension. For
        // example, byte 0x80 (-128) gives 0 + 0x80 = 128, so the result fits 0 to 2^32-1.
        return (((long) ((first & 0x80) == 0x80 ? (first & 0x7F) + 0x80 : first)) << 24) +
                (((long) ((second & 0x80) == 0x80 ? (second & 0x7F) + 0x80 : second)) << 16) +
                (((long) ((third & 0x80) == 0x80 ? (third & 0x7F) + 0x80 : third)) << 8) +
                ((long) ((forth & 0x80) == 0x80 ? (forth & 0x7F) + 0x80 : forth));
    }

    /**
     * The getters expose the values from the last successful queryNtp call.
     */
    public long getResponseTicks() {
        return responseTicks;
    }

    public long getClockOffset() {
        return clockOffset;
    }

    public long getServerTime() {
        return serverTime;
    }

    /**
     * Checked exception that only validate throws in this file; queryNtp catches it, so it never
     * escapes that method.
     */
    public static class AdError extends Exception {
        public AdError(String errorMessage) {
            super(errorMessage);
        }
    }

}

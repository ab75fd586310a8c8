/*
 * Keeps a wall-clock reading taken from a network time query and projects it forward with the
 * monotonic clock. load queries ntpHosts in order on an executor, with a 30000 timeout each, and
 * stops at the first success. On success it records the current elapsedRealtime together with the
 * system time corrected by the reported offset. getDate adds the monotonic time elapsed since
 * then, so later changes to the device clock do not move it.
 */
package app.bus.internal.handler.storage;

import android.os.SystemClock;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Date;

import app.bus.internal.handler.executor.AdError;
import app.bus.internal.handler.util.AdInfo2;

public class AdCache {

    public long syncedTime;
    public long syncedTicks;
    public static AdCache instance;
    public String[] ntpHosts = {};
    public boolean synced = false;
    public static String logTag = "DNTimeUtils";

    public static AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    public void load() {
        AdError.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AdInfo2 ntpClient = new AdInfo2();
                for (String host: ntpHosts) {
                    if (ntpClient.queryNtp(host, 30000)) {
                        // Computed only for the debug log line below and not stored.
                        long age = (ntpClient.getServerTime() + SystemClock.elapsedRealtime() - ntpClient.getResponseTicks()) / 1000;
                        Logger.logDebug(logTag, HexDecryptUtils.decrypt(new byte[]{}, 125) + age);
                        // syncedTicks and syncedTime form a pair read together by getDate. getDate
                        // tests syncedTicks, not the synced flag, to decide whether a sync
                        // happened.
                        AdCache.this.syncedTicks = SystemClock.elapsedRealtime();
                        AdCache.this.syncedTime = System.currentTimeMillis() + ntpClient.getClockOffset();
                        AdCache.this.synced = true;
                        break;
                    }
                }
            }
        });
    }

    // Use elapsedRealtime() to ignore date/time/timezone set by user
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public Date getDate() {
        // Before a sync, fall back to the system clock; afterwards derive the date from the synced values
        final long now = SystemClock.elapsedRealtime();
        // Zero ticks means no sync yet, and the first branch reduces to
        // System.currentTimeMillis(). After a sync at ticks 10000, a call at ticks 25000 returns
        // syncedTime plus 15000.
        return syncedTicks == 0
                ? new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + now)
                : new Date(now - syncedTicks + syncedTime);
    }
}

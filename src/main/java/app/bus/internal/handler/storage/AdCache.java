package app.bus.internal.handler.storage;

import android.os.SystemClock;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Date;

import app.bus.internal.handler.executor.AdError;
import app.bus.internal.handler.util.AdInfo2;

public class AdCache {

    public long listener;
    public long loadedAd;
    public static AdCache instance;
    public String[] adId = {};
    public boolean synced = false;
    public static String started = "DNTimeUtils";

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
                AdInfo2 adInfo2 = new AdInfo2();
                for (String placement: adId) {
                    if (adInfo2.queryNtp(placement, 30000)) {
                        long age = (adInfo2.getClassRef01() + SystemClock.elapsedRealtime() - adInfo2.getClassRef02()) / 1000;
                        Logger.logDebug(started, HexDecryptUtils.decrypt(new byte[]{}, 125) + age);
                        AdCache.this.loadedAd = SystemClock.elapsedRealtime();
                        AdCache.this.listener = System.currentTimeMillis() + adInfo2.getAdInfo();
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
        return loadedAd == 0
                ? new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + now)
                : new Date(now - loadedAd + listener);
    }
}

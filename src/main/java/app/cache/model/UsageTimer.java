/*
 * Measures foreground time in whole seconds between onResume and onPause and saves running totals
 * to PrefsStore2. accumulate adds each elapsed span to a session total and a stored total. It adds
 * the span to the today and recent totals only when isToday or isRecent accepts the saved date or
 * timestamp. onResume must run first, since accumulate does nothing while startTime is 0.
 */
package app.cache.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.timing.TimeSource;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.cache.core.base.util.PrefsStore2;

/**
 * 时长统计，按秒累计并保存
 */
public class UsageTimer {
    public long startTime;
    public long totalSeconds;
    public long cumulativeSeconds;
    public long todaySeconds;
    public long recentSeconds;

    public void onCreate() {
    }

    /**
     * 是否当天，以便判断是否当天累计
     */
    public boolean isToday() {
        String saveDate = PrefsStore2.getString(HexDecryptUtils.decrypt(new byte[]{}, 90), "");
        String formatDate = getDateString();
        return saveDate.equals(formatDate);
    }

    public boolean isRecent() {
        long saveTime = PrefsStore2.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 210), 0);
        long diff = System.currentTimeMillis() - saveTime;
        // Only a save time at most 86,400,000 ms (24 hours) in the past counts. A future time
        // gives false, and so does a missing value, because it reads as 0 and lies far in the
        // past.
        if (diff > 0 && diff <= 86400000) {
            return true;
        }
        return false;
    }

    public void onResume() {
        startTime = TimeSource.getElapsedRealtime();
    }

    public void onPause() {
        accumulate();
    }

    public void accumulate() {
        if (startTime > 0) {
            // Integer division drops the part under one second. A 2,900 ms span adds 2 seconds,
            // and the 900 ms is lost because startTime is reset below.
            long span = (TimeSource.getElapsedRealtime() - startTime) / 1000;
            if (span > 0) {
                cumulativeSeconds += span;
                totalSeconds += span;
                PrefsStore2.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 77), totalSeconds);
                if (isToday()) {
                    todaySeconds += span;
                    PrefsStore2.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 197), todaySeconds);
                }
                if (isRecent()) {
                    recentSeconds += span;
                    PrefsStore2.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 70), recentSeconds);
                }
            }
            // Resetting the start means repeated accumulate calls count each stretch of time once
            // instead of re-adding everything since onResume.
            startTime = TimeSource.getElapsedRealtime();
        }
    }

    public void onStop() {
    }

    public final String getDateString() {
        String format = Base64DecryptUtils.decrypt(new byte[]{}, 158);
        // The date is formatted with Locale.CHINA in the device's default time zone.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }
}

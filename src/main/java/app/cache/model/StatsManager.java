/*
 * Thin facade over AdCache and PrefsStore2. setListener, recordEvent and setWhitelist delegate to
 * the AdCache singleton. The getters read stored values under a decoded prefix plus the caller's
 * key, and missing values come back as false or 0.
 */
package app.cache.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache.core.base.util.PrefsStore2;

/**
 * 数据统计管理器
 */
public class StatsManager {
    public static StatsManager instance;

    public static StatsManager getInstance() {
        if (instance == null)
            instance = new StatsManager();
        return instance;
    }

    public void setListener(ExposureListener listener) {
        AdCache.getInstance().setListener(listener);
    }

    public boolean getFlag(String key) {
        return PrefsStore2.getBoolean(HexDecryptUtils.decrypt(new byte[]{}, 224) + key, false);
    }

    public int getCounter(String key) {
        return PrefsStore2.getInt(HexDecryptUtils.decrypt(new byte[]{}, 110) + key, 0);
    }

    public long getTimestamp(String key) {
        // A missing timestamp reads as -1 rather than 0, so callers can tell it apart from a
        // stored zero.
        return PrefsStore2.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 142) + key, -1);
    }

    public void recordEvent(String event, HashMap<String, String> arg) {
        AdCache.getInstance().trackEvent(event, arg);
    }

    public void setWhitelist(ArrayList<String> whitelist) {
        AdCache.getInstance().setWhitelist(whitelist);
    }

    /**
     * This reads with the same default as getCounter but builds its prefix with Base64DecryptUtils
     * instead of HexDecryptUtils.
     */
    public int getCount(String key) {
        return PrefsStore2.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 207) + key, 0);
    }

    /**
     * Receives the events that AdCache.trackEvent forwards after the whitelist check.
     */
    public interface ExposureListener {
        void onEvent(String event, HashMap<String, String> arg);
    }
}

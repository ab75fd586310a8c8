/*
 * Keeps an in-memory cache of configuration records keyed by event id, backed by a database
 * reached through DatabaseHelper, and answers typed lookups against it. Reads go through getConfig
 * or findItem, which call loadConfig when a key is missing or flagged in needsRefresh; loadConfig
 * posts a query task to HandlerWorker and waits up to five seconds for the record. Writes go the
 * other way: saveConfigsAsync posts a batch task that calls back into writeConfigsToDb, which
 * upserts each record in one transaction and flags its key in needsRefresh so the next read
 * reloads it. Sample rates fall back to 100 when no usable value is found.
 */
package com.xiaomi.onetrack.config;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.task.HandlerWorker;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置的内存缓存与数据库读写
 */
public class ConfigManager2 {
    private static final String TAG = null;
    /**
     * Fallback sample rate, also used by clampRate as the replacement for any value outside 0 to
     * 100.
     */
    private static final int DEFAULT_RATE = 100;
    /**
     * In-memory cache from event id to its loaded record; only loadConfig puts into it, so a key
     * whose load failed or timed out stays absent.
     */
    private ConcurrentHashMap<String, CacheRecord> configs = new ConcurrentHashMap();
    private DatabaseHelper dbHelper;
    /**
     * Per-key staleness flag: set to true by writeConfigsToDb after a row is written and reset to
     * false by loadConfig after a successful reload, so cached entries are refreshed lazily on the
     * next read.
     */
    private ConcurrentHashMap<String, Boolean> needsRefresh = new ConcurrentHashMap();

    /**
     * Lazy holder: INSTANCE is built on the first call to getInstance, so the constructor reads
     * the application context at that moment and not at class load of ConfigManager2.
     */
    public static class InstanceHolder {
        private static final ConfigManager2 INSTANCE = new ConfigManager2();

        private InstanceHolder() {
        }

        public static ConfigManager2 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Public entry to clampRate; returns 100 unless the object holds an int field in the range 0
     * to 100.
     */
    public static int parseRate(JSONObject data) {
        return clampRate(data);
    }

    /**
     * Upserts every record inside a single transaction: per record it counts rows matching the
     * key, updates when one exists and inserts otherwise. On any Exception the transaction ends
     * without being marked successful, so SQLite rolls back the whole batch, yet keys handled
     * before the failure are already flagged in needsRefresh.
     */
    private void writeConfigsToDb(ArrayList<CacheRecord> cacheRecords) {
        SQLiteDatabase db = null;
        try {
            db = this.dbHelper.getWritableDatabase();
            // The same selection string is reused for both the count and the update, each time
            // bound to the record's key as its only argument.
            String whereClause = HexDecryptUtils.decrypt(new byte[]{}, 169);
            db.beginTransaction();
            Iterator<CacheRecord> iterator = cacheRecords.iterator();
            while (iterator.hasNext()) {
                CacheRecord record = iterator.next();
                int result;
                ContentValues values = new ContentValues();
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 214), record.key);
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), Long.valueOf(record.expireTime));
                // Extras and type are written only when present, so on update a null field leaves
                // the stored column unchanged rather than clearing it.
                if (record.extras != null) {
                    values.put(Base64DecryptUtils.decrypt(new byte[]{}, 13), record.extras.toString());
                }
                if (record.type != null) {
                    values.put(HexDecryptUtils.decrypt(new byte[]{}, 16), record.type);
                }
                long count = DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 148), whereClause, new String[]{record.key});
                if (count > 0) {
                    result = db.update(HexDecryptUtils.decrypt(new byte[]{}, 101), values, whereClause, new String[]{record.key});
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 160) + result);
                } else {
                    long id = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 249), null, values);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 143) + id);
                }
                // Flagging the key makes the next getConfig or findItem reload it from the
                // database instead of serving the old cached record.
                this.needsRefresh.put(record.key, Boolean.valueOf(true));
            }
            // Must come before endTransaction; without it SQLite would roll back every write in
            // the batch.
            db.setTransactionSuccessful();
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 6) + e);
                }
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 91), e);
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception closeError) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 140) + closeError);
                }
            }
        } catch (Throwable t) {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception closeError) {
                    Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 16) + closeError);
                }
            }
            throw t;
        }
    }

    /**
     * Private so that only InstanceHolder creates the single instance.
     */
    private ConfigManager2() {
        Context context = AppContextHolder.getContext();
        this.dbHelper = new DatabaseHelper(context);
    }

    // 供任务类访问数据库帮助类
    public static DatabaseHelper getDbHelper(ConfigManager2 manager) {
        return manager.dbHelper;
    }

    // 供任务类执行批量写入
    public static void writeConfigs(ConfigManager2 manager, ArrayList list) {
        manager.writeConfigsToDb(list);
    }

    public static ConfigManager2 getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns at once; the cache still serves old values for these keys until the posted task has
     * written them and set their refresh flags.
     */
    public void saveConfigsAsync(ArrayList<CacheRecord> cacheRecords) {
        HandlerWorker.post(new BatchInsertTask(this, cacheRecords));
    }

    /**
     * Blocks the caller until the posted delete task has run; any failure or interruption while
     * waiting is only printed, so the caller cannot tell whether the delete happened.
     */
    public void clearConfig(String key) {
        FutureTask<Boolean> futureTask = new FutureTask<>(new DeleteTask(this, key), null);
        HandlerWorker.post(futureTask);
        try {
            futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first object in an array held in the record's extras whose named field equals
     * config, or null. Null is also returned for empty arguments, a missing record or array, and
     * any exception, such as an array element that is not an object.
     */
    private JSONObject findItem(String eventId, String config) {
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            if (this.configs.get(eventId) == null || (this.needsRefresh.containsKey(eventId) && this.needsRefresh.get(eventId).booleanValue())) {
                loadConfig(eventId);
            }
            CacheRecord outerConfig = this.configs.get(eventId);
            if (!(outerConfig == null || outerConfig.extras == null)) {
                JSONArray innerJsonArray = outerConfig.extras.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 127));
                if (innerJsonArray != null) {
                    for (int j = 0; j < innerJsonArray.length(); j++) {
                        JSONObject innerJsonObject = innerJsonArray.getJSONObject(j);
                        if (TextUtils.equals(config, innerJsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 223)))) {
                            if (Logger.debugEnabled) {
                                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 102), HexDecryptUtils.decrypt(new byte[]{}, 188) + (innerJsonObject != null ? innerJsonObject.toString() : ""));
                            }
                            return innerJsonObject;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 75) + e.toString());
        }
        return null;
    }

    /**
     * Returns the record's type field as stored, which may be null; the empty string only means no
     * record could be loaded.
     */
    public String getValue(String eventId) {
        CacheRecord outerConfig = getConfig(eventId);
        if (outerConfig != null) {
            return outerConfig.type;
        }
        return "";
    }

    /**
     * optInt yields 0 when the field is missing or not numeric, so 0 cannot be told apart from an
     * absent value.
     */
    public int getIntValue(String eventId) {
        CacheRecord outerConfig = getConfig(eventId);
        if (!(outerConfig == null || outerConfig.extras == null)) {
            return outerConfig.extras.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 18));
        }
        return 0;
    }

    /**
     * Central read path: reloads when the key is not cached or is flagged stale, then returns
     * whatever the cache holds, which is the old record if the reload failed and null if nothing
     * was ever loaded.
     */
    public CacheRecord getConfig(String eventId) {
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 123) + eventId);
        if (TextUtils.isEmpty(eventId)) {
            return null;
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 200) + this.needsRefresh + HexDecryptUtils.decrypt(new byte[]{}, 97) + String.valueOf(this.configs.get(eventId)));
        try {
            if (this.configs.get(eventId) == null || (this.needsRefresh.containsKey(eventId) && this.needsRefresh.get(eventId).booleanValue())) {
                loadConfig(eventId);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 21) + e.getMessage());
        }
        return this.configs.get(eventId);
    }

    public String getJsonString(String eventId) {
        CacheRecord outerConfig = getConfig(eventId);
        if (!(outerConfig == null || outerConfig.extras == null)) {
            return outerConfig.extras.optString(Base64DecryptUtils.decrypt(new byte[]{}, 124));
        }
        return "";
    }

    /**
     * Unlike the single-level getters, the strict JSONObject getter throws when key is missing or
     * not convertible, and that is turned into defValue; the same pattern holds for getString,
     * getInt, getLong and getDouble.
     */
    public boolean getBoolean(String eventId, String config, String key, boolean defValue) {
        try {
            JSONObject jsonObject = findItem(eventId, config);
            if (jsonObject == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 236));
                return defValue;
            }
            return jsonObject.getBoolean(key);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 36) + e.toString());
            return defValue;
        }
    }

    public String getString(String eventId, String config, String key, String defValue) {
        try {
            JSONObject jsonObject = findItem(eventId, config);
            if (jsonObject == null) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 169), Base64DecryptUtils.decrypt(new byte[]{}, 89));
                return defValue;
            }
            return jsonObject.getString(key);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 105) + e.toString());
            return defValue;
        }
    }

    public int getInt(String eventId, String config, String key, int defValue) {
        try {
            JSONObject jsonObject = findItem(eventId, config);
            if (jsonObject == null) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 215), Base64DecryptUtils.decrypt(new byte[]{}, 78));
                return defValue;
            }
            return jsonObject.getInt(key);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 203) + e.toString());
            return defValue;
        }
    }

    public long getLong(String eventId, String config, String key, long defValue) {
        try {
            JSONObject jsonObject = findItem(eventId, config);
            if (jsonObject == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 234));
                return defValue;
            }
            return jsonObject.getLong(key);
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 12) + e.toString());
            return defValue;
        }
    }

    public double getDouble(String eventId, String config, String key, double defValue) {
        try {
            JSONObject jsonObject = findItem(eventId, config);
            if (jsonObject == null) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 94));
                return defValue;
            }
            return jsonObject.getDouble(key);
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 237) + e.toString());
            return defValue;
        }
    }

    /**
     * Runs the query on the HandlerWorker and waits at most five seconds; on timeout, failure or a
     * null result the cache and refresh flag are left untouched, so the next read tries again.
     */
    public void loadConfig(String key) {
        FutureTask<CacheRecord> futureTask = new FutureTask<>(new CacheRecordQuery(this, key));
        HandlerWorker.post(futureTask);
        try {
            CacheRecord cacheRecord = futureTask.get(5, TimeUnit.SECONDS);
            if (cacheRecord != null) {
                this.configs.put(key, cacheRecord);
                this.needsRefresh.put(key, Boolean.valueOf(false));
                if (Logger.debugEnabled) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 11), HexDecryptUtils.decrypt(new byte[]{}, 94) + key + HexDecryptUtils.decrypt(new byte[]{}, 149) + cacheRecord.toString());
                }
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 197), HexDecryptUtils.decrypt(new byte[]{}, 143) + e.toString());
        }
    }

    /**
     * Checks has(key) first so a missing field yields false; a present value is read with
     * optBoolean, which also gives false when it cannot be read as a boolean.
     */
    public boolean getFlag(String eventId, String key) {
        boolean flag = false;
        try {
            CacheRecord outerConfig = getConfig(eventId);
            if (!(outerConfig == null || outerConfig.extras == null || !outerConfig.extras.has(key))) {
                flag = outerConfig.extras.optBoolean(key);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 247) + e.toString());
        }
        return flag;
    }

    /**
     * Example: a field of 150 or -5 becomes 100, 0 stays 0, and a missing field gives 100 through
     * optInt's default.
     */
    private static int clampRate(JSONObject configObject) {
        int rate = DEFAULT_RATE;
        try {
            rate = configObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 61), DEFAULT_RATE);
            if (rate < 0 || rate > 100) {
                rate = DEFAULT_RATE;
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 169), HexDecryptUtils.decrypt(new byte[]{}, 226) + e.getMessage());
        }
        return rate;
    }

    /**
     * Looks for a per-item rate first and falls back to the record-level sampleRate. Example:
     * getInt returns -1 when findItem finds no item for child or the item lacks the field, so a
     * record with sampleRate 30 yields 30; an item field of 50 yields 50. An empty eventId or a
     * record that cannot be loaded yields 100.
     */
    public long getSampleRate(String eventId, String child) {
        if (TextUtils.isEmpty(eventId)) {
            return DEFAULT_RATE;
        }
        try {
            // Only a missing entry triggers a load here; a stale entry is refreshed later inside
            // findItem through getInt.
            if (this.configs.get(eventId) == null) {
                loadConfig(eventId);
            }
            if (this.configs.get(eventId) != null) {
                int rate = getInt(eventId, child, HexDecryptUtils.decrypt(new byte[]{}, 190), -1);
                // A stored item value of -1 is indistinguishable from the default and also falls
                // back to the record-level rate.
                if (rate == -1) {
                    CacheRecord outerConfig = this.configs.get(eventId);
                    if (outerConfig != null) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 128) + outerConfig.sampleRate);
                        return outerConfig.sampleRate;
                    }
                }
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 154) + rate);
                return (long) rate;
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 84) + e.toString());
        }
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 76));
        return DEFAULT_RATE;
    }
}

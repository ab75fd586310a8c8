/*
 * Keeps events in a local SQLite table as AES-encrypted JSON blobs and reads them back in batches
 * capped by size and gated by priority. `enqueueInsert` hands an event to `HandlerWorker`, and a
 * row is written by the private `insertRecord` through the static `save`. `queryEvents` packs rows
 * in table order into an `EventBatch` and collects their row ids, which `deleteByIds` later
 * removes. One lazily built singleton owns the `DbHelper`. Inserts and deletes lock on that
 * helper, and each of them updates `UploadConfig`'s enabled flag.
 */
package com.xiaomi.onetrack.task;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.crypto.AesCrypto;
import com.xiaomi.onetrack.crypto.ByteCodec;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.PrefStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventCache {
    private static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 245);
    private static final String KEY = Base64DecryptUtils.decrypt(new byte[]{}, 250);
    private DbHelper mDbHelper;
    private static BroadcastReceiver sReceiver = new AnalyticsReceiver();
    private static EventCache sInstance;
    private static final int MAX_TOTAL_SIZE = 300 * 1024;
    /**
     * Size limit in bytes (200 * 1024 = 204800) on one encrypted event blob; larger events are
     * dropped, not stored.
     */
    private static final int MAX_BLOB_SIZE = 200 * 1024;
    private static final int MAX_RECORDS = 300;
    private static final int MAX_DAYS = 7;
    private static final boolean DEBUG = false;

    private EventCache() {
        Context context = AppContextHolder.getContext();
        mDbHelper = new DbHelper(context);
        // Posts a cleanup task to the worker as soon as the helper exists, so the task never sees
        // a null helper.
        scheduleInit();
    }

    public static DbHelper getDbHelper(EventCache eventCache) {
        return eventCache.mDbHelper;
    }

    private static void registerReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 110));
        intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 16));
        // Both actions go to the one shared static receiver instance.
        context.registerReceiver(sReceiver, intentFilter);
    }

    private void clearTable() {
        try {
            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            // A null where clause removes every row, so all cached events are lost.
            db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 186), null, null);
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 210));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getCount() {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        long count = DatabaseUtils.queryNumEntries(db, HexDecryptUtils.decrypt(new byte[]{}, 81));
        return count;
    }

    /**
     * Static wrapper that lets code outside this class reach the private `insertRecord`.
     */
    public static void save(final EventCache eventCache,final EventData eventData) {
        eventCache.insertRecord(eventData);
    }

    public static EventCache getInstance() {
        if(sInstance == null) {
            // Lazily builds the instance from the application context; this also registers the
            // receiver.
            EventCache.init(AppContextHolder.getAppContext());
        }
        return sInstance;
    }

    private void insertRecord(final EventData eventData) {
        // Shares the helper lock with `deleteByIds`, so an insert and a delete never overlap.
        synchronized (mDbHelper) {
            if(!eventData.isValid()) {
                Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 125) + eventData.getEventName());
                return;
            }

            SQLiteDatabase db = mDbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(HexDecryptUtils.decrypt(new byte[]{}, 165), eventData.getAppId());
            cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 91), eventData.getPackageName());
            cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 239), eventData.getEventName());
            cv.put(HexDecryptUtils.decrypt(new byte[]{}, 255), eventData.getPriority());
            cv.put(Base64DecryptUtils.decrypt(new byte[]{}, 95), System.currentTimeMillis());
            // Encrypts the event's JSON text, so the size check below measures ciphertext, not the
            // raw JSON.
            byte[] eventDetail = EventCache.encrypt(eventData.getData().toString());
            if (eventDetail.length > MAX_BLOB_SIZE) {
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 74), HexDecryptUtils.decrypt(new byte[]{}, 180));
                return;
            }
            cv.put(HexDecryptUtils.decrypt(new byte[]{}, 252), eventDetail);

            // `SQLiteDatabase.insert` returns -1 on failure; only a real row id leads to the
            // follow-up steps.
            long insertId = db.insert(HexDecryptUtils.decrypt(new byte[]{}, 100), null, cv);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 71), Base64DecryptUtils.decrypt(new byte[]{}, 48) + insertId);
            if (insertId != -1) {
                if(Logger.debugEnabled) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 191) + getCount());
                }

                long currTime = System.currentTimeMillis();
                if(Base64DecryptUtils.decrypt(new byte[]{}, 17).equals(eventData.getEventName())) {
                    // Only events whose name matches this one constant update the stored event
                    // time.
                    PrefStore.saveEventTime(currTime);
                }
                // Any successful insert clears the flag; only `deleteByIds` can set it again, when
                // the table ends up empty.
                UploadConfig.setEnabled(false);
            }
        }
    }

    public static void init(final Context context) {
        // Double-checked creation. The receiver registration below runs on every call, even when
        // the instance already exists.
        if (sInstance == null) {
            synchronized (EventCache.class) {
                if (sInstance == null) {
                    sInstance = new EventCache();
                }
            }
        }
        EventCache.registerReceiver(context);
    }

    public synchronized void enqueueInsert(EventData eventData) {
        // Runs asynchronously on the worker thread. The caller returns before the row exists, and
        // the event is not validated here.
        HandlerWorker.post(new EventRecordTask(this, eventData));
    }

    public EventBatch queryEvents(final int maxPriority) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = mDbHelper.getReadableDatabase();
            // Reads the whole table in the order given by the last argument. The loop below stops
            // early on the priority check or the size cap.
            cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 111), null, null, null, null, null, Base64DecryptUtils.decrypt(new byte[]{}, 131));
            int idIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 121));
            int nameIndex = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 245));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 112));
            cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 113));
            int priorIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 202));
            int blobIndex = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 211));
            int tsIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 165));
            int totalSize = 0;
            long recordId = 0;
            int index = 0;
            JSONArray events = new JSONArray();
            ArrayList<Long> ids = new ArrayList<>();
            boolean flag = true;
            while (cursor.moveToNext()) {
                recordId = cursor.getLong(idIndex);
                cursor.getLong(tsIdx);
                cursor.getString(nameIndex);

                String eventDetail = null;
                byte[] blob = cursor.getBlob(blobIndex);
                if (blob != null) {
                    eventDetail = EventCache.decrypt(blob);
                }

                // only the first row's priority decides whether this batch may be sent
                if (flag) {
                    flag = false;
                    int priority = cursor.getInt(priorIndex);
                    if (priority > maxPriority) {
                        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 109) + maxPriority + Base64DecryptUtils.decrypt(new byte[]{}, 4) + priority);
                        return null;
                    }
                }

                // Invalid JSON throws outside the inner try. The outer handler catches it, so the
                // whole query returns null instead of skipping the row.
                JSONObject event = new JSONObject(eventDetail);
                try {
                    events.put(event);
                    ids.add(Long.valueOf(recordId));
                    index++;
                } catch (Exception e) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 117), HexDecryptUtils.decrypt(new byte[]{}, 153), e);
                }
                // Counts characters of the decrypted text, not bytes. The row that crosses the cap
                // is already in the batch. For example, with 100000-character rows the totals are
                // 100000, 200000 and 300000 (still below 307200), then 400000, so four rows are
                // returned.
                totalSize += eventDetail.length();
                if(totalSize >= MAX_TOTAL_SIZE) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 23), HexDecryptUtils.decrypt(new byte[]{}, 200) + totalSize);
                    break;
                }
            }
            if(ids.size() > 0) {
                boolean isLast = false;
                // Reaching this means the loop ran out of rows, so this batch holds the remaining
                // tail of the table.
                if(cursor.isAfterLast()) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 156));
                    isLast = true;
                } else if(cursor.getInt(priorIndex) > maxPriority) {
                    isLast = true;
                }
                return new EventBatch(events, index, ids, isLast);
            }
        } catch (SQLiteBlobTooBigException e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 151), e);
            // A blob too large for the cursor window makes every later read fail too, so the table
            // is wiped rather than retried.
            clearTable();
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Null covers an empty table, a first row above `maxPriority`, and any caught exception.
        return null;
    }

    public void scheduleInit() {
        HandlerWorker.post(new ExpiredRecordCleaner(this));
    }

    public int deleteByIds(ArrayList<Long> ids) {
        synchronized (mDbHelper) {
            int effect = 0;
            long count = 0;
            if(ids == null || ids.size() == 0) {
                return effect;
            }
            try {
                SQLiteDatabase db = mDbHelper.getWritableDatabase();
                // capacity estimate: every id has about the length of the first one plus a separator
                StringBuilder sb = new StringBuilder((ids.size()) * (1 + Long.toString(ids.get(0)).length()) + 16);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 178));
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 133));
                // The first id is written alone; every later id is preceded by the separator
                // fragment, so no trailing separator is left.
                sb.append(ids.get(0));
                int i = 1;
                int idCount = ids.size();
                while (i < idCount) {
                    sb.append(HexDecryptUtils.decrypt(new byte[]{}, 226));
                    sb.append(ids.get(i));
                    i++;
                }
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 181));
                // The ids are joined straight into the where clause with no bind arguments.
                effect = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 81), sb.toString(), null);
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 233), Base64DecryptUtils.decrypt(new byte[]{}, 134) + effect);

                count = getInstance().getCount();
                // The flag is true exactly when the table is empty after this delete.
                UploadConfig.setEnabled(count == 0);
            } catch (Exception e) {
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 114), HexDecryptUtils.decrypt(new byte[]{}, 65) + e);
                // Returns 0 on any failure, even if the delete itself already ran.
                return 0;
            }
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{88, 83, 116, 79, 73, 70, 81, 90, 101, 66, 90, 51, 69, 72, 85, 72, 10}, 24), HexDecryptUtils.decrypt(new byte[]{}, 202) + count);
            return effect;
        }
    }

    public static class DbHelper extends SQLiteOpenHelper {
        private static final String TABLE_NAME = null;
        private static final int DATABASE_VERSION = 1;

        public static final String COLUMN_ID = null;
        public static final String COLUMN_APP_ID = null;
        public static final String COLUMN_PACKAGE_NAME = null;
        public static final String COLUMN_EVENT_NAME = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_SIZE = null;
        public static final String COLUMN_EXTRA = null;

        public DbHelper(Context context) {
            // Database version is fixed at 1, so `onUpgrade` is never reached for an existing file
            // of this version.
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 24), null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            String sqlCmd = Base64DecryptUtils.decrypt(new byte[]{}, 174);
            // Runs once, when the database file is first created; the single statement builds the
            // table schema.
            db.execSQL(sqlCmd);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            return;
        }
    }

    public static byte[] encrypt(final String srcStr) {
        String key = DigestUtils.toHexString(ByteCodec.getKeyBytes(), true);
        // The key is the hex text of the key bytes, encoded again as bytes. `decrypt` must derive
        // it the same way, or stored blobs cannot be read.
        return AesCrypto.encryptAes(srcStr.getBytes(), key.getBytes());
    }

    public static String decrypt(final byte[] bytes) {
        String key = DigestUtils.toHexString(ByteCodec.getKeyBytes(), true);
        byte[] decrypted = AesCrypto.decryptAes(bytes, key.getBytes());
        // Bytes become text with the platform default charset, matching `getBytes()` in `encrypt`.
        return new String(decrypted);
    }
}

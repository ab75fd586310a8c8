/*
 * Stores event records in a local SQLite table and hands them back to callers in bounded batches.
 * Records are written by doInsert, either directly or through insertAsync, which posts an
 * InsertTask to BackgroundExecutor. queryEvents reads the rows, keeps only those whose retry delay
 * has passed, and returns at most 100 of them in an EventBatch. The batch also carries a flag
 * saying whether the cursor was read to its end. Callers then remove rows with deleteByIds or
 * rewrite them with updateByIds, and deleteExpired purges rows that match a fixed condition. The
 * insert, query, delete and update methods each synchronize on the one EventDbHelper, so those
 * operations never overlap inside this process.
 */
package com.xiaomi.onetrack.cleanup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.model.EventRecord;
import com.xiaomi.onetrack.scheduler.EventBatch;
import com.xiaomi.onetrack.worker.BackgroundExecutor;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.event.AppContextHolder;
import com.xiaomi.onetrack.event.EventData;
import com.xiaomi.onetrack.util.Logger;

import java.util.ArrayList;

// 事件存储：SQLite 持久化 + 异步插入 + 批量查询 + 清理 + 更新/删除
public class EventStore {

    /**
     * Lazily created singleton; init assigns it at most once under the class lock.
     */
    private static EventStore instance;
    /**
     * Also serves as the monitor object for every synchronized database block below.
     */
    private final EventDbHelper dbHelper;

    private static final String TAG = null;
    private static final String TABLE_NAME = null;
    private static final int MAX_DB_SIZE = 204800;
    private static final int MAX_AGE = 300;
    private static final int MAX_RETRY_COUNT = 4;
    private static final int MAX_QUERY_COUNT = 100;
    private static final int SEND_TYPE_COUNT = 7;

    /**
     * On first use this builds the store through init, so the database helper is created and a
     * cleanup task is posted.
     */
    public static EventStore getInstance() {
        if (instance == null) {
            init(AppContextHolder.getContext());
        }
        return instance;
    }

    /**
     * The context argument is not used; the constructor reads its context from AppContextHolder
     * instead.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (EventStore.class) {
                if (instance == null) {
                    instance = new EventStore();
                }
            }
        }
    }

    /**
     * Creating the store also posts an ExpiredDataCleaner task, so each new instance schedules
     * background work once.
     */
    private EventStore() {
        Context context = AppContextHolder.getContext();
        dbHelper = new EventDbHelper(context);
        registerCallback();
    }

    /**
     * Static bridge into the private doInsert; returns the new row id, or -1 when the insert is
     * rejected or fails.
     */
    public static long insertEvent(EventStore eventStore, EventRecord record) {
        return eventStore.doInsert(record);
    }

    /**
     * Exposes the shared helper, which is also the lock object used by this class.
     */
    public static EventDbHelper getDbHelper(EventStore eventStore) {
        return eventStore.dbHelper;
    }

    // 异步插入
    public void insertAsync(final EventData eventData) {
        // Posting hands the write to BackgroundExecutor. If posting throws, the failure is logged
        // and the event is not stored.
        try {
            BackgroundExecutor.post(new InsertTask(this, eventData));
        } catch (Throwable e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 146),
                    Base64DecryptUtils.decrypt(new byte[]{}, 136) + e.getMessage());
        }
    }

    /**
     * A null where clause makes SQLiteDatabase.delete remove every row. This is only invoked from
     * queryEvents when a row is too large for the cursor window.
     */
    private void clearAll() {
        try {
            dbHelper.getWritableDatabase().delete(Base64DecryptUtils.decrypt(new byte[]{}, 121), null, null);
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                    HexDecryptUtils.decrypt(new byte[]{}, 112));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 内部插入方法
    private long doInsert(EventRecord record) {
        // Holds the helper lock so an insert cannot interleave with a batch read or a delete.
        synchronized (dbHelper) {
            try {
                // Invalid records never reach the database; the caller gets -1, the same value
                // SQLiteDatabase.insert returns on failure.
                if (!record.isValid()) {
                    Logger.warn(Base64DecryptUtils.decrypt(new byte[]{}, 16),
                            Base64DecryptUtils.decrypt(new byte[]{}, 84) + record.getType());
                    return -1;
                }

                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), record.getAppId());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 197), record.getPackageName());
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 198), record.getType());
                values.put(HexDecryptUtils.decrypt(new byte[]{}, 126), Long.valueOf(record.getTimestamp()));
                values.put(Base64DecryptUtils.decrypt(new byte[]{}, 193), record.getData());

                // Returns the new row id, or -1 if SQLite rejected the row.
                long id = db.insert(Base64DecryptUtils.decrypt(new byte[]{}, 162), null, values);
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 221),
                        HexDecryptUtils.decrypt(new byte[]{}, 38) + id);
                // getCount runs a full COUNT query, so it is only called when debug logging is on.
                if (Logger.debugEnabled) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 238),
                            HexDecryptUtils.decrypt(new byte[]{}, 177) + getCount());
                }
                return id;
            } catch (Throwable e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 15),
                        Base64DecryptUtils.decrypt(new byte[]{}, 134) + e.getMessage());
            }
            // Reached only when an exception was caught, so any failure yields -1 as well.
            return -1;
        }
    }

    // 批量查询待上报事件
    public EventBatch queryEvents() {
        // Reads under the same lock as writes, so a batch never sees a half-finished delete or
        // update.
        synchronized (dbHelper) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // All columns are selected, and rows come back in the order given by the last
                // argument.
                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 245), null, null, null, null, null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 209));
                int typeIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 94));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 74));
                cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 44));
                cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 174));
                int tsIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 39));
                int extraIdx = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 199));
                int retryIdx = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 233));

                ArrayList<EventRecord> recordList = new ArrayList<>();

                long nowMs = System.currentTimeMillis();
                int count = 0;

                // Rows are scanned in order. Rows still waiting for their retry delay are skipped,
                // but the scan continues past them.
                while (cursor.moveToNext()) {
                    // 重试时间检查
                    int retryCount = cursor.getInt(retryIdx);
                    long createTimeMs = cursor.getLong(tsIdx);
                    // A row is used when it has never been retried, or when enough time has passed
                    // for its current retry count. Rows at four or more retries are never
                    // returned.
                    boolean shouldRetry = shouldRetry(nowMs, createTimeMs, retryCount);
                    if (shouldRetry) {
                        int typeId = cursor.getInt(typeIdx);

                        String extraData = cursor.getString(extraIdx);

                        EventRecord record = new EventRecord();
                        record.setData(extraData);
                        record.setType(typeId);
                        record.setTimestamp(createTimeMs);
                        record.setRetryCount(retryCount);
                        recordList.add(record);
                        count++;

                        // 达到最大查询数，停止读取
                        if (count >= MAX_QUERY_COUNT) {
                            break;
                        }
                    }
                }

                // 判断是否已经取完当前所有待处理数据
                boolean isLast;
                // An empty result always counts as last, whether the table is empty or every row
                // is still waiting.
                if (recordList.size() > 0) {
                    byte[] bArr = new byte[25];
                    bArr[0] = 85;
                    bArr[1] = 84;
                    bArr[2] = 86;
                    bArr[3] = 52;
                    bArr[4] = 70;
                    bArr[5] = 51;
                    bArr[6] = 107;
                    bArr[7] = 81;
                    bArr[8] = 90;
                    bArr[9] = 65;
                    bArr[10] = 116;
                    bArr[11] = 53;
                    bArr[12] = 78;
                    bArr[13] = 70;
                    bArr[14] = 85;
                    bArr[15] = 55;
                    bArr[16] = 87;
                    bArr[17] = 106;
                    bArr[18] = 49;
                    bArr[19] = 89;
                    bArr[20] = 75;
                    bArr[21] = 103;
                    bArr[22] = 61;
                    bArr[23] = 61;
                    bArr[24] = 10;
                    Logger.debug(Base64DecryptUtils.decrypt(bArr, 16),
                            HexDecryptUtils.decrypt(new byte[]{}, 227) + recordList.size());
                    // The cursor is after the last row only if the loop ran out of rows instead of
                    // breaking at the limit. If exactly the 100th eligible row was also the final
                    // row, the batch is still marked as not last.
                    if (!cursor.isAfterLast()) {
                        isLast = false;
                    } else {
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 86),
                                HexDecryptUtils.decrypt(new byte[]{}, 195));
                        isLast = true;
                    }
                } else {
                    isLast = true;
                }
                // count always equals recordList.size() here.
                return new EventBatch(count, recordList, isLast);
            } catch (SQLiteBlobTooBigException e) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 34),
                        Base64DecryptUtils.decrypt(new byte[]{}, 243), e);
                clearAll();
            } catch (Exception e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 9), "", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Returned after either caught exception; callers must handle a null batch.
            return null;
        }
    }

    /**
     * Runs from the constructor; the cleaner receives this store and executes on
     * BackgroundExecutor.
     */
    public void registerCallback() {
        BackgroundExecutor.post(new ExpiredDataCleaner(this));
    }

    // 删除符合清理条件的事件
    public void deleteExpired() {
        // Runs under the helper lock, the same as inserts and batch reads.
        synchronized (dbHelper) {
            Cursor c = null;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                String selection = HexDecryptUtils.decrypt(new byte[]{}, 161);
                // The single bound argument is the literal 4, used by both the query and the
                // delete.
                String[] args = {Long.toString(4L)};

                c = db.query(HexDecryptUtils.decrypt(new byte[]{}, 54), new String[]{}, selection, args, null, null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 157));
                // The delete only runs when the probe query finds at least one matching row; the
                // same selection and arguments are reused for it.
                if (c.getCount() != 0) {
                    int deleted = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 79), selection, args);
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 49),
                            Base64DecryptUtils.decrypt(new byte[]{}, 149) + deleted);
                }
                if (Logger.debugEnabled) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 170),
                            HexDecryptUtils.decrypt(new byte[]{}, 20) + getCount());
                }
            } catch (Exception e) {
                Logger.info(Base64DecryptUtils.decrypt(new byte[]{}, 3),
                        HexDecryptUtils.decrypt(new byte[]{}, 202) + e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        }
    }

    /**
     * Uses DatabaseUtils.queryNumEntries for a row count. It does not take the helper lock itself,
     * but inside this class it is only called from already locked blocks.
     */
    public long getCount() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(),
                HexDecryptUtils.decrypt(new byte[]{}, 247));
    }

    // 按 id 批量删除
    public int deleteByIds(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            // A null or empty list returns 0 without opening the database.
            if (ids != null && ids.size() != 0) {
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();
                    // Pre-sizes the builder from the first id's digit count plus a separator,
                    // times the id count, plus 16 spare characters. For ids [12, 345, 7] that is
                    // (2+1)*3+16 = 25; the builder still grows if longer ids overflow this
                    // estimate.
                    int capacity = (Long.toString(ids.get(0).intValue()).length() + 1) * ids.size() + 16;
                    StringBuilder builder = new StringBuilder(capacity);
                    builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 247));
                    builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 253));
                    builder.append(ids.get(0));
                    int size = ids.size();
                    // The first id was written before the loop, so a separator goes before each
                    // later id.
                    for (int index = 1; index < size; index++) {
                        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 43));
                        builder.append(ids.get(index));
                    }
                    builder.append(HexDecryptUtils.decrypt(new byte[]{}, 98));
                    int deleted = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 57), builder.toString(), null);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 113),
                            HexDecryptUtils.decrypt(new byte[]{}, 133) + deleted);
                    if (Logger.debugEnabled) {
                        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 129),
                                Base64DecryptUtils.decrypt(new byte[]{}, 28) + getCount());
                    }
                    // Returns the number of rows SQLite reports deleted, which is lower than
                    // ids.size() when some ids no longer exist.
                    return deleted;
                } catch (Exception e) {
                    Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 119),
                            HexDecryptUtils.decrypt(new byte[]{}, 169) + e);
                    return 0;
                }
            }
            return 0;
        }
    }

    /**
     * Applies one formatted statement per id inside a single transaction.
     */
    public void updateByIds(ArrayList<Integer> ids) {
        synchronized (dbHelper) {
            try {
                // A null or empty list returns before the database is opened.
                if (ids == null || ids.size() <= 0) {
                    return;
                }
                Base64DecryptUtils.decrypt(new byte[]{}, 171);

                SQLiteDatabase db = null;
                boolean failed = false;
                try {
                    try {
                        db = dbHelper.getWritableDatabase();
                        // Statements run between beginTransaction and setTransactionSuccessful, so
                        // either all of them commit or none do.
                        db.beginTransaction();

                        for (int id : ids) {
                            db.execSQL(String.format(HexDecryptUtils.decrypt(new byte[]{}, 177),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 225),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 8),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 166),
                                    HexDecryptUtils.decrypt(new byte[]{}, 217), Integer.valueOf(id)));
                        }

                        // Reached only if every execSQL succeeded. An exception skips this line,
                        // so endTransaction rolls back all of the updates.
                        db.setTransactionSuccessful();
                    } catch (Exception e) {
                        failed = true;
                        Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 38),
                                HexDecryptUtils.decrypt(new byte[]{}, 176) + e.getMessage());
                    }
                } catch (Throwable t) {
                    if (db != null) {
                        try {
                            db.endTransaction();
                            db.close();
                        } catch (Exception closeError) {
                            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 148),
                                    HexDecryptUtils.decrypt(new byte[]{}, 136) + closeError.getMessage());
                        }
                    }
                    throw t;
                }

                // On the normal and the caught-exception paths, endTransaction commits or rolls
                // back depending on whether the success mark was set.
                if (db != null) {
                    try {
                        db.endTransaction();
                        db.close();
                    } catch (Exception closeError) {
                        // The failed flag only selects which message is logged when closing fails.
                        if (failed) {
                            byte[] bArr = new byte[16];
                            bArr[0] = 111;
                            bArr[1] = 11;
                            bArr[2] = 70;
                            bArr[3] = 41;
                            bArr[4] = 71;
                            bArr[5] = 46;
                            bArr[6] = 90;
                            bArr[7] = 53;
                            bArr[8] = 71;
                            bArr[9] = 10;
                            bArr[10] = 107;
                            bArr[11] = 5;
                            bArr[12] = 100;
                            bArr[13] = 3;
                            bArr[14] = 102;
                            bArr[15] = 20;
                            Logger.error(HexDecryptUtils.decrypt(bArr, 46),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 245) + closeError.getMessage());
                        } else {
                            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 169),
                                    HexDecryptUtils.decrypt(new byte[]{}, 53) + closeError.getMessage());
                        }
                    }
                }
            } catch (Throwable e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 20),
                        HexDecryptUtils.decrypt(new byte[]{}, 218) + e.getMessage());
            }
        }
    }

    // 判断事件是否已到可以重试的时间
    public boolean shouldRetry(long nowMs, long createTimeMs, int retryCount) {
        boolean result = true;

        // 是否已有重试次数
        if (retryCount <= 0) {
            return true;
        } else if (retryCount < MAX_RETRY_COUNT) {
            int retryInterval = UploadConfig.getRetryInterval(retryCount - 1);
            // Math.abs makes a timestamp in the future count as elapsed time as well, instead of a
            // negative value that would always be held back.
            if (Math.abs(nowMs - createTimeMs) < retryInterval) {
                result = false;
            }
            return result;
        } else {
            // At four retries or more, the row is never selected again by queryEvents.
            return false;
        }
    }

    /**
     * Opens the event database at schema version 1.
     */
    public static class EventDbHelper extends SQLiteOpenHelper {
        // 数据库名、表名、列名常量
        private static final String DB_NAME = null;

        private static final int DB_VERSION = 1;
        public static final String TABLE_EVENTS = null;
        public static final String COLUMN_ID = null;
        public static final String COLUMN_TIMESTAMP = null;
        public static final String COLUMN_RETRY = null;
        public static final String COLUMN_DATA = null;
        public static final String COLUMN_STATUS = null;
        public static final String COLUMN_PRIORITY = null;
        public static final String COLUMN_FLAG = null;
        public static final String COLUMN_SIZE = null;

        public EventDbHelper(Context context) {
            // The version passed here is the literal 1 rather than DB_VERSION; SQLiteOpenHelper
            // compares it with the stored version when the database is opened.
            super(context, HexDecryptUtils.decrypt(new byte[]{}, 37), null, 1);
        }

        /**
         * Called by SQLiteOpenHelper only when the database file does not exist yet; it runs the
         * single table-creation statement.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            String sql = HexDecryptUtils.decrypt(new byte[]{}, 219);
            db.execSQL(sql);
        }

        /**
         * Stays empty while the version passed to super remains 1, so existing databases keep
         * their current schema.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

}

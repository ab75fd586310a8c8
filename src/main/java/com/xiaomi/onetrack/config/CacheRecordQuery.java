/*
 * Looks up the cached record for one key in the database reached through ConfigManager2 and maps
 * the first matching row to a CacheRecord. As a Callable, it can be submitted to an executor, and
 * call simply runs queryRecord. The query binds the key as its only selection argument, reads the
 * first row, derives the sample rate from the parsed extras, and then closes the cursor. Any
 * Exception is logged and yields null. Other Throwables close the cursor and are rethrown.
 */
package com.xiaomi.onetrack.config;

import android.database.Cursor;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Callable background task that queries a CacheRecord from ConfigManager2.
 */
public class CacheRecordQuery implements Callable {
    /**
     * The ConfigManager2 instance that is passed to ConfigManager2.getDbHelper to obtain the
     * database.
     */
    public final ConfigManager2 dbHelper;
    public final String key;

    public CacheRecordQuery(ConfigManager2 dbHelper, String key) {
        this.dbHelper = dbHelper;
        this.key = key;
    }

    public CacheRecord queryRecord() throws Exception {
        Cursor cursor = null;
        CacheRecord cacheRecord = null;
        try {
            String selection = HexDecryptUtils.decrypt(new byte[]{}, 240);
            // The key is bound as a selection argument rather than spliced into the selection
            // text.
            String selectionArgs [] = { key };
            // A null column list returns every column of the matching rows.
            cursor = ConfigManager2.getDbHelper(dbHelper)
                    .getWritableDatabase().query(HexDecryptUtils.decrypt(new byte[]{}, 158),
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);

            // getColumnIndex returns -1 for a missing column. The later getString or getLong call
            // then throws, and the catch below turns that into null.
            int columnIndexKey = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 44));
            int columnExtra = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 36));
            int columnType = cursor.getColumnIndex(HexDecryptUtils.decrypt(new byte[]{}, 74));
            int columnExpireTime = cursor.getColumnIndex(Base64DecryptUtils.decrypt(new byte[]{}, 82));

            // Only the first row is read. With no match, cacheRecord stays null.
            if (cursor.moveToNext()) {
                cacheRecord = new CacheRecord();
                cacheRecord.key = cursor.getString(columnIndexKey);
                String jsonStr = cursor.getString(columnExtra);
                // Null or empty extras leave extras null, and that null is what parseRate
                // receives. Malformed JSON throws and leads to the null return.
                if (!TextUtils.isEmpty(jsonStr)) {
                    cacheRecord.extras = new JSONObject(jsonStr);
                }
                cacheRecord.sampleRate = ConfigManager2.parseRate(cacheRecord.extras);
                cacheRecord.type = cursor.getString(columnType);
                cacheRecord.expireTime = cursor.getLong(columnExpireTime);
            }
        } catch (Exception e) {
            // Covers failures from the query, the cursor reads and JSON parsing. The cursor is
            // closed before returning null.
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 167), e.getMessage());
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 180));
                }
            }
            return null;
        } catch (Throwable t) {
            // Only non-Exception Throwables reach here, because the clause above catches every
            // Exception.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 137));
                }
            }
            throw t;
        }
        // On the normal path, the cursor is closed after the row is copied. A close failure is
        // logged but still returns the record.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                // each outcome logs its own close failure message
                if (cacheRecord != null) {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 237));
                } else {
                    Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 213));
                }
            }
        }
        // Null when no row matched the key.
        return cacheRecord;
    }

    @Override
    public Object call() throws Exception {
        return queryRecord();
    }
}

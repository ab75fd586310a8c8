/*
 * Deletes stored event rows older than midnight seven days back. It runs as a Runnable and holds
 * the lock on the store's database helper for the whole query and delete. It first queries with a
 * selection whose one argument is the cutoff in milliseconds. Only if that finds rows does it
 * delete with the same selection and arguments and log the count. Any exception is logged and
 * swallowed, and the cursor is closed in finally.
 */
package com.xiaomi.onetrack.cleanup;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

public class ExpiredDataCleaner implements Runnable {
    public final EventStore executor;

    public ExpiredDataCleaner(EventStore executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        Cursor cursor = null;
        // The lock only excludes other code that synchronizes on this same helper instance.
        synchronized (EventStore.getDbHelper(executor)) {
            try {
                SQLiteDatabase db = EventStore.getDbHelper(executor).getWritableDatabase();

                // Cutoff: midnight seven days ago
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                int day = calendar.get(Calendar.DAY_OF_YEAR);
                // Calendar is lenient by default, so a negative day rolls into the previous year.
                // For example, day 3 becomes -4, which resolves to a date in late December.
                calendar.set(Calendar.DAY_OF_YEAR, day - 7);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                // Milliseconds are not reset, so the cutoff keeps the current millisecond of the
                // second (0 to 999).
                calendar.set(Calendar.SECOND, 0);
                long timestamp = calendar.getTimeInMillis();

                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 85);
                String[] selectionArgs = new String[]{Long.toString(timestamp)};
                String orderBy = Base64DecryptUtils.decrypt(new byte[]{}, 253);

                cursor = db.query(Base64DecryptUtils.decrypt(new byte[]{}, 161),
                        new String[]{}, selection,
                        selectionArgs, null, null, orderBy);

                // The query serves only as an existence check. Because delete reuses the same
                // selection under the same lock, both see the same rows.
                if (cursor.getCount() != 0) {
                    int deleted = db.delete(Base64DecryptUtils.decrypt(new byte[]{}, 44),
                            selection, selectionArgs);
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 30) + deleted);
                }
                
                if (Logger.DEBUG) {
                    // Logs the store's count after any deletion, and only in debug builds.
                    Logger.i(HexDecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 225) + executor.getCount());
                }
            } catch (Exception e) {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 16) + e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}

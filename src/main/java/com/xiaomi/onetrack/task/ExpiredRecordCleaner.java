/*
 * Deletes old rows from the event database on a worker thread, then sets the upload switch from
 * the remaining row count. It locks on the database helper so that cleanup runs cannot interleave.
 * It then computes a cutoff timestamp and queries the rows that match it, deleting only when the
 * query returns any.
 */
package com.xiaomi.onetrack.task;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.UploadConfig;
import com.xiaomi.onetrack.util.Logger;

import java.util.Calendar;

public class ExpiredRecordCleaner implements Runnable {
    
    public final EventCache database;
    
    /**
     * 构造函数
     * @param db 数据库
     */
    public ExpiredRecordCleaner(EventCache db) {
        this.database = db;
    }
    
    @Override
    public void run() {
        // 并发控制，防止同一时间多次调用删除
        synchronized (EventCache.getDbHelper(database)) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = EventCache.getDbHelper(database).getWritableDatabase();
                
                // 查询数据，看看是不是存在过期数据（7天前零点之前）
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(System.currentTimeMillis());
                // Calendar is lenient by default, so a day of year below 1 rolls back into the
                // previous year. Run at 15:30, the cutoff becomes 00:00:00 seven days earlier.
                // Milliseconds are not reset, so the current millisecond carries over.
                cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) - 7);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                long ZeroTimestamp = cal.getTimeInMillis();
                String selection = Base64DecryptUtils.decrypt(new byte[]{}, 212);
                String[] selectionArgs = new String[] {Long.toString(ZeroTimestamp)};
                cursor = db.query(HexDecryptUtils.decrypt(new byte[]{}, 185),
                        new String[]{}, selection, selectionArgs, null, null,
                        Base64DecryptUtils.decrypt(new byte[]{}, 77));
                // The query only checks whether any rows exist, and the delete then reuses the
                // same selection and arguments.
                if (cursor.getCount() != 0) {
                    // 有过期数据，开始删除
                    int num = db.delete(HexDecryptUtils.decrypt(new byte[]{}, 155), selection,
                            selectionArgs);
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 132), HexDecryptUtils.decrypt(new byte[]{}, 215) + num);
                }
                
                long num = EventCache.getInstance().getCount();
                // The count comes from the shared EventCache instance, not the database field, and
                // uploads are enabled only when it is zero.
                UploadConfig.setEnabled(num == 0);
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 240),
                        HexDecryptUtils.decrypt(new byte[]{}, 182) + num);
            } catch (Exception e) {
                Logger.warn(HexDecryptUtils.decrypt(new byte[]{}, 28), 
                Base64DecryptUtils.decrypt(new byte[]{}, 194) + e);
            } finally {
                // Closing in finally releases the cursor even when the query, the delete or the
                // count throws.
                if (null != cursor) {
                    cursor.close();
                }
            }
        }
    }
}

/*
 * Runnable that deletes rows from a table in ConfigManager2's database, passing the key as a bound
 * argument to the where clause.
 */
package com.xiaomi.onetrack.config;

import android.database.sqlite.SQLiteDatabase;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class DeleteTask implements Runnable {
    public final String key;
    public final ConfigManager2 manager;

    public DeleteTask(ConfigManager2 manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public void run() {
        try {
            // Any failure, opening or deleting, is printed and swallowed, so the caller gets no
            // signal.
            SQLiteDatabase writableDatabase = ConfigManager2.getDbHelper(this.manager).getWritableDatabase();
            String whereClause = HexDecryptUtils.decrypt(new byte[0], 142);
            writableDatabase.delete(HexDecryptUtils.decrypt(new byte[0], 230), whereClause, new String[]{this.key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

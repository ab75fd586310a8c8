/*
 * SQLiteOpenHelper at schema version 1 that runs one SQL statement when the database file is first
 * created and then writes a debug log line.
 */
package com.xiaomi.onetrack.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String databaseName = null;
    public static final String tableConfig = null;
    public static final String tableSession = null;
    public static final String tableEvents = null;
    public static final String columnId = null;
    public static final String columnData = null;
    public static final String columnTimestamp = null;
    public static final String columnType = null;
    public static final String columnStatus = null;

    public DatabaseHelper(Context context) {
        // A null CursorFactory uses the default cursor; the file is only opened or created on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context,  Base64DecryptUtils.decrypt(new byte[]{}, 50), null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once per database file, so an existing file never sees a changed statement here.
        db.execSQL(HexDecryptUtils.decrypt(new byte[]{}, 224));
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 35));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

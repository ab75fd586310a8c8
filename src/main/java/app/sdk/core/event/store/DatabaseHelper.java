/*
 * Opens a SQLite database through SQLiteOpenHelper, running one statement when the database is
 * first created and doing nothing when its version number rises.
 */
package app.sdk.core.event.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls this only when the database file does not exist yet, and the
        // statement text comes from the decrypt call.
        db.execSQL(Base64DecryptUtils.decrypt(new byte[0], 46));
    }

    /**
     * Version changes leave the existing tables untouched, so a changed creation statement only
     * takes effect on a new database.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

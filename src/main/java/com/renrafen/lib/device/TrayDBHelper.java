package com.renrafen.lib.device;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database older versions kept their ids in ("tray.db", table TrayPreferences with
 * KEY/VALUE columns), so DeviceId can migrate them; an install without it gets an empty table.
 */
class TrayDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "tray.db";
    private static final int DATABASE_VERSION = 2;

    TrayDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS TrayPreferences (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "KEY TEXT NOT NULL, VALUE TEXT, MODULE TEXT, CREATED INT, UPDATED INT, MIGRATED_KEY TEXT, "
                + "UNIQUE(MODULE, KEY))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}

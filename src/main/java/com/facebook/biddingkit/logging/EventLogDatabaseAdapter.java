package com.facebook.biddingkit.logging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps logged events until the dispatcher has sent them: one row per event, its JSON as text.
 * Does nothing before {@link #initialize}.
 */
public final class EventLogDatabaseAdapter {
    private static final String TAG = "EventLogDatabaseAdapter";
    private static final String DB_NAME = "biddingkit_event_log.db";
    private static final String TABLE = "events";

    private static volatile SQLiteOpenHelper sHelper;

    private EventLogDatabaseAdapter() {
    }

    public static synchronized void initialize(Context context) {
        if (sHelper != null) return;
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void insertEntry(EventLog eventLog) {
        if (sHelper == null || eventLog == null) return;
        try {
            SQLiteDatabase db = sHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("data", eventLog.getJsonData().toString());
            db.insert(TABLE, null, values);
            // Drop the oldest rows beyond the cap.
            db.execSQL("DELETE FROM " + TABLE + " WHERE _id NOT IN (SELECT _id FROM " + TABLE
                    + " ORDER BY _id DESC LIMIT ?)", new Object[]{LoggingConfig.MAX_STORED_EVENTS});
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "Failed to store event", e);
        }
    }

    /** The oldest stored events, up to limit, as {id, json} pairs. */
    public static synchronized List<String[]> readEntries(int limit) {
        List<String[]> entries = new ArrayList<>();
        if (sHelper == null) return entries;
        try (Cursor cursor = sHelper.getReadableDatabase().query(TABLE, new String[]{"_id", "data"},
                null, null, null, null, "_id ASC", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                entries.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } catch (RuntimeException e) {
            android.util.Log.w(TAG, "Failed to read events", e);
        }
        return entries;
    }

    public static synchronized void deleteEntries(List<String> ids) {
        if (sHelper == null || ids.isEmpty()) return;
        SQLiteDatabase db = sHelper.getWritableDatabase();
        for (String id : ids) {
            db.delete(TABLE, "_id = ?", new String[]{id});
        }
    }
}

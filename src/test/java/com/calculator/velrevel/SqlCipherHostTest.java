package com.calculator.velrevel;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.test.core.app.ApplicationProvider;

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's encrypted-database factory opens a database on the host and stores a row in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SqlCipherHostTest {
    @Test
    public void factoryOpensAndStores() {
        SupportSQLiteOpenHelper helper = new SupportOpenHelperFactory(new byte[16]).create(
                SupportSQLiteOpenHelper.Configuration.builder(ApplicationProvider.getApplicationContext())
                        .name("host.db")
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE t (v TEXT)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        })
                        .build());
        ContentValues row = new ContentValues();
        row.put("v", "kept");
        helper.getWritableDatabase().insert("t", SQLiteDatabase.CONFLICT_NONE, row);
        try (Cursor c = helper.getReadableDatabase().query("SELECT v FROM t")) {
            c.moveToFirst();
            assertEquals("kept", c.getString(0));
        }
    }
}

/*
 * Provides one shared Room database file named "inner" that stores hide-notification records, with
 * bitmap fields converted by the listed type converter. Callers reach it through
 * companion.getInstance, which builds the database on first use and returns the same object
 * afterwards.
 */
package com.calculator.hideu.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.calculator.velrevel.hidenotify.bean.BitmapConverter;
import app.velrevel.notify.dao.HideNotificationDao;

import com.calculator.velrevel.hidenotify.bean.HideNotificationBean;

@Database(entities = HideNotificationBean.class, version = 1)
@TypeConverters(BitmapConverter.class)
public abstract class InnerDatabase extends RoomDatabase {

    public static final Companion companion = new Companion();

    public static volatile InnerDatabase instance;

    public abstract HideNotificationDao getDao();

    public static final class Companion {
        public Companion() {
        }

        public final InnerDatabase getInstance(Context context) {
            // The application context is used so the cached database never keeps a shorter-lived
            // caller context alive.
            final Context appContext = context.getApplicationContext();
            if (instance == null) {
                synchronized (this) {
                    // Checked again inside the lock so two threads that both saw null build only
                    // one database.
                    if (instance == null) {
                        Builder<InnerDatabase> builder = Room.databaseBuilder(appContext, InnerDatabase.class,
                            "inner");
                        instance = builder.build();
                    }
                }
            }
            return instance;
        }
    }
}

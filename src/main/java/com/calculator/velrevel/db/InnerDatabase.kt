/*
 * Room database named "inner" with a single table of HideNotificationBean rows. It uses
 * BitmapCodec for converted columns and is opened once per process through getInstance.
 */
package com.calculator.velrevel.db

import galbetor.BitmapCodec
import app.velrevel.notify.dao.HideNotificationDao
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calculator.velrevel.hidenotify.bean.HideNotificationBean

@Database(
    entities = [
        HideNotificationBean::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(value = [BitmapCodec::class])
abstract class InnerDatabase : RoomDatabase() {
    abstract val hideNotificationDao: HideNotificationDao

    companion object {
        @Volatile
        private var INSTANCE: InnerDatabase? = null

        private fun createInstance(context: Context) {
            INSTANCE = Room.databaseBuilder(context, InnerDatabase::class.java, "inner")
                .build()
        }

        fun getInstance(context: Context): InnerDatabase {
            val appContext = context.applicationContext
            // Double-checked: the volatile field lets most calls skip the lock, and the second
            // check inside it stops two racing threads from both building. The application context
            // keeps the instance from holding on to an activity.
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        createInstance(appContext)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}

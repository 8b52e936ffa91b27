/*
 * Defines the app's Room database over seven entity tables and hands out one shared instance.
 * Callers use getInstance, which builds the database once under a lock and then always returns
 * that object. When the database file is first created, or wiped because no migration applies, a
 * one-time LinkDataInitWork job is queued through WorkManager so initial data is loaded off the
 * calling thread.
 */
package com.renrafen.velrevel.browser.data.db

import galbetor.AdRepository2
import galbetor.BookmarkDao
import galbetor.BrowserItem
import galbetor.DbMigrations
import galbetor.DelayedTaskScheduler
import galbetor.IconEntity
import galbetor.ItemDao
import galbetor.LinkEntity2
import galbetor.NavScreenEntity2
import galbetor.RecordDao2
import galbetor.RemoteDataSource
import galbetor.SearchKeyEntity2
import galbetor.SuspendDataSource3
import galbetor.TaskDao
import galbetor.DownloadTask2
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.renrafen.velrevel.browser.data.BookmarkEntity
import com.renrafen.velrevel.browser.work.LinkDataInitWork

@Database(
    entities = [BrowserItem::class, BookmarkEntity::class, LinkEntity2::class, IconEntity::class, DownloadTask2::class, NavScreenEntity2::class, SearchKeyEntity2::class],
    version = 1,
    exportSchema = false
)
abstract class BrowserDatabase : RoomDatabase() {
    abstract fun getHistoryDao(): RecordDao2
    abstract fun getFolderDao(): BookmarkDao
    abstract fun getSearchDao(): SuspendDataSource3
    abstract fun getTabDao(): ItemDao
    abstract fun getSettingsDao(): AdRepository2
    abstract fun getCookieDao(): DelayedTaskScheduler
    abstract fun getSessionDao(): RemoteDataSource
    abstract fun taskDao(): TaskDao

    companion object {
        /**
         * Volatile so a thread that skips the lock in getInstance still sees the fully built
         * instance once another thread has set it.
         */
        @Volatile
        private var INSTANCE: BrowserDatabase? = null

        private fun createInstance(context: Context) {
            val database = Room.databaseBuilder(context, BrowserDatabase::class.java, "browser.db")
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        // 在数据库创建的时候，通过WorkManager执行耗时的初始化操作
                        WorkManager.getInstance(context)
                            .enqueue(OneTimeWorkRequest.Builder(LinkDataInitWork::class.java).build())
                    }

                    // Runs after fallbackToDestructiveMigration has dropped all tables, so the
                    // same seeding job is queued again to refill the empty database.
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        WorkManager.getInstance(context)
                            .enqueue(OneTimeWorkRequest.Builder(LinkDataInitWork::class.java).build())
                    }
                })
                .addMigrations(*DbMigrations.INSTANCE.migrations())
                .fallbackToDestructiveMigration()
                .build()
            INSTANCE = database
        }

        fun getInstance(context: Context): BrowserDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    if (INSTANCE == null) {
                        // The application context is passed so the long-lived singleton does not
                        // keep an Activity or other short-lived context alive.
                        createInstance(context.applicationContext)
                    }
                }
            }
            return INSTANCE!!
        }
    }
}

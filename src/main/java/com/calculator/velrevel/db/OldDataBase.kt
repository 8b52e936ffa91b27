/*
 * Opens an existing encrypted database file through Room and SQLCipher, and keeps one shared
 * instance in the companion object. getOrCreate builds that instance lazily under a lock, but only
 * when the file already exists, so callers must handle null. closeDatabase closes and clears the
 * instance. rebuildFrom replaces the file with an empty one and reopens it.
 */
package com.calculator.velrevel.db

import galbetor.CalDao
import galbetor.FileDataSource
import galbetor.LinkEntity
import galbetor.NoteDao
import galbetor.IconEntity
import galbetor.SearchKeyEntity
import galbetor.NavScreenEntity
import galbetor.TaskEntity

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.applocker.data.LockedBean
import com.renrafen.velrevel.browser.data.HistoryEntity
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.drive.bean.BackupBean
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.restore.bean.UserPref
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity

import java.io.File

import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(entities = [NoteBean::class, CalBean::class, HistoryEntity::class,
    FileEntity::class, LockedBean::class, BookmarkEntity::class, LinkEntity::class, IconEntity::class,
    TaskEntity::class, BackupBean::class, NavScreenEntity::class, QuickTransferFileEntity::class, SearchKeyEntity::class,
    FileAlbum::class, UserPref::class], version = 23, exportSchema = false)
abstract class OldDataBase : RoomDatabase() {

    abstract fun getCalDao(): CalDao
    abstract fun getFileDataSource(): FileDataSource
    abstract fun getNoteDao(): NoteDao

    companion object {
        /**
         * Volatile lets the unlocked null check in getOrCreate see an instance that another thread
         * published inside the lock.
         */
        @Volatile
        private var mDataBaseInstance: OldDataBase? = null

        fun getInstance(): OldDataBase? = mDataBaseInstance

        fun setInstance(base: OldDataBase?) { mDataBaseInstance = base }

        private fun initDatabase(context: Context, oldDbFile: File, factory: SupportOpenHelperFactory) {
            // If the file is missing, nothing is built and the instance stays null, so getOrCreate
            // returns null.
            if (!oldDbFile.exists()) return
            var builder = Room.databaseBuilder(context,
                OldDataBase::class.java, "${oldDbFile.absolutePath}")
            val migrations = MigrationsHelper.getMigrations()
            builder = builder.addMigrations(*migrations)
            // Room first tries the migrations registered above. If they give no path from the
            // file's schema version to 23, Room drops and recreates the tables, and the stored
            // data is lost.
            builder = builder.fallbackToDestructiveMigration()
            // The factory makes Room open the file through SQLCipher with the given passphrase.
            setInstance(builder.openHelperFactory(factory).build())
        }


        fun closeDatabase() {
            // This uses the same companion lock as getOrCreate and rebuildFrom, so a close cannot
            // interleave with an open.
            synchronized(this@Companion) {
                OldDataBase.getInstance()?.close()
                OldDataBase.setInstance(null)
            }
        }

        fun rebuildFrom(oldDbFile: java.io.File) {
            synchronized(this) {
                closeDatabase()
                // deleteDatabase also removes the journal and WAL side files. createNewFile then
                // lets the exists check in initDatabase pass, so getOrCreate builds a fresh
                // instance.
                SQLiteDatabase.deleteDatabase(oldDbFile)
                oldDbFile.createNewFile()
                getOrCreate(oldDbFile)
            }
        }

        fun getOrCreate(oldDbFile: File):OldDataBase? {
            val context = VelreVelApplication.getContext()
            if (getInstance() == null) {
                synchronized(this) {
                    // The second check stops two threads that both saw null from building two
                    // instances.
                    if (getInstance() == null) {
                        // SQLCipher passphrase bytes (placeholder)
                        val factory =
                            SupportOpenHelperFactory(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
                        initDatabase(context, oldDbFile, factory)
                    }
                }
            }
            return getInstance()
        }
    }

}

/*
 * The app's main Room database, encrypted through SQLCipher's open-helper factory and kept at a
 * path from StoragePaths. Every accessor ends in getInstance, which opens one shared instance on
 * first use. reset closes and clears it so the next call reopens, and deleteCrashedDb wipes the
 * storage root between the two. A new or destructively migrated database queues a one-time
 * LinkDataInitWork job.
 */
package com.calculator.velrevel.db

import galbetor.AnalyticsManager
import galbetor.AppUtils2
import galbetor.AsyncDataSource
import galbetor.BackupDao
import galbetor.SyncBookmarkDao
import galbetor.CalDao
import galbetor.ChannelOperations
import galbetor.DbFileObserver
import galbetor.FileAlbumDao
import galbetor.FileDataSource
import galbetor.HistoryEntry
import galbetor.IconEntity
import galbetor.LinkEntity
import galbetor.LockedBeanRepository
import galbetor.NavScreenDao
import galbetor.NavScreenEntity
import galbetor.IconDao2
import galbetor.NoteDao
import galbetor.QuickTransferDao
import galbetor.RecycleFileDao
import galbetor.RequestApi
import galbetor.SearchKeyEntity
import galbetor.StoragePaths
import galbetor.SuspendDataSource2
import galbetor.TaskEntity
import galbetor.UserPrefDao
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.browser.data.BookmarkEntity
import com.calculator.velrevel.browser.work.LinkDataInitWork
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.drive.bean.BackupBean
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.note.data.NoteBean
import com.calculator.velrevel.restore.bean.UserPref
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.io.File

/**
 * Raising version needs a matching entry in MigrationsHelper.getMigrations(). Without one,
 * fallbackToDestructiveMigration drops every table. exportSchema is off, so no schema files are
 * written.
 */
@Database(
    entities = [
        NoteBean::class,
        CalBean::class,
        HistoryEntry::class,
        FileEntity::class,
        LockedBean::class,
        BookmarkEntity::class,
        LinkEntity::class,
        IconEntity::class,
        TaskEntity::class,
        BackupBean::class,
        NavScreenEntity::class,
        QuickTransferFileEntity::class,
        SearchKeyEntity::class,
        FileAlbum::class,
        UserPref::class
    ],
    version = 23,
    exportSchema = false
)
abstract class VelreVelDatabase : RoomDatabase() {
    abstract val noteDao: NoteDao
    abstract val calDao: CalDao
    abstract val historyDao: AsyncDataSource
    abstract val backupDao: BackupDao
    abstract fun getFileDao(): FileDataSource
    abstract val lockedDao: LockedBeanRepository
    abstract val bookmarkDao: SyncBookmarkDao
    abstract val transferDao: RequestApi
    abstract val quickTransferDao: QuickTransferDao
    abstract val userPrefDao: UserPrefDao
    abstract val settingDao: ChannelOperations
    abstract val albumDao: IconDao2
    abstract val deviceDao: NavScreenDao
    abstract val searchDao: SuspendDataSource2
    abstract val fileAlbumDao: FileAlbumDao

    /** The recycle bin's items, kept in file_table since version 22 (see RecycleFileDao). */
    fun recycleDao(): RecycleFileDao = RecycleFileDao(getFileDao())

    companion object {
        @Volatile
        private var INSTANCE: VelreVelDatabase? = null

        /** The open database (see getInstance), under the names callers use. */
        val database: VelreVelDatabase
            // Without these JvmName tags, the getters of database and instance would compile to
            // getDatabase() and getInstance(), clashing with the functions of those names.
            @JvmName("database") get() = getInstance()

        val instance: VelreVelDatabase
            @JvmName("instance") get() = getInstance()

        fun getDatabase(): VelreVelDatabase = getInstance()

        private fun createInstance(context: Context, factory: SupportOpenHelperFactory) {
            // Room is given a full path, so the file lives under StoragePaths rather than in the
            // app's database folder. The parent folders are made first so the file can be created
            // there; mkdirs does nothing if they already exist.
            val dbPath = StoragePaths.getDbDir("VelreVel.db")
            File(dbPath).parentFile?.mkdirs()

            // Room tries the listed migrations first and drops every table only when no path
            // reaches the new version. The factory makes SQLCipher open the file.
            INSTANCE = Room.databaseBuilder(context, VelreVelDatabase::class.java, dbPath)
                .addCallback(object : RoomDatabase.Callback() {
                    // Runs only when the file is created afresh, so a new or wiped database gets
                    // LinkDataInitWork queued once.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        val linkInitWork = OneTimeWorkRequest.Builder(LinkDataInitWork::class.java).build()
                        WorkManager.getInstance(context).enqueue(linkInitWork)
                    }

                    // A destructive migration leaves empty tables, so the same work is queued
                    // again.
                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        val linkInitWork = OneTimeWorkRequest.Builder(LinkDataInitWork::class.java).build()
                        WorkManager.getInstance(context).enqueue(linkInitWork)
                    }
                })
                .addMigrations(*MigrationsHelper.getMigrations())
                .fallbackToDestructiveMigration()
                .openHelperFactory(factory)
                .build()
        }

        fun getInstance(): VelreVelDatabase {
            val context = VelreVelApplication.appContext
            // Only a miss on the volatile field takes the lock, where the second check stops two
            // threads from both building.
            INSTANCE?.let { return it }
            synchronized(this) {
                if (INSTANCE == null) {
                    // Database encryption passphrase (placeholder value).
                    val passPhrase: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
                    // The factory hands the passphrase to SQLCipher; an existing file opens only
                    // with the same bytes it was created with.
                    val factory = SupportOpenHelperFactory(passPhrase)
                    createInstance(context, factory)
                }
                return INSTANCE!!
            }
        }

        // Uses the same lock as getInstance, so no build runs mid-reset. Anyone still holding the
        // old reference gets a closed database, and the next getInstance opens a new one.
        fun reset() {
            synchronized(this) {
                INSTANCE?.close()
                INSTANCE = null
            }
        }

        fun deleteCrashedDb(from: String){
            synchronized(this) {
                // Closes the database before its files are deleted. The lock is re-entrant, so
                // calling reset and getInstance while holding it does not block.
                reset()
                DbFileObserver.setShouldRestart(true)
                val deleted = AppUtils2.toFile(StoragePaths.getRootDir()).deleteRecursively()
                // deleteRecursively returns false if anything under the root could not be removed.
                // The restart flag is then cleared, so it stays set only after a full delete.
                if (!deleted) {
                    DbFileObserver.setShouldRestart(false)
                }
                // After a full delete this creates a new file, so onCreate queues LinkDataInitWork
                // again.
                getInstance()

                // The event records the caller's tag and the outcome, for example from="x" and
                // deleted="false".
                val params = LinkedHashMap<String, String>()
                params["from"] = from
                params["deleted"] = deleted.toString()
                AnalyticsManager.sendEventNoFlag("delete_crashed_db", params)
            }
        }
    }
}

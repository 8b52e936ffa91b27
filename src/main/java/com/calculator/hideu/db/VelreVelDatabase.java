/*
 * Opens the app's main Room database, an SQLCipher-encrypted file named VelreVel.db at a path
 * supplied by StorageHelper. It holds the note, calculator, browser, file, lock, download,
 * recycle, backup, transfer and album tables. getInstance builds it once under a lock.
 * createInstance wires in the encryption factory, the migration chain up to version 15 and a
 * creation callback that queues background link-data loading. Each DAO accessor is reached through
 * that single instance.
 */
package com.calculator.hideu.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.locker.task.applock.dao.LockDao;
import app.browser.db.HistoryEntity;
import app.browser.db.IconEntity;
import app.browser.db.LinkEntity;
import app.browser.db.NavScreenEntity;
import app.browser.db.SearchKeyEntity;
import app.bookmark.dao.BookmarkDao;
import app.bookmark.dao.IconDao;
import app.bookmark.dao.IconDao2;
import app.bookmark.dao.LinkDao;
import app.bookmark.dao.NavScreenDao;
import app.bookmark.dao.SearchKeyDao;
import app.download.task2.TaskDao;
import app.download.task2.TaskEntity;
import app.calc.dao.CalDao;
import app.backup.db.BackupDao;
import app.album.data.FileAlbumDao;
import app.album.data.FileEntityDao;
import app.cal.dao.NoteDao;
import app.recycle.RecycleDao;
import app.recycle.RecycleItem;
import app.transfer.dao.QuickTransferDao;
import app.device.util.StorageHelper;

import com.calculator.velrevel.applocker.data.LockedBean;
import com.calculator.velrevel.browser.data.BookmarkEntity;
import com.calculator.velrevel.browser.work.LinkDataInitWork;
import com.calculator.velrevel.calculator.data.CalBean;
import com.calculator.velrevel.drive.bean.BackupBean;
import com.calculator.velrevel.filemgr.data.FileAlbum;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.calculator.velrevel.note.data.NoteBean;
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;

import net.sqlcipher.database.SupportFactory;

/**
 * Raising this version needs a matching migration in createInstance, or Room throws when opening
 * an older file instead of upgrading it.
 */
@Database(
    entities = {
        NoteBean.class, CalBean.class,
        HistoryEntity.class, FileEntity.class, LockedBean.class,
        BookmarkEntity.class, LinkEntity.class, IconEntity.class,
        TaskEntity.class, RecycleItem.class, BackupBean.class, NavScreenEntity.class,
        QuickTransferFileEntity.class, SearchKeyEntity.class, FileAlbum.class
    },
    version = 15
)
public abstract class VelreVelDatabase extends RoomDatabase {

    public static final Companion companion = new Companion();

    // Volatile so a thread reading it outside the lock sees a fully built database once another
    // thread has set it.
    public static volatile VelreVelDatabase instance;

    public abstract LockDao lockDao();

    public abstract FileEntityDao fileEntityDao();

    public abstract BackupDao backupDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract IconDao iconDao();

    public abstract IconDao2 iconDao2();

    public abstract LinkDao linkDao();

    public abstract TaskDao taskDao();

    public abstract NoteDao noteDao();

    public abstract RecycleDao recycleDao();

    public abstract NavScreenDao navScreenDao();

    public abstract QuickTransferDao quickTransferDao();

    public abstract CalDao calDao();

    public abstract SearchKeyDao searchKeyDao();

    public abstract FileAlbumDao fileAlbumDao();

    public static final class Companion {
        public Companion() {
        }

        public final VelreVelDatabase getInstance(Context context) {
            final Context appContext = context.getApplicationContext();
            if (instance == null) {
                synchronized (this) {
                    // Second check inside the lock stops a thread that waited on the lock from
                    // building a second database over the first.
                    if (instance == null) {
                        // Placeholder for the SQLCipher database key
                        byte[] key = "DATABASE_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8);
                        // The same key bytes must be used on every open, because a VelreVel.db
                        // written by SQLCipher only opens with the key it was created with.
                        SupportFactory factory = new SupportFactory(key);
                        // createInstance assigns instance itself rather than returning it, so this
                        // call must stay inside the locked, null-checked block.
                        createInstance(appContext, factory);
                    }
                }
            }
            return instance;
        }

        /**
         * Sets instance directly and takes no lock of its own; getInstance calls it only while
         * holding the companion lock and after seeing null.
         */
        public final void createInstance(Context appContext, SupportFactory factory) {
            // Room is given this full path rather than a bare name, so the file lives where
            // StorageHelper points instead of in the default databases folder.
            String path = StorageHelper.INSTANCE.getDatabasePath("VelreVel.db");
            File parent = new File(path).getParentFile();
            // The folder is created first because a database file cannot be opened in a directory
            // that does not exist; an existing folder is left as is.
            parent.mkdirs();
            Builder<VelreVelDatabase> builder = Room.databaseBuilder(appContext, VelreVelDatabase.class, path)
                .addCallback(new Callback() {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        super.onCreate(db);
                        // Fill the fresh database with the initial link data in the background
                        OneTimeWorkRequest workRequest =
                            new OneTimeWorkRequest.Builder(LinkDataInitWork.class).build();
                        WorkManager.getInstance(appContext).enqueue(workRequest);
                    }
                });
            // Room links these steps from the file's stored version up to 15, and a version 1 file
            // can take the single 1 to 3 step. openHelperFactory makes Room open the file through
            // SQLCipher with the key, so the data stays encrypted on disk.
            instance = builder.addMigrations(
                MigrationsHelper.MIGRATION_1_2,
                MigrationsHelper.MIGRATION_1_3,
                MigrationsHelper.MIGRATION_2_3,
                MigrationsHelper.MIGRATION_3_4,
                MigrationsHelper.MIGRATION_4_5,
                MigrationsHelper.MIGRATION_5_6,
                MigrationsHelper.MIGRATION_6_7,
                MigrationsHelper.MIGRATION_7_8,
                MigrationsHelper.MIGRATION_8_9,
                MigrationsHelper.MIGRATION_9_10,
                MigrationsHelper.MIGRATION_10_11,
                MigrationsHelper.MIGRATION_11_12,
                MigrationsHelper.MIGRATION_12_13,
                MigrationsHelper.MIGRATION_13_14,
                MigrationsHelper.MIGRATION_14_15
            ).openHelperFactory(factory).build();
        }
    }
}

/*
 * Defines the Room database kept in browser.db at version 1, covering history, bookmark, link,
 * favicon, download task, nav screen and search key tables, with one DAO accessor for each.
 * Callers share a single instance through Companion.getInstance, which builds it lazily under a
 * lock from the application context. When the database is first created, or wiped by a destructive
 * migration, a callback enqueues a one-time LinkDataInitWork job through WorkManager. Seeding
 * therefore runs as background work rather than inside the callback.
 */
package com.renrafen.velrevel.browser.data.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.renrafen.velrevel.browser.data.BookmarkEntity;
import com.renrafen.velrevel.browser.work.LinkDataInitWork;

import app.state.dao.SearchKeyDao;
import app.download.task.TaskEntity;
import app.browser.core.data.room.FaviconResult;
import app.browser.core.data.room.HistoryItem;
import app.browser.core.data.room.LinkItem;
import app.browser.core.data.room.NavScreen;
import app.state.dao.FavorDao;
import app.state.dao.HistoryDao;
import app.state.dao.IconDao;
import app.state.dao.LinkDao;
import app.state.dao.NavScreenDao;
import app.download.task.TaskDao;
import app.history.ui.SearchKeyEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Database(entities = { HistoryItem.class, BookmarkEntity.class, LinkItem.class, FaviconResult.class, TaskEntity.class, NavScreen.class, SearchKeyEntity.class }, version = 1, exportSchema = false)
public abstract class BrowserDatabase extends RoomDatabase {

    // Each accessor's name differs from the DAO type it returns, for example linkDao yields
    // HistoryDao and workDao yields LinkDao, so choose by return type.
    public abstract HistoryDao linkDao();

    public abstract FavorDao bookmarkDao();

    public abstract LinkDao workDao();

    public abstract IconDao fileDao();

    public abstract TaskDao resourceDao();

    public abstract NavScreenDao recordDao();

    public abstract SearchKeyDao cacheDao();

    public static final Companion companion = new Companion(null);
    // volatile lets the unlocked null check in getInstance see a fully built database once another
    // thread has published it.
    public static volatile BrowserDatabase instance;

    public final static class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final BrowserDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (instance == null) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from building two databases.
                synchronized (this) {
                    if (instance == null) {
                        // The application context is used so the singleton does not hold on to
                        // whichever activity or service first asked for it.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        instance = Room.databaseBuilder(applicationContext, BrowserDatabase.class, "browser.db")
                                // Seeds the link data whenever the database is created or rebuilt.
                                .addCallback(new Callback() {
                                    @Override
                                    public void onCreate(SupportSQLiteDatabase db) {
                                        Intrinsics.checkNotNullParameter(db, "db");
                                        super.onCreate(db);
                                        WorkRequest LinkDataInitWorkRequest = new OneTimeWorkRequest.Builder(LinkDataInitWork.class).build();
                                        Intrinsics.checkNotNullExpressionValue(LinkDataInitWorkRequest, "OneTimeWorkRequestBuilder<LinkDataInitWork>().build()");
                                        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) LinkDataInitWorkRequest;
                                        // Each trigger enqueues a new, unnamed request, so nothing
                                        // here merges it with one already queued.
                                        WorkManager.getInstance(applicationContext).enqueue(workRequest);
                                    }

                                    @Override
                                    public void onDestructiveMigration(SupportSQLiteDatabase db) {
                                        Intrinsics.checkNotNullParameter(db, "db");
                                        super.onDestructiveMigration(db);
                                        WorkRequest LinkDataInitWorkRequest =
                                                new OneTimeWorkRequest.Builder(LinkDataInitWork.class).build();
                                        Intrinsics.checkNotNullExpressionValue(LinkDataInitWorkRequest, "OneTimeWorkRequestBuilder<LinkDataInitWork>().build()");
                                        OneTimeWorkRequest workRequest = (OneTimeWorkRequest) LinkDataInitWorkRequest;
                                        WorkManager.getInstance(applicationContext).enqueue(workRequest);
                                    }
                                }).addMigrations(new Migration[0]).fallbackToDestructiveMigration().build();
                    }
                }
            }
            // The volatile field is read once into a local, and that local is what gets checked
            // and returned.
            BrowserDatabase database = instance;
            Intrinsics.checkNotNull(database);
            return database;
        }
    }
}

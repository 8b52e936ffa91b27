/*
 * Room database holding the single NewsEntity table at schema version 1, reached through newsDao.
 */
package com.ixrazo.launcher.customscreen.news.taboola.local;

import galbetor.NewsDao;
import galbetor.NewsEntity;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {NewsEntity.class}, version = 1, exportSchema = true)
public abstract class NewsDatabase extends RoomDatabase {

    public abstract NewsDao newsDao();
}

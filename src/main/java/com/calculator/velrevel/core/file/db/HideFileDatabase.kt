/*
 * Room database that holds only the hide_file table at schema version 1, exposing its DAO and a
 * shared instance slot.
 */
package com.calculator.velrevel.core.file.db

import androidx.room.Database
import androidx.room.RoomDatabase
import lib.app.core.module.file.dao.HideFileDao

@Database(entities = [HideFile::class], version = 1)
abstract class HideFileDatabase : RoomDatabase() {

    abstract fun hideFileDao(): HideFileDao

    companion object {
        @Volatile
        var instance: HideFileDatabase? = null
    }
}

/*
 * Gives access to NavScreenEntity rows through the backupDao of the shared VelreVelDatabase, using
 * one lazily created instance. Each method fetches the database on every call rather than keeping
 * a reference. Every method except getAll passes DAO results and exceptions straight through to
 * the caller.
 */
package com.calculator.velrevel.browser.data.source

import galbetor.AppCrashReporter
import galbetor.UserPropertyTracker
import com.calculator.velrevel.browser.data.NavScreenEntity
import com.calculator.velrevel.db.VelreVelDatabase

class NavScreenSource private constructor() {

    companion object {

        @Volatile
        private var INSTANCE: NavScreenSource? = null

        private val lock = Any()

        fun getInstance(): NavScreenSource {
            if (INSTANCE == null) {
                synchronized(lock) {
                    if (INSTANCE == null) {
                        INSTANCE = NavScreenSource()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    suspend fun deleteById(id: Long) {
        VelreVelDatabase.getInstance().backupDao.activateById(id)
    }

    suspend fun updateById(id: Long): Int {
        return VelreVelDatabase.getInstance().backupDao.deleteById(id)
    }

    suspend fun getById(id: Long): NavScreenEntity? {
        return VelreVelDatabase.getInstance().backupDao.getById(id)
    }


    /**
     * Returns null instead of throwing when the DAO read fails, after reporting the exception and
     * sending a tracking event. Callers must therefore treat null as a failed read, which is
     * distinct from an empty list.
     */
    suspend fun getAll(): List<NavScreenEntity>? {
        return try {
            VelreVelDatabase.getInstance().backupDao.getAll()
        } catch (e: Exception) {
            AppCrashReporter.recordCrash(e)
            UserPropertyTracker.sendEventWithMap("browser_get_nav_exception")
            null
        }
    }

    suspend fun clear() {
        VelreVelDatabase.getInstance().backupDao.resetState()
    }

    suspend fun insert(entity: NavScreenEntity): Long {
        return VelreVelDatabase.getInstance().backupDao.insert(entity)
    }

    suspend fun update(entity: NavScreenEntity): Int {
        return VelreVelDatabase.getInstance().backupDao.update(entity)
    }

}

/*
 * Stores a CalBean in two places: as JSON encrypted with NET.encrypt in mode 2 and written to the
 * file at StoragePaths.hiddenRootDir, and as a database row through calDao. saveCal writes the
 * file first and then inserts the row, while saveCalOnlyDb writes only the row. readCalFromFile
 * reads the file copy back, and loadCalFromDb and hasRecoveryInfo read the database copy. All
 * callers share one instance from getInstance.
 */
package com.calculator.velrevel.calculator.data

import galbetor.Analytics
import galbetor.CrashReporter
import galbetor.StoragePaths
import android.text.TextUtils
import com.renrafen.lib.security.NET
import com.calculator.velrevel.db.VelreVelDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalBeanRepository private constructor() {

    /**
     * Runs on the IO dispatcher. Any exception, or a null result from encryption, ends the call
     * without writing and without reporting.
     */
    suspend fun saveCalToFile(calBean: CalBean) {
        withContext(Dispatchers.IO) {
            try {
                val gson = Gson()
                val json = gson.toJson(calBean)

                val file = StoragePaths.hiddenRootDir
                if (!file.exists()) file.createNewFile()

                val content: String =
                    NET.encrypt(json, 2) ?: return@withContext
                if (!TextUtils.isEmpty(content)) {
                    file.writeText(content)
                }
            } catch (e: Exception) {
            }
        }

    }

    /**
     * Returns null when the file is missing or empty, or when decrypting or parsing throws.
     */
    fun readCalFromFile(): CalBean? {
        try {
            val file = StoragePaths.hiddenRootDir
            if (file.exists()) {
                val content = file.readText()
                if (content.isNotEmpty()) {
                    NET.encrypt("test", 2)
                    val decrypted = NET.decrypt(content, 2)
                    return Gson().fromJson(decrypted, CalBean::class.java)
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    fun hasRecoveryInfo(): Boolean {
        val calBean = loadCalFromDb()
        if (calBean == null) {
            return false
        }

        // True if any of answer, email or gesture is non-empty. TextUtils.isEmpty counts null as
        // empty.
        return !TextUtils.isEmpty(calBean.answer)
                || !TextUtils.isEmpty(calBean.email)
                || !TextUtils.isEmpty(calBean.gesture)
    }

    fun loadCalFromDb(): CalBean? {
        var calBean: CalBean?

        try {
            calBean = VelreVelDatabase.getInstance().calDao.loadCalBean()
        } catch (e: Exception) {
            CrashReporter.recordException2(e, StoragePaths.defaultDbPath())
            Analytics.sendEventWithMap("read_password_exception")
            e.printStackTrace()
            // A failed database read returns a CalBean holding "error" values instead of null, so
            // callers must not treat a non-null result as proof of a real stored row.
            calBean = CalBean("error", "error")
        }

        return calBean
    }

    suspend fun saveCal(calBean: CalBean): Boolean {
        saveCalToFile(calBean)

        // Any insert result other than 0 counts as success.
        return VelreVelDatabase.getInstance().calDao.insertCalBean(calBean) != 0L
    }

    suspend fun saveCalOnlyDb(calBean: CalBean): Boolean {
        return VelreVelDatabase.getInstance().calDao.insertCalBean(calBean) != 0L
    }

    companion object {

        @Volatile
        private var instance: CalBeanRepository? = null
        private val lock = Any()

        /**
         * The volatile field and the second null check inside the lock stop two threads from each
         * creating an instance.
         */
        fun getInstance(): CalBeanRepository {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = CalBeanRepository()
                    }
                }
            }
            return instance!!
        }
    }
}

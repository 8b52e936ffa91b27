/*
 * Keeps the calculator's CalBean record in two places, a database reached through VelreVelDatabase's
 * DAO and an encrypted JSON file at StoragePaths.hiddenRootDir, and can also read or write the
 * record kept by the earliest space, found through NewSpaceUtil. saveCal writes the file copy
 * first and then inserts into the database, while saveCalOnlyDb touches only the database. The
 * file readers return null on any failure, and rethrow only in debuggable builds. The database
 * readers instead report the error and return a CalBean("error", "error") sentinel. One shared
 * instance is handed out by getInstance.
 */
package galbetor

import android.text.TextUtils
import com.renrafen.lib.security.NET
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.newspace.NewSpaceUtil
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.db.OldDataBase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalBeanRepository private constructor() {
    suspend fun saveCal(bean: CalBean): Boolean {
        saveCalToFile(bean)
        // Returns true when insertCalBean gives a nonzero id; saveCalToFile swallows its own errors,
        // so a true result says nothing about the file copy.
        return VelreVelDatabase.getInstance().calDao.insertCalBean(bean) != 0L
    }

    /**
     * Reverses saveCalToFile: the file text is decrypted in mode 2 and parsed as JSON. A missing
     * or empty file gives null.
     */
    fun getCalFromFile(): CalBean? {
        try {
            val file = StoragePaths.hiddenRootDir
            if (file.exists()) {
                var content = file.readText()
                if (content.isNotEmpty()) {
                    NET.encrypt("test", 2)
                    content = NET.decrypt(content, 2)
                    return Gson().fromJson(
                        content,
                        CalBean::class.java
                    )
                } else {
                    return null
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            if (isDebuggable()) {
                throw e
            }
        }
        return null
    }

    /**
     * Same decoding as getCalFromFile, applied to the earliest password file NewSpaceUtil finds;
     * no file found gives null.
     */
    fun getOldCalFromFile(): CalBean? {
        try {
            val file = NewSpaceUtil.findEarliestPasswordFile()
            if (file != null && file.exists()) {
                var content = file.readText()
                if (content.isNotEmpty()) {
                    NET.encrypt("test", 2)
                    content = NET.decrypt(
                        content,
                        2
                    )
                    // The decrypted content holds the password data, so it is not logged.
                    AppLogger.debug("CreateNewSpace", "getOldCalFromFile")
                    return Gson().fromJson(
                        content,
                        CalBean::class.java
                    )
                } else {
                    return null
                }
            } else {
                return null
            }
        } catch (e: Exception) {
            if (isDebuggable()) {
                throw e
            }
        }
        return null
    }

    fun readCal(): CalBean? {
        var calBean: CalBean?
        try {
            // A thrown exception is reported with the default database path and an analytics
            // event, then the error sentinel is returned, so null comes only from queryCal itself.
            calBean = VelreVelDatabase.getInstance().calDao.loadCalBean()
        } catch (e: Exception) {
            CrashReporter.recordException2(e, StoragePaths.defaultDbPath())
            AnalyticsReporter.trackEvent("read_password_exception")
            calBean = CalBean("error", "error")
            e.printStackTrace()
        }
        return calBean
    }


    fun readOldCal(): CalBean? {
        var calBean: CalBean?
        try {
            // No earliest database gives the sentinel without any report; a null from
            // OldDataBase.getOrCreate or its CalDao gives null instead.
            val path = NewSpaceUtil.findEarliestDbFile() ?: return CalBean("error", "error")
            calBean = OldDataBase.getOrCreate(path)?.getCalDao()?.loadCalBean()
        } catch (e: Exception) {
            CrashReporter.recordException2(e, NewSpaceUtil.getEarliestDbPath() ?: "")
            AnalyticsReporter.trackEvent("read_old_password_exception")
            calBean = CalBean("error", "error")
            e.printStackTrace()
        }
        return calBean
    }

    fun hasSecurityLock(): Boolean {
        // True when any of answer, email or gesture is non-empty or useFingerprint is 1.
        val calBean = readCal() ?: return false
        return (!TextUtils.isEmpty(calBean.answer) ||
                !TextUtils.isEmpty(calBean.email) ||
                !TextUtils.isEmpty(calBean.gesture) ||
                calBean.useFingerprint == 1)
    }

    suspend fun saveCalOnlyDb(bean: CalBean): Boolean {
        return VelreVelDatabase.getInstance().calDao.insertCalBean(bean) != 0L
    }

    /**
     * Runs on the IO dispatcher, creating the file if needed and overwriting it
     * with the encrypted JSON; an empty ciphertext leaves the old content in place.
     */
    suspend fun saveCalToFile(bean: CalBean) = withContext(Dispatchers.IO) {
        try {
            val file = StoragePaths.hiddenRootDir
            if (!file.exists()) {
                file.createNewFile()
            }
            val content = Gson().toJson(bean)
            val encryptedContent = NET.encrypt(content, 2)
            if (!encryptedContent.isNullOrEmpty()) {
                file.writeText(encryptedContent)
            }
        } catch (e: Exception) {
            if (isDebuggable()) {
                throw e
            }
        }
    }

    /**
     * Writes [bean] into the earliest space's database; returns null when that fails.
     */
    suspend fun saveOldCalOnlyDb(bean: CalBean): Boolean? {
        return try {
            val path = NewSpaceUtil.findEarliestDbFile() ?: throw Exception("db path null")
            // A missing database path is thrown and caught, giving null, and a null database or
            // DAO also gives null without inserting.
            val cal = OldDataBase.getOrCreate(path)?.getCalDao() ?: return null
            (cal.insertCalBean(bean) != 0L)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @Volatile
        private var instance: CalBeanRepository? = null
        private val LOCK = Any()
        /**
         * The volatile field lets later calls skip the lock, and the second null check inside
         * synchronized stops two racing threads from both constructing an instance.
         */
        fun getInstance(): CalBeanRepository {
            instance ?: synchronized(LOCK) {
                instance ?: CalBeanRepository().also { instance = it }
            }
            return instance!!
        }
    }
}

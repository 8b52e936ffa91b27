/*
 * A process-wide singleton that writes UserPref key/value rows through the database DAO, doing
 * nothing when storage permission is missing. update launches the write on EmptyScope and returns
 * at once, while savePref performs it inside the caller's coroutine. Both store the current time
 * in whole seconds when no value is given. getAllPrefs reads every row.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.restore.bean.UserPref
import kotlinx.coroutines.launch

class UserPrefRepository private constructor() {

    /**
     * The caller cannot observe when the write finishes or whether it fails. With a null value and
     * a clock reading of 5250 ms, the stored value is "5".
     */
    fun update(key: String, value: String? = null) {
        if (!StoragePaths.hasStoragePermission(VelreVelApplication.appContext)) {
            return
        }
        EmptyScope.INSTANCE.launch {
            val userPref = if (value != null) {
                UserPref(key, value)
            } else {
                UserPref(key, (SystemClock2.now() / 1000).toString())
            }

            VelreVelDatabase.getInstance().userPrefDao.insertUserPrefs(userPref)
        }
    }

    suspend fun savePref(key: String, value: String? = null) {
        if (!StoragePaths.hasStoragePermission(VelreVelApplication.appContext)) {
            return
        }
        val userPref = if (value != null) {
            UserPref(key, value)
        } else {
            UserPref(key, (SystemClock2.now() / 1000).toString())
        }

        VelreVelDatabase.getInstance().userPrefDao.insertUserPrefs(userPref)
    }

    suspend fun getAllPrefs(): List<UserPref> {
        return VelreVelDatabase.getInstance().userPrefDao.getAllUserPrefs()
    }

    companion object {
        @Volatile
        private var instance: UserPrefRepository? = null
        private val lock = Any()

        /**
         * Double-checked locking: the volatile field makes a published instance visible to every
         * thread, and the lock ensures that only one instance is ever created.
         */
        fun getInstance(): UserPrefRepository {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = UserPrefRepository()
                    }
                }
            }
            return instance!!
        }
    }
}

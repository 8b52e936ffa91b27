/*
 * Stores key-value user preferences as UserPref rows in the app database through one lazily
 * created instance. Both save paths return silently without storage permission and fill a missing
 * value with the current time. savePref inserts on AppScope and returns at once, while
 * savePrefSuspend inserts in the caller's coroutine.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.restore.bean.UserPref
import kotlinx.coroutines.launch

class UserPrefStore private constructor() {

    companion object {
        @Volatile
        private var instance: UserPrefStore? = null
        private val lock = Any()

        fun getInstance(): UserPrefStore {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        instance = UserPrefStore()
                    }
                }
            }
            return instance!!
        }
    }

    suspend fun loadUserPrefs() = VelreVelDatabase.getInstance().userPrefDao.getAllUserPrefs()

    fun savePref(key: String, value: String? = null) {
        val context = VelreVelApplication.getInstance()
        if (!LogStorage.hasStoragePermission(context)) return

        AppScope.launch {
            // without a value the current time in seconds is stored
            val pref: UserPref = if (value == null) {
                // The time reading is integer-divided by 1000, so a reading of 12345678 is stored
                // as "12345".
                UserPref(key, (SystemClock2.now() / 1000).toString())
            } else {
                UserPref(key, value)
            }
            VelreVelDatabase.getInstance().userPrefDao.insertUserPrefs(pref)
        }
    }

    /**
     * The permission check and insert run before this returns, so callers can rely on the row
     * having been written once it resumes.
     */
    suspend fun savePrefSuspend(key: String, value: String? = null) {
        val context = VelreVelApplication.getInstance()
        if (!LogStorage.hasStoragePermission(context)) return

        val pref: UserPref = if (value == null) {
            UserPref(key, (SystemClock2.now() / 1000).toString())
        } else {
            UserPref(key, value)
        }
        VelreVelDatabase.getInstance().userPrefDao.insertUserPrefs(pref)
    }

    /** Records that the user did [action], stamped with the current time. */
    fun recordAction(action: String) = savePref(action)
}

/*
 * Gives one shared, lazily created access point to the stored nav screen entries, and passes each
 * suspend call straight to a NavScreenSource2 built on the database's navScreenDao. getInstance
 * must be called first to get the instance.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

class NavScreenManager private constructor(private val repository: NavScreenSource2) {
    suspend fun getAll(): List<NavScreenEntity2> {
        return repository.getAll()
    }

    suspend fun insert(navScreenEntity: NavScreenEntity2): Long {
        return repository.insert(navScreenEntity)
    }

    suspend fun update(navScreenEntity: NavScreenEntity2): Int {
        return repository.update(navScreenEntity)
    }

    suspend fun deleteAll() {
        repository.deleteAll()
    }

    suspend fun count(currentId: Long): Int {
        return repository.getCount(currentId)
    }

    suspend fun getEntry(currentId: Long): NavScreenEntity2? {
        return repository.getById(currentId)
    }

    suspend fun setCurrent(id: Long) {
        deleteAll()
        repository.deleteById(id)
    }

    companion object Factory {
        @Volatile
        private var instance: NavScreenManager? = null
        private val lock = Any()

        /**
         * Uses double-checked locking. The volatile field and the second null check inside the
         * lock mean only one instance is ever built, even when threads race. Only the application
         * context is used, so the passed context is not kept.
         */
        fun getInstance(context: Context): NavScreenManager {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        val appContext = context.applicationContext
                        val dao = BrowserDatabase.getDatabase(appContext).navScreenDao
                        val repository = NavScreenSource2(dao)
                        instance = NavScreenManager(repository)
                    }
                }
            }
            // This is non-null here, because the block above assigns the field whenever it was
            // null.
            return instance!!
        }
    }
}

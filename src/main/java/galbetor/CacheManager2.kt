package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

class CacheManager2 private constructor(
    private val repository: NavScreenRepository2
) {
    /** Inserts (or replaces) the page and answers its row id. */
    suspend fun storePage(entity: NavScreenEntity2): Long {
        return repository.awaitTaskWith(entity) as Long
    }

    /** The saved page with this id, or null. */
    suspend fun storeByTime(timestamp: Long): NavScreenEntity2? {
        return repository.getScreenById(timestamp) as NavScreenEntity2?
    }

    /** Inserts a new page and answers its row id, which becomes the tab's holderId. */
    suspend fun fetchPage(entity: NavScreenEntity2): Long {
        return repository.awaitTaskWith(entity) as Long
    }

    /** Deletes the page with this id; answers the rows removed. */
    suspend fun fetchByTime(timestamp: Long): Int {
        return repository.deleteScreen(timestamp) as Int
    }

    /** Every saved page, oldest id first (null when the DAO fails). */
    suspend fun clearAll(): List<NavScreenEntity2>? {
        return repository.getAllScreens()
    }

    /** Resets every page's state to 0, so none is marked current. */
    suspend fun flushPending() {
        repository.clearScreens()
    }

    suspend fun syncAfterDelay(delayMs: Long) {
        // Runs to completion before the page with this id is marked current (state 1).
        flushPending()
        repository.awaitInterval(delayMs)
    }

    companion object {
        @Volatile
        private var instance: CacheManager2? = null
        private val lock = Any()

        fun getInstance(context: Context): CacheManager2 {
            // Double-checked locking: the unlocked read avoids locking once set, and the recheck
            // under the lock stops two threads each building a repository.
            return instance ?: synchronized(lock) {
                instance ?: run {
                    // The application context is passed so the database is not given the caller's
                    // own context.
                    val db = BrowserDatabase.getInstance(context.applicationContext)
                    val repository = NavScreenRepository2(db.getCookieDao())
                    CacheManager2(repository).also { instance = it }
                }
            }
        }
    }
}

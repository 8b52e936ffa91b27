/*
 * Singleton ExtendedCallback that wraps a HistoryRepository built on the browser database's search
 * DAO. fetch and fetchAll forward to that repository. saveBrowserItem inserts a non-null item and
 * returns it, and returns null for null input without touching the repository.
 */
package galbetor

import android.content.Context

import com.renrafen.velrevel.browser.data.db.BrowserDatabase

class BrowserDataRepository2 private constructor(
    private val mediaRepository: HistoryRepository
) : ExtendedCallback {

    companion object {
        @Volatile
        private var instance: BrowserDataRepository2? = null
        private val lock = Any()

        fun getInstance(context: Context): BrowserDataRepository2 {
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        // The application context is taken so the singleton holds no reference to
                        // the caller's activity or other short-lived context.
                        val appContext = context.applicationContext
                        val db = BrowserDatabase.getInstance(appContext)
                        val repo = HistoryRepository(db.getSearchDao())
                        instance = BrowserDataRepository2(repo)
                    }
                }
            }
            return instance!!
        }
    }

    override suspend fun fetch(): Any? =
        this.mediaRepository.fetch()
    override suspend fun fetchAll() {
        this.mediaRepository.fetchAll()
    }

    suspend fun saveBrowserItem(bean: BrowserItem?): BrowserItem? =
        bean?.also { this.mediaRepository.insertRecord(it) }

}

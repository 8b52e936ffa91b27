/*
 * Keeps one shared repository, built over an IconRepository that wraps the database's settings
 * DAO, and passes key lookups straight through to it. update goes through fetchPages, which will
 * not rewrite an entry already stored under the entity's domain when the new icon is null or
 * empty. delete goes through fetchPagesFromSource and returns that call's Int result.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

class BrowserRepository2 private constructor(private val dataSource: IconRepository) :
    BrowserDataSource<IconEntity> {

    companion object {
        @Volatile
        private var instance: BrowserRepository2? = null
        private val lock = Any()

        fun getRepository(context: Context): BrowserRepository2 {
            // Double-checked locking: the unlocked check skips the lock once an instance exists,
            // the second check stops two threads that both saw null from each building one, and
            // @Volatile makes the write visible across threads.
            if (instance == null) {
                synchronized(lock) {
                    if (instance == null) {
                        // The application context is passed, so the long-lived singleton keeps no
                        // activity-scoped context.
                        val database = BrowserDatabase.getInstance(context.applicationContext).getSettingsDao()
                        instance = BrowserRepository2(
                            IconRepository(database)
                        )
                    }
                }
            }
            return instance!!
        }
    }

    override suspend fun fetchByKey(key: String): IconEntity? {
        return dataSource.fetchByKey(key)
    }

    override suspend fun update(data: IconEntity): Any? {

        return fetchPages(data)

    }

    override suspend fun delete(data: IconEntity): Any? {

        return fetchPagesFromSource(data)

    }

    // An existing entry is only written again when the new one carries a value
    suspend fun fetchPages(entity: IconEntity): Long? {
        // Lookup is by domain. A domain with no stored entry is written even when its icon is
        // empty; an existing one with a null or empty icon returns -1 with no write.
        val existing = fetchByKey(entity.domain)
        if (existing != null) {
            if (entity.icon
                    .isNullOrEmpty()
            ) return -1L
        }
        return dataSource.deleteIcon(
            entity
        )
    }

    suspend fun fetchPagesFromSource(entity: IconEntity): Int {
        return dataSource.findIconsByKey(entity)
    }
}

/*
 * Wraps an IconRepository over the browser database's settings DAO in one shared instance and
 * exposes it as a ForecastRepository keyed by domain. A save first looks up the entity's domain
 * and returns -1 without writing when that domain already has an entry and the new icon is null or
 * empty; lookups and removals go straight to the local source.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

class IconRepositoryImpl private constructor(private val localSource: IconRepository) : ForecastRepository {

    companion object {
        @Volatile
        private var instance: IconRepositoryImpl? = null
        private val lock = Any()

        // Double-checked locking singleton
        fun getInstance(context: Context): IconRepositoryImpl {
            return instance ?: synchronized(lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                instance ?: IconRepositoryImpl(
                    IconRepository(BrowserDatabase.getInstance(context.applicationContext).getSettingsDao())
                ).also { instance = it }
            }
        }
    }

    override suspend fun findByDomain(domain: String): IconEntity? {
        return localSource.fetchByKey(domain)
    }

    override suspend fun saveEntity(entity: IconEntity): Long {
        // An existing entry is not overwritten by one without an icon
        val existing = findByDomain(entity.domain)
        // For example, a new domain with no icon still reaches the local source.
        if (existing != null && entity.icon.isNullOrEmpty()) {
            return -1L
        }
        return localSource.deleteIcon(entity)
    }

    override suspend fun removeEntity(entity: IconEntity): Int {
        return localSource.findIconsByKey(entity)
    }
}

/*
 * A process-wide store for link records, backed by LinkRepository over the browser database's tab
 * DAO and exposed through the AdProvider operations. Each call delegates to the repository. The
 * AdProvider methods that take Any cast the value to LinkEntity2 and throw ClassCastException for
 * any other type.
 */
package galbetor

import android.content.Context
import com.renrafen.velrevel.browser.data.db.BrowserDatabase

class LinkStore private constructor(private val repository: LinkRepository) : AdProvider {
    companion object {
        @Volatile
        private var INSTANCE: LinkStore? = null
        private val LOCK = Any()

        fun getInstance(context: Context): LinkStore {
            // Uses double-checked locking. The volatile read skips the lock once the store is set,
            // and the second check keeps two threads from both building one.
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: LinkStore(
                    repository = LinkRepository(
                        linkDao = BrowserDatabase.getInstance(
                            context.applicationContext
                        ).getTabDao()
                    )
                ).also { INSTANCE = it }
            }
        }
    }

    override suspend fun fetch() = repository.fetch()
    override suspend fun fetchByKey(key: String) = repository.fetchByKey(key)
    /**
     * The key becomes the title argument of updateLinkTitle.
     */
    override suspend fun putByKey(key: String, value: Any) = updateRecord(key, value as LinkEntity2)
    /**
     * insert and update both reach upsertLink through removeRecord; delete reaches deleteLink
     * through queryRecord.
     */
    override suspend fun insert(value: Any) = removeRecord(value as LinkEntity2)
    override suspend fun update(value: Any) = removeRecord(value as LinkEntity2)
    override suspend fun delete(value: Any) = queryRecord(value as LinkEntity2)

    suspend fun saveRecord(record: LinkEntity2) = repository.updateLink(record)
    suspend fun removeRecord(record: LinkEntity2) = repository.upsertLink(record)
    suspend fun updateRecord(title: String, record: LinkEntity2) = repository.updateLinkTitle(title, record)
    suspend fun queryRecord(record: LinkEntity2) = repository.deleteLink(record)
}

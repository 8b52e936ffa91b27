/*
 * Adapts the untyped AdProvider operations onto ItemDao for LinkEntity2 records: each override
 * forwards to the DAO through one of the typed helpers below and returns whatever the DAO returns.
 */
package galbetor

class LinkRepository(private val linkDao: ItemDao) : AdProvider {
    override suspend fun fetch(): Any? {
        return  linkDao.getAll()
    }

    override suspend fun fetchByKey(key: String): Any? {
        return linkDao.findByTitle(key)
    }

    override suspend fun putByKey(key: String, entity: Any?): Any? {
        // The key becomes the first argument of addRecord, next to the link's url, title and
        // timeStamp; a null or non-LinkEntity2 entity makes the cast throw before the DAO is
        // reached.
        return updateLinkTitle(key, entity as LinkEntity2)
    }

    override suspend fun insert(entity: Any?): Any? {
        return  upsertLink(entity as LinkEntity2)
    }

    override suspend fun update(entity: Any?): Any? {
        return updateLink(entity as LinkEntity2)
    }

    override suspend fun delete(entity: Any?): Any? {
        return deleteLink(entity as LinkEntity2)
    }

    suspend fun updateLink(link: LinkEntity2) = linkDao.update(link)

    suspend fun upsertLink(link: LinkEntity2) = linkDao.insert(link)

    suspend fun deleteLink(link: LinkEntity2) = linkDao.delete(link)

    suspend fun updateLinkTitle(type: String, link: LinkEntity2) = linkDao.addRecord(type,link.url,link.title,link.timeStamp)
}

/*
 * Passes SourceMarker calls to the AdRepository2 DAO; update goes to iconDao.load and delete goes
 * to iconDao.fetch.
 */
package galbetor

internal class IconRepository(
    private val iconDao: AdRepository2
) : SourceMarker {

    suspend fun findIconsByKey(entity: IconEntity) = iconDao.fetch(entity)

    override suspend fun fetchByKey(key: String) = iconDao.loadById(key)

    /**
     * The cast throws if entity is null or not an IconEntity.
     */
    override suspend fun update(entity: Any?) = deleteIcon(entity as IconEntity)

    override suspend fun delete(entity: Any?) = findIconsByKey(entity as IconEntity)

    suspend fun deleteIcon(entity: IconEntity) = iconDao.load(entity)
}

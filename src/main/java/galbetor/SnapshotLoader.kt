/*
 * Reads a holder's whole data source into memory and returns a snapshot holding those bytes plus
 * the holder's other fields.
 */
package galbetor

object SnapshotLoader {
    suspend fun loadSnapshot(cachedContent: ContentHolder): ContentSnapshot {
        val bytes = cachedContent.dataSource.reader.let {
            it.readAll().readBytes()
        }
        return ContentSnapshot(
            cachedContent.oneShot,
            cachedContent.source,
            cachedContent.dataSource,
            bytes
        )
    }
}

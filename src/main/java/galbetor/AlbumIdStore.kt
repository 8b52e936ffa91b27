package galbetor

/** The album last chosen for hiding photos and videos of each type; shares AlbumPreference's store. */
class AlbumIdStore {
    private val store = AlbumPreference()

    fun getAlbumId(fileType: Int): Long = store.getAlbumId(fileType)

    fun setAlbumId(fileType: Int, albumId: Long) = store.saveAlbumId(fileType, albumId)
}

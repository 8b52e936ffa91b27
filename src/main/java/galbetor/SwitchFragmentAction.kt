package galbetor

/** Remembers, per media type, whether the gallery was last left on the albums tab. */
class SwitchFragmentAction : BaseSharedPrefs() {
    override fun getPrefsName(): String = "gallery_tab"

    fun recordTab(fileType: Int, isAlbums: Boolean) = putBoolean2("albums_tab_$fileType", isAlbums)

    fun shouldOpenAlbums(fileType: Int): Boolean = getBoolean3("albums_tab_$fileType", false)
}

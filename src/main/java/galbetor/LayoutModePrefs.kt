package galbetor

/**
 * Remembers, per media type, whether the hidden gallery last showed its files as a grid (true)
 * or as a list.
 */
class LayoutModePrefs : BaseSharedPrefs() {

    override fun getPrefsName(): String = "layout_mode_prefs"

    fun setGridMode(fileType: Int, isGrid: Boolean) = putBoolean2("grid_mode_$fileType", isGrid)

    /** Grid until the user switches the type to the list. */
    fun isGridMode(fileType: Int): Boolean = getBoolean3("grid_mode_$fileType", true)
}

package galbetor

/**
 * Starting value of a gallery page's order/layout flag before the user changes it: the photo and
 * video pages start with it set, other file types without.
 */
class SortOrderDefaults {
    fun isAscDefault(fileType: Int): Boolean = fileType == 11 || fileType == 12
}

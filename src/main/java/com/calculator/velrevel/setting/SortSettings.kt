package com.calculator.velrevel.setting

/**
 * The sort chosen for each file type's list, kept in the setting preferences: the sort type and
 * whether it runs ascending (descending when nothing is stored).
 */
object SortSettings {
    fun getSortType(typeName: String, fileType: Int): Int = SettingPrefs.getFileSortType(typeName, fileType)

    fun setSortType(fileType: Int, sortType: Int) = SettingPrefs.setFileSortType(fileType, sortType)

    fun isAscending(fileType: Int): Boolean = SettingPrefs.isFileSortAsc(fileType)

    fun isDescending(fileType: Int): Boolean = !SettingPrefs.isFileSortAsc(fileType)

    fun setDescending(fileType: Int, descending: Boolean) = SettingPrefs.setFileSortAsc(fileType, !descending)
}

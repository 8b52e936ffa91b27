/*
 * Settings preferences stored in the "sp_setting.sp" file through BaseSharedPrefs, reached through
 * one shared instance. Companion helpers cover the first-open flag, the chosen language, per-type
 * file sorting, state of the latest space and intruder click flags. Instance methods cover the
 * intruder switch, the failure count and the last photo path, so callers reach those through
 * getInstance(). Reads supply their own defaults, so missing keys never surface as nulls.
 */
package com.calculator.velrevel.setting

import galbetor.BaseSharedPrefs

class SettingPrefs : BaseSharedPrefs() {

    private val intruderSwitchKey = "intruder_switch_state"
    private val timesFailedKey = "intruder_times_failed"
    private val lastPhotoKey = "intruder_last_photo"

    override fun getPrefsName() = "sp_setting.sp"

    companion object {
        /**
         * One eagerly created instance backs every companion helper, so all of them read and write
         * the same store.
         */
        private val instance = SettingPrefs()

        @JvmStatic
        fun getInstance(): SettingPrefs = instance

        fun setFirstOpen(value: Boolean) {
            getInstance().putBoolean2("isSettingFirstOpen", value)
        }

        fun isFirstOpen(): Boolean {
            // Defaults to true until setFirstOpen(false) runs, which
            // SettingAnalytics.trackFirstOpen does on its first call.
            return getInstance().getBoolean3("isSettingFirstOpen", true)
        }

        fun setSelectedLanguage(value: String) {
            getInstance().putString2("selected_language", value)
        }

        fun getSelectedLanguage(): String {
            // Returns an empty string when no language has been saved.
            return getInstance().getString3("selected_language", "")
        }

        fun setFileSortType(hdType: Int, fileSortType: Int) {
            getInstance().putInt2("file_sort_by_type_$hdType", fileSortType)
        }

        /**
         * -1 marks that no value is saved for this hdType; for example, if
         * "file_sort_by_type_photo" holds 3 and hdType 2 is unset, 3 is saved under
         * "file_sort_by_type_2" and returned, and later calls read it straight back.
         */
        fun getFileSortType(typeName: String, hdType: Int) : Int {
            val save = getInstance().getInt2("file_sort_by_type_$hdType", -1)
            return if (save == -1) {
                // Fall back to the sort type stored under the type name and remember it for this type
                val default = getInstance().getInt2("file_sort_by_type_$typeName", 1)
                setFileSortType(hdType, default)
                default
            } else {
                save
            }
        }

        fun setFileSortAsc(hdType: Int, fileSortAsc : Boolean) {
            getInstance().putBoolean2("is_asc_file_sort_by_type_$hdType", fileSortAsc)
        }

        fun isFileSortAsc(hdType: Int) : Boolean {
            // Sorting is descending unless ascending was saved for this hdType.
            return getInstance().getBoolean3("is_asc_file_sort_by_type_$hdType", false)
        }

        fun getLatestSpacePassword(): String {
            return getInstance().getString3("latest_space_password", "")
        }

        fun setLatestSpacePassword(pwd: String) {
            getInstance().putString2("latest_space_password", pwd)
        }

        fun isLatestSpaceHasFiles(): Boolean {
            return getInstance().getBoolean3("is_latest_space_has_files", false)
        }

        fun setLatestSpaceHasFiles(latestSpaceHasFiles: Boolean) {
            getInstance().putBoolean2("is_latest_space_has_files", latestSpaceHasFiles)
        }

        fun hasMergedLatestSpace(): Boolean {
            return getInstance().getBoolean3("has_merged_latest_space", false)
        }

        fun setHasMergedLatestSpace(hasMergedLatestSpace: Boolean) {
            getInstance().putBoolean2("has_merged_latest_space", hasMergedLatestSpace)
        }

        fun isIntruderSettingClick(): Boolean {
            return getInstance().getBoolean3("intruder_setting_click", false)
        }

        fun setIntruderSettingClick(value: Boolean) {
            getInstance().putBoolean2("intruder_setting_click", value)
        }

        fun isIntruderNewClick(): Boolean {
            return getInstance().getBoolean3("intruder_new_click", false)
        }

        fun setIntruderNewClick(value: Boolean) {
            getInstance().putBoolean2("intruder_new_click", value)
        }
    }
    fun setIntruderSwitchOn(on: Boolean) = putBoolean2(intruderSwitchKey, on)
    fun isIntruderSwitchOn() = getBoolean3(intruderSwitchKey, false)
    fun setTimesFailed(times: Int) = putInt2(timesFailedKey, times)
    /**
     * Returns 3 when no failure count has been saved.
     */
    fun getTimesFailed() = getInt2(timesFailedKey, 3)
    fun setLastPhotoPath(path: String) = putString2(lastPhotoKey, path)
    fun getLastPhotoPath() = getString3(lastPhotoKey, "")
}

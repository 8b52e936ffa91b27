/*
 * Settings store backed by BaseSharedPrefs under the prefs name sp_setting.sp, shared through one
 * eagerly created instance.
 */
package galbetor

class AppSettings : BaseSharedPrefs() {

    override fun getPrefsName(): String {
        return "sp_setting.sp"
    }

    companion object {
        private val instance: AppSettings = AppSettings()

        /**
         * 获取设置
         * @return AppSettings
         */
        fun getInstance(): AppSettings {
            return instance
        }

        /**
         * Empty when no language has been saved.
         */
        fun getSelectedLanguage(): String =
            getInstance().getString3("selected_language", "")

    }
}

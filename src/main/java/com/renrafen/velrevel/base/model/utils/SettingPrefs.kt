/*
 * Single, eagerly created preference store, whose store name comes from getPreferenceName. It
 * holds the selected language code that LocaleUtils.applyLocale reads.
 */
package com.renrafen.velrevel.base.model.utils

import com.renrafen.velrevel.base.model.PreferenceStore

class SettingPrefs : PreferenceStore() {

    companion object {
        private val instance = SettingPrefs()
        fun getInstance(): SettingPrefs {
            return instance
        }
        /**
         * Passes an empty default for when no language was stored.
         */
        fun getSelectedLanguage(): String {
            return getInstance().getString(Pref.LANGUAGE_SELECTED, "")
        }
    }

    override fun getPreferenceName(): String = "sp_setting.sp"

    object Pref {
        const val LANGUAGE_SELECTED: String = "selected_language"
    }
}

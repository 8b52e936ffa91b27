/*
 * Preference store that uses the first-open key string as its own preference name.
 */
package com.calculator.velrevel.recycle

import com.calculator.velrevel.base.PreferenceStore

class RecyclePrefs : PreferenceStore() {
    companion object {
        private const val firstOpenKey = "is_first_open_recycle"

        /**
         * The key is exposed through this method so that RecycleTracker can read and write it.
         */
        fun getFirstOpenKey(): String = firstOpenKey
    }

    override fun getPreferenceName(): String = firstOpenKey
}

/*
 * Shows the delete tip only on the first call, then records that it was shown.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.GlobalOptionPrefs

internal suspend fun deleteFirstOption(mediaFragment: MediaFragment) {
    val preferences = GlobalOptionPrefs
    // A missing key counts as the first time.
    val isFirstOption = preferences.getBoolean("is_first_delete_option", true)
    if (isFirstOption) {
        mediaFragment.showFirstDeleteTip()
        preferences.putBoolean("is_first_delete_option", false)
    }
}

/*
 * Shows the fragment's delete confirmation dialog only the first time, then stores false under the
 * preference key so later calls skip it.
 */
package com.calculator.hideu.magicam.gallery.fragment

import galbetor.GlobalOptionPrefs
import com.calculator.velrevel.soldemex.gallery.fragment.AlbumsFragment

/**
 * Showing First DeleteOption
 */
internal suspend fun deleteFirstOptionCoroutine(fragment: AlbumsFragment) {
    if (GlobalOptionPrefs.getBoolean("is_first_delete_option", true)) {
         fragment.showDeleteConfirmDialog()
        GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
    }
}

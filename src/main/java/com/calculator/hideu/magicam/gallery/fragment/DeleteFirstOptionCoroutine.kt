package com.calculator.hideu.magicam.gallery.fragment

import galbetor.AppPreferences

/**
 * Showing First DeleteOption
 */
internal suspend fun deleteFirstOptionCoroutine(fragment: AlbumsFragment) {
    // The default is true, so the hint shows once; the flag is then cleared.
    if (AppPreferences.instance.getBoolean("is_first_delete_option", true)) {
         fragment.showFirstDeleteOption()
        AppPreferences.instance.putBoolean("is_first_delete_option", false)
    }
}

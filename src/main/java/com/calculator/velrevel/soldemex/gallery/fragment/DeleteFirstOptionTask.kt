/*
 * Shows the delete confirm dialog only once: after the first call, the stored flag is false and
 * later calls skip it.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.GlobalOptionPrefs

class DeleteFirstOptionTask(private val fragment: AlbumsFragment) {

    fun run() {
        val store = GlobalOptionPrefs
        if (store.getBoolean("is_first_delete_option", true)) {
            fragment.showDeleteConfirmDialog()
            store.putBoolean("is_first_delete_option", false)
        }
    }
}

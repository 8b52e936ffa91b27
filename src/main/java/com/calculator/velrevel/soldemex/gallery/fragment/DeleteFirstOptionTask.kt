package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.GlobalOptionStore

class DeleteFirstOptionTask(private val fragment: AlbumsFragment) {

    fun run() {
        val store = GlobalOptionStore.prefs
        // The tip is shown once: the flag defaults to true and is cleared afterwards.
        if (store.getBoolean4("is_first_delete_option", true)) {
            fragment.showDeleteTipDialog()
            store.putBoolean4("is_first_delete_option", false)
        }
    }
}

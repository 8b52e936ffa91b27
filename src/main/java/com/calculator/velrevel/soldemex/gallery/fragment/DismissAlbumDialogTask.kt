package com.calculator.velrevel.soldemex.gallery.fragment

import android.app.Dialog

import com.calculator.velrevel.R

import galbetor.FileUtils

class DismissAlbumDialogTask(
    private val id: Long,
    private val name: String,
    private val fragment: AlbumsFragment,
    private val dialog: Dialog
) {

    fun run() {
        // Album was not created and the name reached the length limit: keep the dialog open and show a hint
        if (id <= 0 && name.length >= 128) {
            // If the binding is gone the hint is skipped, and the dialog still stays open.
            fragment.bindingOf?.recyclerView?.postDelayed({ showToast() }, 200L)
        } else dialog.dismiss()
    }

    private fun showToast() {
        FileUtils.showToast(R.string.max128Chars)
    }
}

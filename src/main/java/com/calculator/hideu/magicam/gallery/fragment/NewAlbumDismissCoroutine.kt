package com.calculator.hideu.magicam.gallery.fragment

import android.app.Dialog
import galbetor.FileDeleter

/**
 * Creating Album
 */
internal suspend fun newAlbumDismissCoroutine(albumId: Long, albumName:String, fragment: AlbumsFragment,dialog: Dialog) {
    // Not saved and the name is too long: keep the dialog open and show a hint
    if (albumId <= 0 && albumName.length >= 128) {
        // The hint is posted through the image view with a 200 ms delay; if the binding is null,
        // no hint is shown.
        fragment.binding?.imageView?.postDelayed({
            showToast()
        },200)
    } else {
        // Every other case dismisses, including a failed insert with a name under 128 characters.
        dialog.dismiss()
    }
}

private fun showToast() {
    FileDeleter.showMessage(com.calculator.hideu.filemgr.R.string.one_hundred_twenty_eight_characters)
}

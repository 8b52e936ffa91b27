/*
 * Acts on the result of checking a rename. An invalid name of 128 or more characters shows a
 * too-long toast after a 200 ms delay and leaves the dialog open. Any other result dismisses the
 * dialog, clicks the close icon and records a rename event.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.GalleryEventTracker
import galbetor.FileUtils
import androidx.fragment.app.DialogFragment
import com.calculator.velrevel.R

class NameValidatedCallback(
    private val name: String,
    private val fragment: AlbumsFragment,
    private val dialog: DialogFragment?
) : (Boolean) -> Unit {
    override fun invoke(isValid: Boolean) {
        onNameValidated(isValid)
    }

    private fun onNameValidated(isValid: Boolean) {
        // Both conditions must hold to keep the dialog open. For example, an invalid 130-character
        // name shows the toast, but an invalid 50-character name takes the else branch.
        if (name.length >= 128 && !isValid) {
            fragment.bindingOf?.renameText?.postDelayed({
                showNameTooLongToast()
            }, 200)
        } else {
            dialog?.dismiss()

            fragment.bindingOf?.closeIcon?.callOnClick()

            GalleryEventTracker.trackAlbumRename(fragment.fromSource)
        }
    }

    private fun showNameTooLongToast() {
        FileUtils.showToast(R.string.album_name_too_long_warning)
    }
}

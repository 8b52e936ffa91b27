/*
 * Handles the boolean result of a name check: success dismisses the dialog, clicks the fragment's
 * second image and tracks an album rename, while failure posts a too-long toast after 200 ms.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.FileUtils
import galbetor.ResultCallback
import androidx.fragment.app.DialogFragment
import com.calculator.velrevel.soldemex.SoldemexTracker

class NameLengthCheckCallback(private val name: String, private val fragment: AlbumsFragment, private val dialogFragment: DialogFragment?) : ResultCallback {

    private fun showToast() {
        FileUtils.toast(com.calculator.velrevel.R.string.title_over_max)
    }

    override fun invoke(result: Any) {
        val boolean = result as Boolean
        // A name shorter than 128 characters passes whatever the result is; the boolean only
        // matters for longer names.
        if ((name.length < 128 || boolean)) {
            dialogFragment?.dismiss()
            fragment.bindingOf?.secondImage?.callOnClick()
            SoldemexTracker.trackAlbumRename(fragment.cameraPath)
        } else {
            // 名称不少于 128 个字符且未通过时，延迟提示过长
            fragment.bindingOf?.countText?.postDelayed(
                { showToast() },
                200
            )
        }
    }
}

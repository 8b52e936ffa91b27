/*
 * Opens the file manager's image and video viewers. Images go to a PhotoPreviewPopup that is
 * built, configured and returned without being shown here. Videos go to VideoPlayActivity through
 * its createIntent, started either from an activity or, with a request code, from a fragment.
 */
package com.calculator.hideu.filemgr

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.hideu.magicam.view.photo.PhotoClickListener
import com.calculator.hideu.player.VideoPlayActivity

class FileActionLauncher : FileViewer {
    override fun viewImage(
        activity: AppCompatActivity,
        list: ArrayList<FileEntity>,
        actionListener: PhotoPreviewPopup.PhotoActionListener?,
        clickListener: PhotoClickListener?,
        restrictedMode: Boolean,
        photoIndex: Int,
        from: String,
        sourceIndex: Int
    ): PhotoPreviewPopup {
        return PhotoPreviewPopup(activity, photoIndex, restrictedMode).also {
            it.setSourceView(null, sourceIndex)
            it.setPhotoList(list)
            it.setPhotoListener(null)
            it.setItemChangeListener(clickListener)
            // When no listener is passed, a default one ignores dismissal and opens
            // EditPhotoActivity with the chosen entry and the action string.
            it.setPhotoActionListener(actionListener ?: object : PhotoPreviewPopup.PhotoActionListener {
                override fun onPreviewDismiss() {
                }

                override fun onPhotoAction(action: String, imgUrl: FileEntity) {
                    EditPhotoActivity.launch(
                        activity, imgUrl,
                        action
                    )
                }
            })
            it.setFromWhere(from)
        }
    }

    /**
     * Started with plain startActivity, so no result comes back to the caller.
     */
    override fun viewVideo(
        activity: AppCompatActivity,
        list: ArrayList<FileEntity>,
        from: String,
        isAlbum: Boolean,
        position: Int
    ) {
        activity.startActivity(
            VideoPlayActivity.createIntent(
                activity,
                list, position, from, isAlbum
            )
        )
    }

    override fun viewVideo(
        fragment: Fragment, list: ArrayList<FileEntity>,
        requestCode: Int, from: String,
        isAlbum: Boolean,
        position: Int
    ) {
        // startActivityForResult on the fragment sends the player's result back to that fragment
        // under requestCode; requireContext throws if the fragment is not attached.
        fragment.startActivityForResult(
            VideoPlayActivity.createIntent(
                fragment.requireContext(),
                list, position, from, isAlbum
            ), requestCode
        )
    }
}

/*
 * Opens previews for lists of FileEntity: a PhotoPreviewPopup for photos, or VideoPlayActivity for
 * videos. Both video methods build the same intent from the list, start index, source and delete
 * permission. They differ only in that one starts the activity directly and the other starts it
 * from a fragment with a request code, so the result returns to that fragment. When the caller
 * passes no action listener, the popup uses PreviewActionListener, which sends edit actions to
 * EditPhotoActivity.
 */
package com.calculator.hideu.filemgr

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.hideu.magicam.view.photo.PhotoViewCallback
import com.calculator.hideu.player.VideoPlayActivity

class PreviewLauncherImpl : PreviewLauncher {

    /**
     * pageIndex and canRemove go to the constructor, while index goes to setup. The popup is
     * returned configured, with callback and source set, and with no dismiss listener.
     */
    override fun createPreviewPopup(
        activity: AppCompatActivity,
        list: ArrayList<FileEntity>,
        actionListener: PhotoPreviewPopup.ActionListener?,
        callback: PhotoViewCallback?,
        canRemove: Boolean,
        pageIndex: Int,
        from: String,
        index: Int,
    ) = PhotoPreviewPopup(activity, pageIndex,  canRemove).apply {
        setup(null, index)
        setData(list)
        setOnDismissListener(null)
        setPhotoViewCallback(callback)
        setActionListener(actionListener ?: PreviewActionListener(activity))
        setFromWhere(from)
    }

    override fun playVideo(
        activity: AppCompatActivity,
        list: ArrayList<FileEntity>,
        from: String,
        canDelete: Boolean,
        index: Int
    ) {
        activity.startActivity(
            VideoPlayActivity.newIntent(
                context = activity,
                mediaList = list,
                from = from,
                currentIndex = index,
                canDelete = canDelete,
            )
        )
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while the fragment
     * is added. The result comes back tagged with code.
     */
    override fun playVideoForResult(
        fragment: Fragment,
        list: ArrayList<FileEntity>,
        code: Int,
        from: String,
        canDelete: Boolean,
        index: Int
    ) {
        fragment.startActivityForResult(
            VideoPlayActivity.newIntent(
                context = fragment.requireContext(),
                mediaList = list,
                from = from,
                currentIndex = index,
                canDelete = canDelete,
            ),
            code
        )
    }

    /**
     * Fallback listener: dismissing does nothing, and each edit action opens EditPhotoActivity for
     * the chosen file, with the hosting activity receiving the result.
     */
    private class PreviewActionListener(
        private val activity: AppCompatActivity
    ) : PhotoPreviewPopup.ActionListener {

        override fun onDismiss() {}

        override fun onEditAction(action: String, imgUrl: FileEntity) {
            EditPhotoActivity.openForResult(
                frg = activity,
                fileInfo = imgUrl,
                action = action,
            )
        }

    }

}
